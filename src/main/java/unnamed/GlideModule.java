package unnamed;

import android.content.Context;

/**
 * Implementations receive a Context and a com.bumptech.glide.GlideBuilder builder.
 */
@Deprecated
public interface GlideModule {
    void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder);

}
