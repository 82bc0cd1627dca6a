package unnamed;

import android.view.View;

public class InsetsApplier implements ao1 {
    public final f9 delegate;

    public InsetsApplier(f9 insetsLayout) {
        this.delegate = insetsLayout;
    }

    @Override
    public x83 a(View view, x83 windowInsets) {
        int oldTypes = windowInsets.e();
        int newTypes = this.delegate.Y(windowInsets, null);
        if (oldTypes != newTypes) {
            windowInsets = windowInsets.h(windowInsets.c(), newTypes, windowInsets.d(), windowInsets.b());
        }
        return p43.n(view, windowInsets);
    }
}
