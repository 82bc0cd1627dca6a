/*
 * Groups a request code and the string keys for intent extras in a companion object, read as
 * IntentConstants.requestCode and the like.
 */
package com.zoho.showtime.viewer.activity.engage

class IntentConstants {
    companion object {
        const val requestCode = 101
        /**
         * Unlike requestCode, these keys are mutable vars, so reassigning one changes the key seen
         * by every reader.
         */
        var zaidIntentKey = "zaid_intent"
        var timezoneIdIntentKey = "timezone_id_intent"
        var sessionEventKeyIntentKey = "session_event_key_intent"
        var talkDetailsIntentKey = "talk_details_intent"
        var embedSourceIntentKey = "embed_source_intent"
        var emailIdIntentKey = "email_id_intent"
        var sessionIdIntentKey = "session_id_intent"
        var audienceIdIntentKey = "audience_id_intent"
        var navigatePostFeedbackIntentKey = "navigate_post_feedback_intent"
        var sessionHostedPageUrlIntentKey = "session_hosted_page_url_intent"
        var paymentRefundPolicyTextIntentKey = "payment_refund_policy_text_intent"
    }
}
