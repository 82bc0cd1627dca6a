/*
 * Anchor helper over fm0. b() returns the popup listener, and c() calls popup.b() unless the
 * internal popup's c() is already true, then returns true in both cases.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class PopupAnchorHolder extends fm0 {
    public final ba popup;
    public final ba.d popupListener;

    public PopupAnchorHolder(ba popup, View anchor, ba.d popupListener) {
        super(anchor);
        this.popup = popup;
        this.popupListener = popupListener;
    }

    @Override
    public kh2 b() {
        return popupListener;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public boolean c() {
        if (!popup.getInternalPopup().c()) {
            popup.b();
        }
        return true;
    }
}
