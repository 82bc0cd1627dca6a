package com.zoho.backstage.util.glide;

import com.bumptech.glide.module.AppGlideModule;

/** The portal's Glide module (AppComponent.injectGlideModule); Glide's defaults. */
public final class ZGlideModule extends AppGlideModule {
}
