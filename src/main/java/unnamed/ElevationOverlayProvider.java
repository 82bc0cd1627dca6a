/*
 * Reads from a Context, once, the theme's elevation-overlay switch, the overlay color, the surface
 * color and the screen density. Each missing attribute falls back to false or 0.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.zoho.backstage.integration.vsmcamp.R;

public class ElevationOverlayProvider {
    public final boolean overlayEnabled;

    public final int overlayColor;
    public final int surfaceColor;

    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        overlayEnabled =
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }

}
