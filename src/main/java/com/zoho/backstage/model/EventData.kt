/*
 * Describes an opened event: where it is served, which event and portal it is, and which view or
 * extra parameters to open. Values are gathered through Builder. Each build creates an immutable
 * EventData and makes it the process-wide instance, replacing any earlier one, and clearInstance
 * empties it again. Readers go through EventData.instance, which only build and clearInstance can
 * change.
 */
package com.zoho.backstage.model

/** The event a link or a stored visit names: where it is served, which event, and which of its views to open. */
class EventData private constructor(
    val scheme: String?,
    val host: String?,
    val eventId: String?,
    val portalId: String?,
    val tld: String?,
    val eventKey: String?,
    val deepLinkedUrl: String?,
    val fragment: String?,
    val extraParams: Map<String, String>?,
    val eventUrl: String?
) {
    /**
     * Collects optional values, and a value that is never set stays null. Each setter returns the
     * builder itself, so calls can be chained. eventKey has no setter; it is passed to build
     * instead and is null when left out.
     */
    class Builder {
        private var scheme: String? = null
        private var host: String? = null
        private var eventId: String? = null
        private var portalId: String? = null
        private var tld: String? = null
        private var deepLinkedUrl: String? = null
        private var fragment: String? = null
        private var extraParams: Map<String, String>? = null
        private var eventUrl: String? = null

        fun setScheme(scheme: String?) = apply { this.scheme = scheme }
        fun setHost(host: String?) = apply { this.host = host }
        fun setEventId(eventId: String?) = apply { this.eventId = eventId }
        fun setPortalId(portalId: String?) = apply { this.portalId = portalId }
        fun setTLD(tld: String?) = apply { this.tld = tld }
        fun setDeepLinkedUrl(url: String?) = apply { deepLinkedUrl = url }
        fun setFragment(fragment: String?) = apply { this.fragment = fragment }
        fun setExtraParams(params: Map<String, String>?) = apply { extraParams = params }
        fun setEventUrl(url: String?) = apply { eventUrl = url }

        /** The event opened; it becomes the current one (EventData.instance). */
        fun build(eventKey: String? = null): EventData =
            EventData(scheme, host, eventId, portalId, tld, eventKey, deepLinkedUrl, fragment, extraParams, eventUrl)
                .also { instance = it }
    }

    companion object {
        @JvmStatic
        var instance: EventData? = null
            private set

        @JvmStatic
        fun clearInstance() {
            // After this, readers of instance get null until the next Builder.build.
            instance = null
        }
    }
}
