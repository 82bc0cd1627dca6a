/*
 * Turns launch intents and deep-link URIs into EventData, and also holds small helpers for session
 * teardown, event deletion, activity launching and menu and toolbar styling.
 * getEventDataFromIntent first tries an event stored in the local database under an id taken from
 * the intent extras, and falls back to parseEventUri on the intent's data URI. parseEventUri reads
 * a view name and parameters from the URI fragment, then resolves an event id from the first path
 * segment or from a stored portal event. It then branches on a leading "site" segment, a leading
 * "preview" segment, or any other path. The "site" branch, the catch-all branch and a database hit
 * all write the scheme and host into the shared AppConfig, so later code reads those globals.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.eventDetails.speaker.SpeakerEntity
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Gets event data from intent.
 */
fun getEventDataFromIntent(intent: Intent): EventData? {
    // The visited_event_id extra wins; otherwise both notification extras must be present to be
    // combined, and if either is missing the id is null.
    val eventUrl = intent.getStringExtra("visited_event_id") ?: run {
        val eventId = intent.getStringExtra("notification_event_id")
        val portalId = intent.getStringExtra("notification_portal_id")
        if (eventId != null && portalId != null) {
            EventIds.combine(eventId, portalId)
        } else {
            null
        }
    }

    if (eventUrl != null) {
        val isFromShortcut = intent.getBooleanExtra("from_app_shortcut", false)

        // Look up the visited event in the local database
        val eventDetailsEntity = BackstageDatabase.db.visitedEventDao().getVisitedEvent(eventUrl)

        // A stored row yields https EventData built with its key; if there is no row, the URI is
        // parsed as though no id had been given.
        return eventDetailsEntity?.let { eventDetails ->
            EventData.Builder()
                .setScheme("https")
                .setHost(eventDetails.eventHost)
                .setEventId(eventDetails.eventId)
                .setPortalId(eventDetails.portalId)
                .setTLD(eventDetails.tld)
                .build(eventDetails.eventKey)
                .apply { AppConfig.scheme = scheme; AppConfig.host = host }
        } ?: parseEventUri(intent.data)
    }

    return parseEventUri(intent.data)
}

fun parseEventUri(uri: Uri?): EventData? {
    if (uri == null) return null
    uri.toString()

    // Invalid URIs are rejected here, before any database or slug lookup runs.
    if (!UrlValidator.isValid(uri)) return null

    val parameters = HashMap<String, String>()

    val fragment = uri.fragment?.trim()
    var view = ""

    // Fragment: one leading character, the view name, then optional "?key=value&..." parameters
    if (!fragment.isNullOrBlank()) {
        // Worked example: fragment "/agenda?day=2&track" drops its first character, giving view
        // "agenda" and parameters {day=2, track=""}; only the text after the first "?" is read as
        // parameters.
        val split = fragment.substring(1).split("?").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.isNotEmpty()) {
            view = split[0]
        }

        if (split.size > 1) {
            val queryParams = split[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()

            for (param in queryParams) {
                val keyValue = param.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                keyValue.contentToString()
                // A parameter without "=" maps to an empty string, and a repeated key keeps its
                // last value.
                parameters[keyValue[0]] = keyValue.getOrElse(1) { "" }
            }
        }
    }

    var pathSegments = uri.pathSegments
    val eventId: String?
    val deepLinkUri: Uri

    val slug = pathSegments.firstOrNull()?.trim()
    if (slug != null) {
        // Resolve the path slug to an event id
        eventId = UrlResolver.getInstance().slugDao().getEventId(slug)
        deepLinkUri = uri
    } else {
        // With no path, the stored portal event's URL supplies the path segments, and the incoming
        // fragment is grafted onto it so the view survives.
        val eventMeta = BackstageDatabase.db.portalEventMetaDao().getPortalEvent()
        if (eventMeta != null) {
            val eventUri = Uri.parse(eventMeta.eventUrl)
            eventId = eventMeta.eventId
            pathSegments = eventUri.pathSegments
            deepLinkUri = eventUri.buildUpon().fragment(uri.fragment).build()
        } else {
            // With neither a path nor a stored event, pathSegments stays empty and the function
            // returns null at the end.
            eventId = null
            deepLinkUri = uri
        }
    }

    Log.d("key:::eventUrl ", deepLinkUri.toString())

    if (pathSegments.isNotEmpty()) {
        val eventDataBuilder = EventData.Builder()
            .setDeepLinkedUrl(deepLinkUri.toString())
            .setFragment(view)
            .setExtraParams(parameters)
            .setEventUrl(deepLinkUri.toString())
        val host: String

        if (pathSegments[0].trim().equals("site", true)) {
            val scheme = deepLinkUri.scheme
            val portalUrl = scheme ?: "https"
            AppConfig.scheme = portalUrl
            eventDataBuilder.setScheme(portalUrl)
            host = deepLinkUri.host?.also { eventDataBuilder.setHost(it) } ?: run {
                eventDataBuilder.setHost(AppConfig.defaultHost)
                AppConfig.defaultHost
            }
            AppConfig.host = host
            eventId?.let { eventDataBuilder.setEventId(it) }
            eventDataBuilder.setPortalId("655474134")

            return eventDataBuilder.build(pathSegments.getOrNull(1)?.trim() ?: return null)
        } else if (pathSegments[0].trim().equals("preview", true)) {
            // Preview links carry the event id as the second segment and the portal id as the
            // "portalId" query parameter, which may be null; AppConfig is not touched and no key
            // is passed.
            eventDataBuilder.setEventId(pathSegments.getOrNull(1)?.trim() ?: return null)
            eventDataBuilder.setPortalId(deepLinkUri.getQueryParameter("portalId"))
            eventDataBuilder.setFragment(view)
            eventDataBuilder.setDeepLinkedUrl(deepLinkUri.toString())
            eventDataBuilder.setExtraParams(parameters)

            return eventDataBuilder.build()
        } else {
            if (pathSegments.isNotEmpty()) {
                // A leading "events" segment replaces the parsed fragment view with "events".
                if (pathSegments.first().trim() == "events") eventDataBuilder.setFragment("events")
            } else {
                eventDataBuilder.setFragment("events")
            }

            val scheme = deepLinkUri.scheme
            val portalUrl = scheme ?: "https"
            AppConfig.scheme = portalUrl
            eventDataBuilder.setScheme(portalUrl)
            host = deepLinkUri.host?.also { eventDataBuilder.setHost(it) } ?: run {
                eventDataBuilder.setHost(AppConfig.defaultHost)
                AppConfig.defaultHost
            }
            AppConfig.host = host
            eventId?.let { eventDataBuilder.setEventId(it) }
            eventDataBuilder.setPortalId("655474134")

            // The key is the last path segment: "/events/spring-summit" gives "spring-summit", and
            // "/myslug" gives "myslug".
            return eventDataBuilder.build(pathSegments.last().trim())
        }
    }

    return null
}
/**
 * Passing includeGlobals = false keeps the EventData instance while every other cache, the token
 * and the current user are reset.
 */
