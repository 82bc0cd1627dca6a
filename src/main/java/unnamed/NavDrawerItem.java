/*
 * Backs one entry of a navigation drawer: it ties a site link to the matching page of the current
 * site template and holds observable title, icon, text colour and selection state for data
 * binding. The constructor finds that page and the initial title. Until setupObservers subscribes
 * to the selected page id stream, selectedState stays false, icon is empty and the text is black.
 * Each emitted id updates the colour and icon through iconResFor, which maps the page's template
 * name to a fill or outline drawable and, for custom pages, searches a keyword list. resolveTitle
 * picks the link text for the current language, falling back to the site's default language.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zoho.backstage.model.site.Languages;
import com.zoho.backstage.model.site.Link;
import com.zoho.backstage.model.site.LinkProps;
import com.zoho.backstage.model.site.Links;
import com.zoho.backstage.model.site.LocaleValues;
import com.zoho.backstage.model.site.Pages;
import com.zoho.backstage.model.site.SiteTemplate;

import java.util.Iterator;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NavDrawerItem extends BaseViewModel {

    public final FlavorCommunicator flavorCommunicator;
    public final Links navLink;
    public final @Nullable Observable<String> selectedPageIdFlow;
    public final Function1<Languages, Unit> languageChangeCallback;
    public final int primaryColor;
    public final Pages page;

    // defaultsMask bit 0x08 drops selectedPageIdFlow, bit 0x20 replaces primaryColor with the theme's primary color
    public NavDrawerItem(
            @NonNull Context context,
            @NonNull FlavorCommunicator flavorCommunicator,
            @NonNull Links navLink,
            @Nullable Observable<String> selectedPageIdFlow,
            @NonNull Function1<Languages, Unit> languageChangeCallback,
            int primaryColor,
            int defaultsMask) {
        super(context);
        // The default colour is applied before the null checks, so it replaces whatever int the
        // caller passed whenever the bit is set.
        if ((defaultsMask & 0x20) != 0) {
            primaryColor = ThemeUtils.getColorByName$default("primaryColor", null, 2);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(flavorCommunicator, "flavorCommunicator");
        Intrinsics.checkNotNullParameter(navLink, "navLink");
        Intrinsics.checkNotNullParameter(languageChangeCallback, "languageChangeCallback");
        if ((defaultsMask & 8) != 0) {
            selectedPageIdFlow = null;
        }
        this.flavorCommunicator = flavorCommunicator;
        this.navLink = navLink;
        this.selectedPageIdFlow = selectedPageIdFlow;
        this.languageChangeCallback = languageChangeCallback;
        this.primaryColor = primaryColor;

        // Find matching page for this nav link
        SiteTemplate template = AppStore.current().siteTemplate;
        // First page whose link id equals this nav link's id wins. If navLink has no link, or the
        // template or its pages are missing, page stays null. Because areEqual treats two nulls as
        // equal, a page with no link id matches a nav link whose id is null.
        Pages foundPage = null;
        if (template != null && template.getPages() != null) {
            Iterable<Pages> pages = template.getPages();
            for (Pages p : pages) {
                Links links = LinkUtils.getLinks(p);
                String lId = links != null && links.getLink() != null ? links.getLink().getId() : null;
                if (navLink.getLink() != null && Intrinsics.areEqual(lId, navLink.getLink().getId())) {
                    foundPage = p;
                    break;
                }
            }
        }
        this.page = foundPage;

        Objects.requireNonNull(AppStore.current());
        // The title is computed once here; nothing in this class recomputes it after a language
        // change.
        String initialTitle = resolveTitle();
        this.title = new ObservableField<>(initialTitle);
        this.subtitle = new ObservableField<>();
        this.icon = new ObservableField<>();
        this.selectedState = new ObservableBoolean(false);
        // Black is only the starting colour; the first selection emission replaces it with the
        // selected or default colour from ColorKeys.
        this.textColor = new ObservableField<>(context.getResources().getColor(com.zoho.backstage.integration.vsmcamp.R.color.black));
    }

    public final ObservableField<String> subtitle;
    public final ObservableField<CharSequence> title;
    public final ObservableBoolean selectedState;
    public final ObservableField<Drawable> icon;
    public ObservableField<Integer> textColor;

    @Override
    public void setupObservers() {
        CompositeDisposable scope = disposables;
        Observable<String> flow = selectedPageIdFlow;
        // Local observer reading this item's fields; each emitted page id sets selection, text
        // colour and icon together, so the three always describe the same state.
        final class SelectionObserver extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String selectedPageId) {
                Intrinsics.checkNotNullParameter(selectedPageId, "selectedPageId");
                Pages currentPage = page;
                // Compares against the page found in the constructor, so a null page can never
                // equal the non-null emitted id and stays unselected.
                boolean isSelected = Intrinsics.areEqual(selectedPageId, currentPage == null ? null : currentPage.getId());
                ObservableBoolean mutableFlag = selectedState;
                mutableFlag.set(isSelected);
                if (isSelected) {
                    ColorKeys colorKeys = ColorKeys.INSTANCE;
                    textColor.set(ColorKeys.selectedTextColor);
                    if (page == null) {
                        icon.set(ThemeUtils.tintDrawable(com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_link, primaryColor));
                    } else {
                        // Selected pages get the fill variant tinted with primaryColor; the
                        // unselected branch below uses the untinted theme drawable of the outline
                        // variant.
                        icon.set(ThemeUtils.tintDrawable(iconResFor(page.getId(), true), primaryColor));
                    }
                } else {
                    ColorKeys colorKeys = ColorKeys.INSTANCE;
                    textColor.set(ColorKeys.defaultTextColor);
                    if (page == null) {
                        icon.set(ThemeUtils.getThemeDrawable(com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_link));
                    } else {
                        icon.set(ThemeUtils.getThemeDrawable(iconResFor(page.getId(), false)));
                    }
                }
                return Unit.INSTANCE;
            }

            SelectionObserver() {
                super(1);
            }
        }
        // A null flow (bit 0x08 or a null argument) means no subscription, so the item keeps its
        // initial unselected look.
        if (flow != null) {
            SelectionObserver observer = new SelectionObserver();
            // The subscription is held in the disposables composite, so disposing that composite
            // stops the updates.
            scope.add(flow.subscribe(observer::invoke));
        }
    }

    // ── Keywords ──────────────────────────────────────────────────────────────

    public final Lazy fillIconsLazy = LazyKt.lazy(FillIconsProvider.INSTANCE);
    /**
     * customFillIconsLazy and fillIconIdsLazy use the same provider; iconResFor reads only
     * fillIconIdsLazy, customIconsLazy and keywordsLazy.
     */
    public final Lazy outlineIconsLazy = LazyKt.lazy(OutlineIconsProvider.INSTANCE);
    public final Lazy customFillIconsLazy = LazyKt.lazy(FillIconIdsProvider.INSTANCE);
    public final Lazy customIconsLazy = LazyKt.lazy(DrawerIconsProvider.INSTANCE);
    public final Lazy fillIconIdsLazy = LazyKt.lazy(FillIconIdsProvider.INSTANCE);
    /**
     * Keyword positions are used directly as indexes into the fill id array and the drawer icon
     * array, so both arrays must be at least as long as the keyword array.
     */
    public final Lazy keywordsLazy = LazyKt.lazy(KeywordsProvider.INSTANCE);

    public final String[] getKeywords() {
        // The keyword array is built on first use and the same instance is returned afterwards.
        return (String[]) keywordsLazy.getValue();
    }

    // ── Title ─────────────────────────────────────────────────────────────────

    @Nullable
    public final String resolveTitle() {
        Link link = navLink.getLink();
        // A link without text or without locale values gives no title at all.
        Iterable<LocaleValues> locale = link != null && link.getText() != null ? link.getText().getLocaleValues() : null;
        if (locale == null) {
            return null;
        }

        String selectedLanguageId = LanguageProvider.INSTANCE.getLanguageId();
        LocaleValues localeValue = null;

        Iterator<LocaleValues> it = locale.iterator();
        while (true) {
            if (!it.hasNext()) break;
            LocaleValues item = it.next();
            // First pass: exact match on the current language id.
            if (Intrinsics.areEqual(item.getLanguageId(), selectedLanguageId)) {
                localeValue = item;
                break;
            }
        }

        // Second pass, only on a miss. Example: current language fr, site languages en (default)
        // and fr, link values en "Home" and de "Start" gives "Home". With no site language list
        // the default id is null, which matches only a value whose language id is null.
        if (localeValue == null) {
            String defaultLang = null;
            Iterable<Languages> languageIterable = AppStore.current().languages;
            if (languageIterable != null) {
                Iterator<Languages> it2 = languageIterable.iterator();
                Languages foundDefault = null;
                while (it2.hasNext()) {
                    Languages l = it2.next();
                    if (l.isDefault()) {
                        foundDefault = l;
                        break;
                    }
                }
                defaultLang = foundDefault != null ? foundDefault.getId() : null;
            }

            Iterator<LocaleValues> it3 = locale.iterator();
            while (it3.hasNext()) {
                LocaleValues item = it3.next();
                if (Intrinsics.areEqual(item.getLanguageId(), defaultLang)) {
                    localeValue = item;
                    break;
                }
            }
        }

        // Null when neither the current nor the default language has a value.
        return localeValue != null ? localeValue.getValue() : null;
    }

    // ── Icon resolution ───────────────────────────────────────────────────────

    public final @DrawableRes int iconResFor(@NonNull String pageId, boolean selected) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");

        // Name of the page whose link points at pageId
        SiteTemplate template = AppStore.current().siteTemplate;
        // Finds the template page whose link properties point at pageId and takes its name. This
        // compares the link's page id, not the page's own id, and the first match wins.
        String pageName = null;
        if (template != null) {
            Iterable<Pages> pages = template.getPages();
            if (pages != null) {
                for (Pages p : pages) {
                    Links links = LinkUtils.getLinks(p);
                    Link link;
                    LinkProps linkProps;
                    String linkPageId = null;
                    if (links != null && (link = links.getLink()) != null && (linkProps = link.getLinkProps()) != null) {
                        linkPageId = linkProps.getPageId();
                    }
                    if (Intrinsics.areEqual(linkPageId, pageId)) {
                        pageName = p.getName();
                        break;
                    }
                }
            }
        }

        // The null guard keeps the string switch from throwing. Names are matched
        // case-sensitively, and any name not listed below falls through to the generic link icons
        // at the end.
        if (pageName != null) {
            switch (pageName) {
                case "home":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_home : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_home;
                case "tickets":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_tickets : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_ticket;
                case "speakers":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_speakers : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_speaker;
                case "agenda":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_agenda : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_agenda;
                case "attendees":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_our_team : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_our_team;
                case "sponsors":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_sponsors : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_sponsor;
                case "exhibitors":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_exhibitor : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_exhibitor;
                case "discussions":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_discussions : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_discussions;
                case "venue":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_venue : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_venue;
                case "gallery":
                    return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_gallery : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_gallery;
                case "customPage":
                    if (selected) {
                        // Fill path: check keyword list; fall back to fill variant
                        int index = -1;

                        // Attempt 1: match against the page label
                        String label = page != null ? LinkUtils.getPageLabel(page) : null;
                        // Attempt 1 uses the page label; a missing label becomes an empty string,
                        // which skips the loop's matches entirely.
                        String normalizedLabel = label != null ? StringNormalizer.normalize(label) : null;
                        if (normalizedLabel == null) {
                            normalizedLabel = "";
                        }
                        String[] keywords = getKeywords();
                        for (int i = 0; i < keywords.length; i++) {
                            // The keyword is the string searched, not the label: the keyword must
                            // contain the whole normalized label, case-sensitively. Example:
                            // keyword "networking lounge" with label "lounge" sets index to that
                            // keyword's position.
                            if (!normalizedLabel.isEmpty() && StringsKt.contains(keywords[i], normalizedLabel, false)) {
                                index = i;
                                break;
                            }
                        }

                        // Attempt 2 uses the page name with the same containment test. It runs
                        // only when the label found nothing, so a label hit always takes
                        // precedence.
                        if (index == -1) {
                            // Attempt 2: match against page name
                            String nameStr = page != null ? page.getName() : null;
                            String normalizedName = nameStr != null ? StringNormalizer.normalize(nameStr) : null;
                            if (normalizedName == null) {
                                normalizedName = "";
                            }
                            String[] keywords2 = getKeywords();
                            for (int i = 0; i < keywords2.length; i++) {
                                if (!normalizedName.isEmpty() && StringsKt.contains(keywords2[i], normalizedName, false)) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        if (index == -1) {
                            // Attempt 3: match against title
                            String[] keywords3 = getKeywords();
                            for (int i = 0; i < keywords3.length; i++) {
                                // Unlike label and name, the title is used without normalization.
                                // It is recomputed on each pass of the loop and gives the same
                                // value each time.
                                String title = resolveTitle();
                                if (title == null) {
                                    title = "";
                                }
                                if (!title.isEmpty() && StringsKt.contains(keywords3[i], title, false)) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        // A keyword hit picks the fill icon at the same index; no hit gives the
                        // generic fill custom-page icon.
                        return index == -1
                            ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_custom_page
                            : ((Integer[]) fillIconIdsLazy.getValue())[index];
                    } else {
                        // Non-fill path: check keyword list; fall back to outline variant
                        int index = -1;

                        // Attempt 1: match against the page label
                        String label = page != null ? LinkUtils.getPageLabel(page) : null;
                        // Mirror of the selected path, with the same three attempts in the same
                        // order; only the icon arrays and the fallback differ.
                        String normalizedLabel = label != null ? StringNormalizer.normalize(label) : null;
                        if (normalizedLabel == null) {
                            normalizedLabel = "";
                        }
                        String[] keywords = getKeywords();
                        for (int i = 0; i < keywords.length; i++) {
                            if (!normalizedLabel.isEmpty() && StringsKt.contains(keywords[i], normalizedLabel, false)) {
                                index = i;
                                break;
                            }
                        }

                        if (index == -1) {
                            // Attempt 2: match against page name
                            String nameStr = page != null ? page.getName() : null;
                            String normalizedName = nameStr != null ? StringNormalizer.normalize(nameStr) : null;
                            if (normalizedName == null) {
                                normalizedName = "";
                            }
                            String[] keywords2 = getKeywords();
                            for (int i = 0; i < keywords2.length; i++) {
                                if (!normalizedName.isEmpty() && StringsKt.contains(keywords2[i], normalizedName, false)) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        if (index == -1) {
                            // Attempt 3: match against title
                            String[] keywords3 = getKeywords();
                            for (int i = 0; i < keywords3.length; i++) {
                                String title = resolveTitle();
                                if (title == null) {
                                    title = "";
                                }
                                if (!title.isEmpty() && StringsKt.contains(keywords3[i], title, false)) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        // A keyword hit picks the icon at the same index from the drawer icon
                        // array; no hit gives the outline custom-page icon.
                        return index == -1
                            ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_custom_page
                            : ((Integer[]) customIconsLazy.getValue())[index];
                    }
            }
        }

        // Default links
        return selected ? com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_fill_link : com.zoho.backstage.integration.vsmcamp.R.drawable.drawer_item_link;
    }
}
