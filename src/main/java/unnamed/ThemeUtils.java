package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.backstage.integration.vsmcamp.R;

/**
 * Static helpers that resolve theme colors, drawables and fonts and apply them to views.
 */
public final class ThemeUtils {
    /**
     * Set in the static initializer below; each resolves its color resource once, on first use in
     * getColorByName.
     */
    public static final Lazy secondaryColor$delegate;
    public static final Lazy borderColor$delegate;
    public static final Lazy outlineColor$delegate;

    /**
     * color is a color resource id, resolved through getThemeColor first; tintDrawable takes a
     * packed color instead. SRC_ATOP paints over the icon's opaque pixels and keeps its shape.
     */
    public static final Drawable getTintedDrawable(int resId, int color) {
        Drawable themeDrawable = getThemeDrawable(resId);
        themeDrawable.setColorFilter(getThemeColor(color), PorterDuff.Mode.SRC_ATOP);
        return themeDrawable;
    }

    /**
     * Fails on a null drawable instead of returning null, so callers can use the result directly.
     */
    public static final Drawable getThemeDrawable(int resId) {
        Drawable drawable = DrawableRes.getDrawable(AppContextHolder.getContext(), resId);
        NullChecks.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Same as getThemeDrawable but resolves against the given context, which must be non-null.
     */
    public static final Drawable getContextDrawable(Context context, int resId) {
        NullChecks.checkParameterNotNull(context, "<this>");
        Drawable drawable = ResourceCompat.DrawableAccess.getDrawable(context, resId);
        NullChecks.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Bit 4 of mask means no alpha was passed, so the tint is fully opaque. colorName must be a
     * name getColorByName accepts, or this throws IllegalArgumentException.
     */
    public static Drawable getAlphaDrawable(int resId, String colorName, float alpha, int mask) {
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        Drawable themeDrawable = getThemeDrawable(resId);
        int withAlpha = withAlpha(getColorByName$default(colorName, null, 2), alpha);
        // mutate() keeps the filter on this instance instead of the constant state shared by other
        // drawables from the same resource.
        themeDrawable.mutate();
        // SRC_IN replaces the drawable's colors and keeps only its alpha as the shape.
        themeDrawable.setColorFilter(withAlpha, PorterDuff.Mode.SRC_IN);
        return themeDrawable;
    }

    /**
     * color is a packed color value here, not a resource id.
     */
    public static final Drawable tintDrawable(int resId, int color) {
        Drawable themeDrawable = getThemeDrawable(resId);
        themeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return themeDrawable;
    }

    public static final int getThemeColor(int i) {
        return ResourceCompat.getColor(AppContextHolder.getContext(), i);
    }

    /**
     * Icons take the current locale's layout direction before tinting, so direction-aware icons
     * follow RTL locales. Items without an icon are skipped.
     */
    public static final void tintMenuIcons(Menu menu, int color) {
        NullChecks.checkParameterNotNull(menu, "<this>");
        int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(AppLocale.current);
        int size = menu.size();
        int i = 0;
        // Guards the loop below, which would otherwise read item 0 of an empty menu.
        if (size > 0) {
            while (true) {
                int i2 = i + 1;
                MenuItem item = menu.getItem(i);
                NullChecks.checkExpressionNotNull(item, "getItem(index)");
                Drawable icon = item.getIcon();
                if (icon != null) {
                    if (DrawableCompat.getLayoutDirection(icon) != layoutDirectionFromLocale) {
                        DrawableCompat.setLayoutDirection(icon, layoutDirectionFromLocale);
                    }
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                if (i2 >= size) {
                    break;
                }
                i = i2;
            }
        }
    }

    /**
     * Loads the font asynchronously and applies it only while the view is attached. booleanRef
     * records whether a load is active, and objectRef holds its observer so detach or reattach can
     * dispose it. If the provider returns no observable, the font stays unchanged.
     */
    public static final void applyFont(final TextView textView, final int fontResId) {
        final ObjectRef<Object> objectRef = new ObjectRef<>();
        final BooleanRef booleanRef = new BooleanRef();
        // Subscribes to the typeface while attached and disposes the subscription on detach.
        View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ObjectRef<Object> objectRef2 = objectRef;
                int i = fontResId;
                TextView textView2 = textView;
                BooleanRef booleanRef2 = booleanRef;
                if (!booleanRef2.element) {
                    if (objectRef2.element != null) {
                        Disposable disposable = (Disposable) objectRef2.element;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                    ApiObservable<Typeface> typefaces = FontProvider.loadTypeface(i);
                    ConsumerObserver observer;
                    if (typefaces == null) {
                        observer = null;
                    } else {
                        ApiObservable scheduled = ObservableExtKt.schedule(ObservableExtKt.execute(typefaces));
                        observer = new ConsumerObserver<>(new TypefaceCallback<>(textView2), DefaultErrorConsumer.INSTANCE);
                        scheduled.subscribe(observer);
                    }
                    objectRef2.element = observer;
                    booleanRef2.element = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ObjectRef<Object> objectRef2 = objectRef;
                BooleanRef booleanRef2 = booleanRef;
                if (booleanRef2.element) {
                    if (objectRef2.element != null) {
                        Disposable disposable = (Disposable) objectRef2.element;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                    booleanRef2.element = false;
                }
            }
        };
        // The listener only reacts to later attach changes, so an already attached view starts its
        // load here. The flag is set so the next detach disposes it.
        if (ViewHelper.AttachStateCompat.isAttachedToWindow(textView)) {
            booleanRef.element = true;
            if (objectRef.element != null) {
                Disposable disposable = (Disposable) objectRef.element;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
            ApiObservable<Typeface> typefaces = FontProvider.loadTypeface(fontResId);
            ConsumerObserver observer;
            if (typefaces == null) {
                observer = null;
            } else {
                ApiObservable scheduled = ObservableExtKt.schedule(ObservableExtKt.execute(typefaces));
                observer = new ConsumerObserver<>(new TypefaceCallback<>(textView), DefaultErrorConsumer.INSTANCE);
                scheduled.subscribe(observer);
            }
            objectRef.element = observer;
        }
        textView.addOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    /**
     * Does nothing unless the view is VISIBLE and url is non-null. The progress bar is hidden
     * first in every case.
     */
    public static final void loadImage(ImageView imageView, String url, int placeHolderType, final ProgressBar progressBar, boolean clickable) {
        NullChecks.checkParameterNotNull(imageView, "imageView");
        Log.d("key:heree", String.valueOf(url));
        boolean visible = false;
        if (progressBar != null) {
            ViewVisibility.setGone(progressBar);
        }
        // 0 is View.VISIBLE; INVISIBLE and GONE views are not loaded.
        if (imageView.getVisibility() == 0) {
            visible = true;
        }
        if (!visible || url == null) {
            return;
        }
        String imageUrl;
        // A leading "/" marks a relative path. For example, "/img/a.png" becomes the base URL
        // followed by "img/a.png".
        if (!StringUtils.startsWith(url, "/", false, 2)) {
            imageUrl = url;
        } else {
            imageUrl = null;
        }
        // Relative paths are resolved against the base URL.
        if (imageUrl == null) {
            imageUrl = StringConcat.concat(ApiConfig.INSTANCE.getBaseUrl(), StringMatcher.removePrefix(url, "/"));
        }
        // The view's context must resolve to an Activity. Glide rejects loads for a destroyed
        // activity, so those return early.
        Activity activity = ResourceUtils.getActivity(imageView.getContext());
        NullChecks.checkNotNull(activity);
        if (activity.isDestroyed()) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        BaseRequestOptions requestOptions = Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder request = (RequestBuilder) requestOptions;
        // 0 adds no option. Otherwise the ordinal picks a request option, ordinal 2 adds none, and
        // any other ordinal throws.
        if (placeHolderType != 0) {
            switch (EnumOrdinals.ordinal(placeHolderType)) {
                case 0:
                    request.d();
                    break;
                case 1:
                    request.n();
                    break;
                case 2:
                    break;
                default:
                    throw new UnmatchedBranchException();
            }
        }
        // Shown only once the request is built; either listener below hides it again.
        if (progressBar != null) {
            ViewVisibility.setVisible(progressBar);
        }
        if (progressBar != null) {
            final class HideOnFailure extends FunctionBase implements Function1 {
                HideOnFailure() {
                    super(1);
                }

                @Override
                public Object invoke(Object error) {
                    ViewVisibility.setGone(progressBar);
                    return UnitValue.INSTANCE;
                }
            }
            final class HideOnSuccess extends FunctionBase implements Function1 {
                HideOnSuccess() {
                    super(1);
                }

                @Override
                public Object invoke(Object drawable) {
                    ViewVisibility.setGone(progressBar);
                    return UnitValue.INSTANCE;
                }
            }
            HideOnFailure function1 = new HideOnFailure();
            GlideRequestListeners.SuccessFailureListener observer = new GlideRequestListeners.SuccessFailureListener(new HideOnSuccess(), function1);
            request.O(observer);
        }
        request.into(imageView);
        if (clickable) {
            // The click listener gets the resolved URL, not the raw relative one.
            imageView.setOnClickListener(new MaterialDownloadListener(imageView, imageUrl));
        }
    }

    static {
        secondaryColor$delegate = LazyFactory.lazy(ThemeSecondaryColor.INSTANCE);
        borderColor$delegate = LazyFactory.lazy(ThemeBorderColor.INSTANCE);
        outlineColor$delegate = LazyFactory.lazy(ThemeOutlineColor.INSTANCE);
    }

    /**
     * If no theme is loaded and a fallback is given, the fallback is returned whatever the name.
     * Otherwise an unknown name throws IllegalArgumentException even when a fallback exists.
     */
    public static final int getColorByName(String colorName, Integer fallback) {
        NullChecks.checkParameterNotNull(colorName, "colorName");
        ColorKeys colorKeys = ColorKeys.INSTANCE;
        if (ColorKeys.currentTheme == null && fallback != null) {
            return fallback.intValue();
        }
        switch (colorName) {
            case "primaryColorContrast":
                return ColorKeys.primaryColorContrast;
            case "outlineColor":
                return ((Number) ((LazyImpl) outlineColor$delegate).getValue()).intValue();
            case "secondaryColor":
                return ((Number) ((LazyImpl) secondaryColor$delegate).getValue()).intValue();
            case "primaryColor":
                return ColorKeys.primaryColor;
            case "primaryTextColor":
                return ColorKeys.primaryTextColor;
            case "borderColor":
                return ((Number) ((LazyImpl) borderColor$delegate).getValue()).intValue();
            case "secondaryLightColor":
                return ColorKeys.secondaryLightColor;
            case "secondaryTextColor":
                // Fixed value, not read from the theme.
                return -16777216;
            default:
                break;
        }
        throw new IllegalArgumentException(StringConcat.concat(colorName, " is not a valid color name"));
    }

    /**
     * Always passes a null fallback, so a missing theme never short-circuits and unknown names
     * throw.
     */
    public static int getColorByName$default(String colorName, Integer fallback, int mask) {
        return getColorByName(colorName, null);
    }

    /**
     * f runs from 0 to 1 and replaces the source alpha; RGB is kept. For example, f = 0.5 gives
     * alpha (int) 127.5 = 127.
     */
    public static final int withAlpha(int i, float f) {
        return Color.argb((int) ((f / 1) * 255), Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * alpha 0 means the color is used as is, not transparent. The color is resolved once, lazily.
     * A ProgressBar gets both its spinner and its background tinted, because it also reaches the
     * else branch.
     */
    public static final void applyColor(View view, final String colorName, final float alpha) {
        NullChecks.checkParameterNotNull(view, "view");
        final class ColorInitializer extends FunctionBase implements Function0 {
            ColorInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                int a;
                if (alpha == 0.0f) {
                    a = ThemeUtils.getColorByName$default(colorName, null, 2);
                } else {
                    a = ThemeUtils.withAlpha(ThemeUtils.getColorByName$default(colorName, null, 2), alpha);
                }
                return a;
            }
        }
        final Lazy color = LazyFactory.lazy(new ColorInitializer());
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).getIndeterminateDrawable().setColorFilter(((Number) ((LazyImpl) color).getValue()).intValue(), PorterDuff.Mode.SRC_ATOP);
        }
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(((Number) ((LazyImpl) color).getValue()).intValue()));
        } else {
            ViewHelper.setBackgroundTintList(view, ResourceUtils.colorStateListOf(((Number) ((LazyImpl) color).getValue()).intValue()));
        }
    }

    /**
     * Only TextView and Toolbar are handled; other views and a null or empty colorName are
     * ignored. alpha 0 keeps the color's own opacity. fallback applies only while no theme is
     * loaded.
     */
    public static final void setTextColor(View view, String colorName, float alpha, Integer fallback) {
        NullChecks.checkParameterNotNull(view, "view");
        if (!(view instanceof TextView) && !(view instanceof Toolbar)) {
            return;
        }
        if (colorName != null && colorName.length() != 0) {
            if (alpha == 0.0f) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(getColorByName(colorName, fallback));
                    return;
                } else {
                    ((Toolbar) view).setTitleTextColor(getColorByName(colorName, fallback));
                    return;
                }
            }
            int withAlpha = withAlpha(getColorByName(colorName, fallback), alpha);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(withAlpha);
            } else {
                ((Toolbar) view).setTitleTextColor(withAlpha);
            }
        }
    }

