/*
 * Application class that builds its dependency component lazily and, on API 25 and later, keeps a
 * dynamic launcher shortcut for event search in step with the event repository's single-event
 * setting. getAppComponent creates the component on first call through ComponentInitializer. The
 * privacy and terms URLs are each built once, on first access, by the two supplier objects, which
 * call DocumentUrls.buildDocumentUrl with their own resource type.
 */
package com.zoho.backstage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.zoho.backstage.integration.vsmcamp.R;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AppConfigProvider;
import unnamed.ApplicationComponent;
import unnamed.ApplicationComponentImpl;
import unnamed.ApplicationModule;
import unnamed.BaseApplication;
import unnamed.FlowCollector;
import unnamed.LocaleProvider;

public class PortalApplication extends BaseApplication {
    /**
     * Instance that both supplier classes pass to buildDocumentUrl; its constructor only takes a
     * marker, which is given null.
     */
    public static final DocumentUrls documentUrls = new DocumentUrls(null);
    /**
     * Built on first getValue, so the component graph is not created until getAppComponent is
     * first called; kotlin's default lazy mode makes that first creation synchronized.
     */
    public final Lazy component = LazyKt.lazy(new ComponentInitializer());
    /**
     * The portal domain is read only at first access, so a later change of LocaleProvider's domain
     * leaves the cached URL as it was.
     */
    public static final Lazy<String> privacyDocumentUrl = LazyKt.lazy(PrivacyDocumentSupplier.INSTANCE);
    public static final Lazy<String> termsDocumentUrl = LazyKt.lazy(TermsDocumentSupplier.INSTANCE);

    @Override
    public AppComponent getAppComponent() {
        // The cast holds only as long as ComponentInitializer returns an ApplicationComponent.
        return (ApplicationComponent) component.getValue();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onCreate() {
        super.onCreate();
        // ShortcutManager and dynamic shortcuts exist only from API 25, so older devices skip the
        // whole sync.
        if (Build.VERSION.SDK_INT >= 25) {
            // Keep the "search events" shortcut in sync with single-event mode
            FlowCollector.observeOnMain(FlowCollector.subscribeOnIo(((AppConfig) AppConfigProvider.get()).getDataComponent().getEventRepository().getSettings().observeSingleEvent())).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    // Each emission is a Boolean: true removes the search shortcut and false adds
                    // it if it is missing.
                    Boolean bool = (Boolean) obj;
                    ShortcutManager shortcutManager;
                    ShortcutInfo build;
                    shortcutManager = (ShortcutManager) PortalApplication.this.getSystemService(ShortcutManager.class);
                    // getSystemService can return null, and then the emission is ignored.
                    if (shortcutManager != null) {
                        List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
                        Intrinsics.checkNotNullExpressionValue(dynamicShortcuts, "shortcutManager.dynamicShortcuts");
                        boolean hasSearchShortcut = false;
                        // Linear scan for the id search_events that stops at the first match.
                        if (!dynamicShortcuts.isEmpty()) {
                            Iterator<ShortcutInfo> it = dynamicShortcuts.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (Intrinsics.areEqual(((ShortcutInfo) it.next()).getId(), "search_events")) {
                                    hasSearchShortcut = true;
                                    break;
                                }
                            }
                        }
                        shortcutManager.getDynamicShortcuts();
                        Intrinsics.checkNotNullExpressionValue(bool, "isSingleEvent");
                        // Example cases: single-event with the shortcut present removes it;
                        // single-event with it absent does nothing; not single-event with it
                        // present does nothing; not single-event with it absent builds and adds
                        // it. Repeated identical emissions therefore leave the shortcut list
                        // unchanged.
                        if (bool.booleanValue()) {
                            if (!hasSearchShortcut) {
                                return;
                            }
                            List shortcutIds = CollectionsKt.listOf("search_events");
                            shortcutManager.removeDynamicShortcuts(shortcutIds);
                        } else if (hasSearchShortcut) {
                        } else {
                            Uri uri = Uri.EMPTY;
                            // The shortcut opens the home activity with an empty data URI and
                            // carries the extra from_shortcut set to the shortcut's own id.
                            Intent intent = new Intent("android.intent.action.VIEW", uri, PortalApplication.this, AppConfig.getDefault().getNavigator().getHomeActivityClass());
                            intent.putExtra("from_shortcut", "search_events");
                            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(PortalApplication.this, "search_events");
                            builder.setIntent(intent);
                            // Rank 0 places it first among this app's dynamic shortcuts.
                            builder.setRank(0);
                            String string = PortalApplication.this.getString(R.string.search_event);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.search_event)");
                            builder.setShortLabel(string);
                            builder.setLongLabel(string);
                            // One localized label serves as the short, long and disabled text.
                            builder.setDisabledMessage(string);
                            builder.setIcon(Icon.createWithResource(PortalApplication.this, R.drawable.ic_event_search_app_shortcut));
                            build = builder.build();
                            Intrinsics.checkNotNullExpressionValue(build, "Builder(this, ShortCutCr…                }.build()");
                            List shortcuts = CollectionsKt.listOf(build);
                            shortcutManager.addDynamicShortcuts(shortcuts);
                        }
                    }
                }
            }, Functions.ON_ERROR_MISSING);
        }
    }

    /**
     * Runs once through the component Lazy and passes a new ApplicationModule, this application
     * and null to ApplicationComponentImpl.
     */
    final class ComponentInitializer extends Lambda implements Function0 {
        ComponentInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ApplicationComponentImpl(new ApplicationModule(), PortalApplication.this, null);
        }
    }

    public static final class DocumentUrls {
        public DocumentUrls(DefaultConstructorMarker marker) {
        }

        // Builds the public portal document URL for the given resource type
        public static final String buildDocumentUrl(DocumentUrls documentUrls, String resourceType) {
            // Example: for resourceType privacy_document this gives scheme https, the host from
            // LocaleProvider, the path public/portals/<fixed id>/tacDocument and the query
            // resourceType=privacy_document; Uri.Builder encodes each segment and the query value.
            String uri = new Uri.Builder().scheme("https").authority(LocaleProvider.INSTANCE.getPortalDomain()).appendPath("public").appendPath("portals").appendPath("YOUR_PORTAL_ID").appendPath("tacDocument").appendQueryParameter("resourceType", resourceType).build().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "Builder()\n              …              .toString()");
            return uri;
        }
    }
}
