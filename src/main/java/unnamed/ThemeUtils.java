/*
 * Applies theme colours, fonts and images to Android views. getColorByName turns a colour name
 * into an ARGB value, reading either the current values in ColorKeys or three lazily loaded
 * resource colours. The text, background, tint and drawable helpers build on it, optionally
 * through withAlpha. Drawables load from the application context in AppContextHolder and are
 * tinted with colour filters. applyFont ties a typeface subscription to the view's window
 * attachment, and loadImage runs a Glide request with an optional crop, progress bar and click
 * handler.
 */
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

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public final class ThemeUtils {
    /**
     * These lazy holders back the secondaryColor, borderColor and outlineColor names in
     * getColorByName. Each resolves its resource colour on first access and keeps it afterwards.
     */
    public static final Lazy secondaryColor$delegate;
    public static final Lazy borderColor$delegate;
    public static final Lazy outlineColor$delegate;

    /**
     * Here color is a colour resource id that is resolved first, unlike tintDrawable, which takes
     * a ready ARGB value.
     */
    public static final Drawable getTintedDrawable(int resId, int color) {
        Drawable themeDrawable = getThemeDrawable(resId);
        // SRC_ATOP paints the colour only where the drawable is opaque, so the icon keeps its
        // shape.
        themeDrawable.setColorFilter(getThemeColor(color), PorterDuff.Mode.SRC_ATOP);
        return themeDrawable;
    }

    public static final Drawable getThemeDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
        // A missing drawable fails here at once instead of flowing on as null.
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Works like getThemeDrawable but resolves against the given context instead of the
     * application context.
     */
    public static final Drawable getContextDrawable(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    public static Drawable getAlphaDrawable(int resId, String colorName, float alpha, int mask) {
        // When bit 4 of mask is set, the passed alpha is replaced by 1.0, which is full opacity.
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        Drawable themeDrawable = getThemeDrawable(resId);
        // The name is resolved without a fallback, so an unknown colour name throws from
        // getColorByName.
        int withAlpha = withAlpha(getColorByName$default(colorName, null, 2), alpha);
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        themeDrawable.mutate();
        // SRC_IN recolours every visible pixel with the faded colour and keeps the image's own
        // alpha mask.
        themeDrawable.setColorFilter(withAlpha, PorterDuff.Mode.SRC_IN);
        return themeDrawable;
    }

    public static final Drawable tintDrawable(int resId, int color) {
        Drawable themeDrawable = getThemeDrawable(resId);
        themeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return themeDrawable;
    }

    /**
     * Resolves a colour resource id to its ARGB value through the application context.
     */
    public static final int getThemeColor(int i) {
        return ContextCompat.getColor(AppContextHolder.getContext(), i);
    }

    /**
     * Tints every menu icon with one ARGB colour and sets each icon's layout direction to match
     * the current app locale. Items without an icon are skipped.
     */
    public static final void tintMenuIcons(Menu menu, int color) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(AppLocale.current);
        int size = menu.size();
        int i = 0;
        // An empty menu does nothing; otherwise the loop visits indexes 0 through size - 1.
        if (size > 0) {
            while (true) {
                int i2 = i + 1;
                MenuItem item = menu.getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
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
     * Loads a font onto a text view only while the view is attached to a window. objectRef holds
     * the current subscription and booleanRef records whether loading was started. The listener
     * and the initial-attach branch below share both.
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
                // The flag blocks a second load on repeated attach callbacks. Any earlier
                // subscription is disposed before a new one starts.
                if (!booleanRef2.element) {
                    if (objectRef2.element != null) {
                        Disposable disposable = (Disposable) objectRef2.element;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                    // This call yields a Single<Typeface> for the font id. A null result leaves no
                    // subscription, but the flag is still set.
                    Single<Typeface> typefaces = ColorResolver.resolveColor(i);
                    ConsumerSingleObserver observer;
                    if (typefaces == null) {
                        observer = null;
                    } else {
                        // Loading runs on the io scheduler and the result arrives on the main
                        // thread, where TypefaceCallback touches the view. Errors go to
                        // DefaultErrorConsumer.
                        Single scheduled = typefaces.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        observer = new ConsumerSingleObserver<>(new TypefaceCallback<>(textView2), DefaultErrorConsumer.INSTANCE);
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
                // Detach disposes the pending load, so a late typeface never reaches a detached
                // view. It also clears the flag, so the next attach starts a fresh load.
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
        // The attach callback does not fire for an attachment that already happened, so an
        // attached view starts loading here and sets the flag to match.
        if (ViewCompat.isAttachedToWindow(textView)) {
            booleanRef.element = true;
            if (objectRef.element != null) {
                Disposable disposable = (Disposable) objectRef.element;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
            Single<Typeface> typefaces = ColorResolver.resolveColor(fontResId);
            ConsumerSingleObserver observer;
            if (typefaces == null) {
                observer = null;
            } else {
                Single scheduled = typefaces.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new TypefaceCallback<>(textView), DefaultErrorConsumer.INSTANCE);
                scheduled.subscribe(observer);
            }
            objectRef.element = observer;
        }
        // The listener is registered after the initial load, so later detach and reattach cycles
        // cancel and restart it.
        textView.addOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    /**
     * Loads url into imageView with Glide and shows progressBar while the request runs. Nothing is
     * loaded when the view is not VISIBLE, url is null, or the hosting activity is destroyed.
     */
    public static final void loadImage(ImageView imageView, String url, int placeHolderType, final ProgressBar progressBar, boolean clickable) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Log.d("key:heree", String.valueOf(url));
        boolean visible = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The value 0 is View.VISIBLE, so invisible and gone views return early.
        if (imageView.getVisibility() == 0) {
            visible = true;
        }
        if (!visible || url == null) {
            return;
        }
        String imageUrl;
        // A url that does not start with "/" is taken as complete and used unchanged.
        if (!StringsKt.startsWith(url, "/", false)) {
            imageUrl = url;
        } else {
            imageUrl = null;
        }
        // Relative paths are resolved against the base URL.
        if (imageUrl == null) {
            // For "/img/a.png", the leading slash is removed and the result is the base URL
            // followed by "img/a.png".
            imageUrl = ApiConfig.INSTANCE.getBaseUrl() + StringsKt.removePrefix(url, "/");
        }
        Activity activity = AppContextHolder.getActivity(imageView.getContext());
        // The context must lead to an activity, or this check fails.
        Intrinsics.checkNotNull(activity);
        if (activity.isDestroyed()) {
            return;
        }
        // DiskCacheStrategy.ALL lets Glide keep both the downloaded data and the transformed
        // result on disk.
        BaseRequestOptions requestOptions = Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder request = (RequestBuilder) requestOptions;
        // Type 0 and type 3 apply no transform, 1 gives a circle crop and 2 a centre crop. Any
        // other value throws NoWhenBranchMatchedException.
        if (placeHolderType != 0) {
            switch (placeHolderType - 1) {
                case 0:
                    request.circleCrop();
                    break;
                case 1:
                    request.centerCrop();
                    break;
                case 2:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // The bar is shown only after every early return has passed. The listeners below hide it
        // again on both success and failure.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            final class HideOnFailure extends Lambda implements Function1 {
                HideOnFailure() {
                    super(1);
                }

                @Override
                public Object invoke(Object error) {
                    progressBar.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            }
            final class HideOnSuccess extends Lambda implements Function1 {
                HideOnSuccess() {
                    super(1);
                }

                @Override
                public Object invoke(Object drawable) {
                    progressBar.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            }
            HideOnFailure function1 = new HideOnFailure();
            GlideRequestListeners.SuccessFailureListener observer = new GlideRequestListeners.SuccessFailureListener(new HideOnSuccess(), function1);
            request.listener(observer);
        }
        request.into(imageView);
        // The click handler gets the resolved absolute URL, not the relative one that was passed
        // in.
        if (clickable) {
            imageView.setOnClickListener(new MaterialDownloadListener(imageView, imageUrl));
        }
    }

    static {
        // Each lazy value wraps a shared function object, so each resource colour is read from
        // resources only once.
        secondaryColor$delegate = LazyKt.lazy(ThemeSecondaryColor.INSTANCE);
        borderColor$delegate = LazyKt.lazy(ThemeBorderColor.INSTANCE);
        outlineColor$delegate = LazyKt.lazy(ThemeOutlineColor.INSTANCE);
    }

    /**
     * Resolves a colour name to an ARGB value. When no theme is loaded and a fallback is given,
     * the fallback is returned for any name, even an unknown one.
     */
    public static final int getColorByName(String colorName, Integer fallback) {
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        ColorKeys colorKeys = ColorKeys.INSTANCE;
        if (ColorKeys.currentTheme == null && fallback != null) {
            return fallback.intValue();
        }
        // Names backed by ColorKeys follow the current theme. outlineColor, secondaryColor and
        // borderColor come from app resources through the lazy holders.
        switch (colorName) {
            case "primaryColorContrast":
                return ColorKeys.primaryColorContrast;
            case "outlineColor":
                return ((Number) ((Lazy) outlineColor$delegate).getValue()).intValue();
            case "secondaryColor":
                return ((Number) ((Lazy) secondaryColor$delegate).getValue()).intValue();
            case "primaryColor":
                return ColorKeys.primaryColor;
            case "primaryTextColor":
                return ColorKeys.primaryTextColor;
            case "borderColor":
                return ((Number) ((Lazy) borderColor$delegate).getValue()).intValue();
            case "secondaryLightColor":
                return ColorKeys.secondaryLightColor;
            case "secondaryTextColor":
                // secondaryTextColor ignores the theme and always returns this one fixed value.
                return -16777216;
            default:
                break;
        }
        // Any name not listed above throws, unless the fallback branch has already returned.
        throw new IllegalArgumentException(colorName + " is not a valid color name");
    }

    /**
     * Both fallback and mask are ignored and the name is resolved with no fallback. With no theme
     * loaded, the ColorKeys values are read as they stand.
     */
    public static int getColorByName$default(String colorName, Integer fallback, int mask) {
        return getColorByName(colorName, null);
    }

    /**
     * Replaces the alpha channel of colour i with f scaled from 0..1 to 0..255. For example, f =
     * 0.5 gives (int) 127.5 = 127, and f = 1 gives 255.
     */
    public static final int withAlpha(int i, float f) {
        return Color.argb((int) ((f / 1) * 255), Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * Tints a view's background with a named colour. A ProgressBar's indeterminate spinner is
     * tinted as well. An alpha of 0.0 keeps the colour's own alpha rather than making it
     * transparent.
     */
    public static final void applyColor(View view, final String colorName, final float alpha) {
        Intrinsics.checkNotNullParameter(view, "view");
        final class ColorInitializer extends Lambda implements Function0 {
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
        // The colour is computed once, on first use, and shared by every branch below.
        final Lazy color = LazyKt.lazy(new ColorInitializer());
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).getIndeterminateDrawable().setColorFilter(((Number) ((Lazy) color).getValue()).intValue(), PorterDuff.Mode.SRC_ATOP);
        }
        // A FloatingActionButton uses its own tint setter. Every other view, a ProgressBar
        // included, gets its background tint through ViewCompat.
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(((Number) ((Lazy) color).getValue()).intValue()));
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(((Number) ((Lazy) color).getValue()).intValue()));
        }
    }

    /**
     * Sets the text colour of a TextView or the title colour of a Toolbar. Other views, and null
     * or empty names, are ignored. An alpha of 0.0 keeps the colour's own alpha; any other value
     * replaces it, so 0.5 gives alpha 127.
     */
    public static final void setTextColor(View view, String colorName, float alpha, Integer fallback) {
        Intrinsics.checkNotNullParameter(view, "view");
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
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        // A null name falls back to the theme's primary contrast colour. A toolbar without a
        // navigation icon is left unchanged.
        int contrastColor = colorName == null ? ColorKeys.primaryColorContrast : getColorByName(colorName, fallback);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(new PorterDuffColorFilter(contrastColor, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Works like setNavigationIconColor but takes a ready ARGB colour instead of a name.
     */
    public static final void setNavigationIconTint(Toolbar toolbar, int color) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static final void setBackgroundPrimary(View view, Context context) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(context, "context");
        // The colour comes from the current theme in ColorKeys, not from the context.
        view.setBackgroundColor(ColorKeys.primaryColor);
    }

    public static final void setBackgroundColorByName(View view, String colorName) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A FloatingActionButton is tinted through its tint list rather than given a flat
        // background colour. The name is resolved without a fallback, so an unknown name throws.
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(getColorByName$default(colorName, null, 2)));
        } else {
            view.setBackgroundColor(getColorByName$default(colorName, null, 2));
        }
    }

    public static final void setFabIconTint(FloatingActionButton fab, String colorName) {
        Intrinsics.checkNotNullParameter(fab, "fab");
        // This tints the button's icon image, not its background.
        fab.setImageTintList(ColorStateList.valueOf(getColorByName$default(colorName, null, 2)));
    }

    /**
     * Gives the positive and negative buttons font id 2 and the theme's primary colour. The accent
     * colour resource is the fallback when no theme is loaded. getButton returns views only once
     * the dialog has been shown, so the not-null checks fail if it is called earlier.
     */
    public static final AlertDialog styleDialogButtons(AlertDialog dialog) {
        // -1 and -2 are the dialog's positive and negative button ids.
        Button positiveButton = dialog.getButton(-1);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "getButton(Dialog.BUTTON_POSITIVE)");
        applyFont(positiveButton, 2);
        Button negativeButton = dialog.getButton(-2);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "getButton(Dialog.BUTTON_NEGATIVE)");
        applyFont(negativeButton, 2);
        Button idleButton = dialog.getButton(-2);
        Intrinsics.checkNotNullExpressionValue(idleButton, "getButton(Dialog.BUTTON_NEGATIVE)");
        setTextColor(idleButton, "primaryColor", 0.0f, getThemeColor(R.color.colorAccent));
        Button actionButton = dialog.getButton(-1);
        Intrinsics.checkNotNullExpressionValue(actionButton, "getButton(Dialog.BUTTON_POSITIVE)");
        setTextColor(actionButton, "primaryColor", 0.0f, getThemeColor(R.color.colorAccent));
        return dialog;
    }
}