    public static final void setNavigationIconColor(Toolbar toolbar, String colorName, Integer fallback) {
        NullChecks.checkParameterNotNull(toolbar, "toolbar");
        int contrastColor = ColorKeys.primaryColorContrast;
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(new PorterDuffColorFilter(contrastColor, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Does nothing without a navigation icon. SRC_IN recolors the icon and keeps its shape.
     */
    public static final void setNavigationIconTint(Toolbar toolbar, int color) {
        NullChecks.checkParameterNotNull(toolbar, "toolbar");
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static final void setBackgroundPrimary(View view, Context context) {
        NullChecks.checkParameterNotNull(view, "view");
        NullChecks.checkParameterNotNull(context, "context");
        view.setBackgroundColor(ColorKeys.primaryColor);
    }

    /**
     * A FloatingActionButton is colored through its background tint list; other views get a plain
     * background color.
     */
    public static final void setBackgroundColorByName(View view, String colorName) {
        NullChecks.checkParameterNotNull(view, "view");
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(getColorByName$default(colorName, null, 2)));
        } else {
            view.setBackgroundColor(getColorByName$default(colorName, null, 2));
        }
    }

    public static final void setFabIconTint(FloatingActionButton fab, String colorName) {
        NullChecks.checkParameterNotNull(fab, "fab");
        fab.setImageTintList(ColorStateList.valueOf(getColorByName$default(colorName, null, 2)));
    }

    /**
     * Call only after the dialog is shown. Before that getButton returns null and the checks
     * throw. The colorAccent fallback applies only while no theme is loaded.
     */
    public static final AlertDialog styleDialogButtons(AlertDialog dialog) {
        Button positiveButton = dialog.getButton(-1);
        NullChecks.checkExpressionNotNull(positiveButton, "getButton(Dialog.BUTTON_POSITIVE)");
        applyFont(positiveButton, 2);
        Button negativeButton = dialog.getButton(-2);
        NullChecks.checkExpressionNotNull(negativeButton, "getButton(Dialog.BUTTON_NEGATIVE)");
        applyFont(negativeButton, 2);
        Button idleButton = dialog.getButton(-2);
        NullChecks.checkExpressionNotNull(idleButton, "getButton(Dialog.BUTTON_NEGATIVE)");
        setTextColor(idleButton, "primaryColor", 0.0f, getThemeColor(R.color.colorAccent));
        Button actionButton = dialog.getButton(-1);
        NullChecks.checkExpressionNotNull(actionButton, "getButton(Dialog.BUTTON_POSITIVE)");
        setTextColor(actionButton, "primaryColor", 0.0f, getThemeColor(R.color.colorAccent));
        return dialog;
    }
}
