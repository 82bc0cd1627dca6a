/*
 * Holds a broadcast session's settings, mostly as nullable strings, and turns selected flags into
 * booleans. Most is...() methods pass the raw string to ViewMoteUtil.isEnabled.
 * isEvaluationAvailable and isShowEvaluationOnSessionExit instead map null to false and call the
 * String extension isEnabled. Every field is mutable and starts unset, so values are filled in
 * after construction.
 */
package com.zoho.showtime.viewer.model.broadcast

import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.isEnabled

class SessionSettings {


    /**
     * Flags are stored as strings. Only some of them get an is...() accessor below, and enableMic,
     * enableCamera and enableScreenshare have none in this class.
     */
    var enableMic: String? = null
    var enableCamera: String? = null
    var enableScreenshare: String? = null
    var enableUnmuteAll: String? = null
    var enableChat: String? = null
    var evaluationAvailable: String? = null
    var enableProfileView: String? = null
    var plugin: String? = null
    var enablePresentation: String? = null
    var enableAudio: String? = null
    var enablePoll: String? = null
    var enableQuestion: String? = null

    var enableClientLogin: String? = null
    var enableAudienceEngagement: String? = null

    var evaluationAttachWithThankYouMail: String? = null

    var isChatProtoEnabled: String? = null
    var muteMic: String? = null
    var offVideo: String? = null
    /**
     * Unlike the string fields, this is 0 when never set.
     */
    var avOption: Int = 0
    @JvmField var shortenKey: String? = null
    var id: String? = null
    var groupId: String? = null
    var talkId: String? = null
    var customData: String? = null
    var groupType: String? = null
    var talk: String? = null
    var integratedAppCode: String? = null
    var session: String? = null
    var clientId: String? = null
    var withInOrg: String? = null
    @JvmField var registrationRequired: String? = null
    var materialCount: String? = null
    var clientLoginUrl: String? = null
    var showEvaluationOnSessionExit: String? = null
    var afterSessionThankYouMail: String? = null

    /**
     * A null value goes straight to ViewMoteUtil.isEnabled, whereas the two evaluation methods
     * below short-circuit null to false.
     */
    fun isAudienceEngagementEnabled() = ViewMoteUtil.isEnabled(enableAudienceEngagement)

    fun isAudioEnabled() = ViewMoteUtil.isEnabled(enableAudio)

    fun isChatEnabled() = ViewMoteUtil.isEnabled(enableChat)

    fun isClientLoginRequired() = ViewMoteUtil.isEnabled(enableClientLogin)

    fun isEvaluationAvailable(): Boolean {
        return evaluationAvailable?.let {
            it.isEnabled()
        } ?: false
    }

    fun isPollEnabled() = ViewMoteUtil.isEnabled(enablePoll)

    fun isPresentationEnabled() = ViewMoteUtil.isEnabled(enablePresentation)

    fun isQuestionEnabled() = ViewMoteUtil.isEnabled(enableQuestion)

    fun isRegistrationRequired() = ViewMoteUtil.isEnabled(registrationRequired)

    fun isShowEvaluationOnSessionExit(): Boolean {
        return showEvaluationOnSessionExit?.let {
            it.isEnabled()
        } ?: false
    }

    fun isWithInOrg() = ViewMoteUtil.isEnabled(withInOrg)

    /**
     * Includes only eight of the fields. Each value is appended directly before the next label, so
     * plugin null with enablePresentation "true" begins as "[plugin : nullPresentation :true".
     */
    override fun toString(): String {
        return "[plugin : " +
                plugin + "Presentation :" +
                enablePresentation + "Audio :" +
                enableAudio + "Poll :" +
                enablePoll + "AudienceEngagement :" +
                enableAudienceEngagement + "Chat :" +
                enableChat + "Question :" +
                enableQuestion + "withInOrg :" +
                withInOrg + "]"
    }
}