fun clearSessionData(includeGlobals: Boolean = true) {
    SessionCache.cacheCleaner.clear()
    (SessionCache.cachedItems as ArrayList<*>).clear()

    AppConfig.authToken = ""
    AppConfig.setCurrentUser("")

    if (includeGlobals) {
        EventData.clearInstance()
    }
    UserDetailsEntity.instance = null
    AppStore.clear()
    SpeakerEntity.memberNameCache.trimToSize(-1)
    EventDetailsResponse.clearInstance()

    // Failures while clearing preferences are swallowed, so the rest of the teardown has already
    // completed either way.
    try {
        PreferenceStore.clear()
    } catch (e: Exception) {
        // ignored
    }
}

/**
 * The shortcut id is eventId followed directly by portalId with no separator.
 */
fun deleteEventData(eventId: String, portalId: String) {
    val shortcutId = eventId + portalId

    // The work runs on GlobalScope, so this function returns before the shortcut and the row are
    // removed.
    GlobalScope.launch {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip straight to the
        // database delete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            AppContext.get().getSystemService(ShortcutManager::class.java)
                .removeDynamicShortcuts(
                    listOf(
                        shortcutId
                    )
                )
        }

        BackstageDatabase.db.eventDao().deleteEventById(eventId)
    }
}
@SuppressLint( "RestrictedApi")
fun startActivityWithOptions(
    w: Activity, intent: Intent, krs: Array<Pair<View, String>>?,
    bundle: Bundle?, integer: Int?
) {
    // Extras are merged before launch; a null integer means a plain start, otherwise it is the
    // request code for a result, and a non-null krs adds shared-element transition options.
    if (bundle != null) {
        intent.putExtras(bundle)
    }

    if (integer == null) {
        if (krs != null) {
            w.startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    w,
                    *krs.copyOf()).toBundle()
            )
        } else {
            w.startActivity(intent)
        }
    } else {
        if (krs != null) {
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                w,
                *krs.copyOf()).toBundle()
            w.startActivityForResult(intent, integer, bundle)
        } else {
            w.startActivityForResult(intent, integer)
        }
    }
}

fun localizeMenuTitles(menu: Menu, cache: MutableMap<String, String>? = null) {
    val items = mutableListOf<MenuItem>()
    // Items are copied into a list first so the loop below reads a fixed snapshot of the menu.
    for (i in 0 until menu.size()) items.add(menu.getItem(i))

    for (item in items) {
        val key = when (item.itemId) {
            R.id.save -> "lbl.save"
            R.id.edit -> "lbl.edit"
            R.id.sign_out -> "lbl.sign.out"
            R.id.menu_item_print -> "lbl.print"
            R.id.menu_item_delete -> "lbl.delete"
            R.id.create_channel -> "lbl.channel.create"
            R.id.session_filter -> "lbl.filters"
            R.id.bold -> "lbl.bold"
            R.id.italic -> "lbl.italic"
            R.id.strike -> "lbl.strike"
            R.id.add_new -> "lbl.add.new"
            R.id.notification_icon -> "lbl.announcements"
            else -> continue
        }
        // When a cache is given, each key is translated once and reused on later calls; without
        // one, every call translates again.
        val title = cache?.getOrPut(key) { key.translate() } ?: key.translate()
        item.title = title
    }
}

fun Toolbar.tintOverflowIcon() {
    val drawable = overflowIcon
    // SRC_ATOP recolours the icon's opaque pixels with the theme's primaryTextColor, keeping its
    // shape; a null overflow icon is left unchanged.
    drawable?.setColorFilter(ThemeUtils.getColorByName("primaryTextColor", null), PorterDuff.Mode.SRC_ATOP)
    overflowIcon = drawable
}
