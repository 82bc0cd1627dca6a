/*
 * Holds the five text fields of the contact form as observable values, starting as empty strings,
 * and sends them to the server. send reads their current values and adds whether the opening
 * intent asked for the alternate section. It posts the JSON to /portal/contactus on an IO thread
 * and reports completion or failure to the caller's observer on the main thread.
 */
package com.zoho.backstage.get_in_touch

import androidx.databinding.ObservableField
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.NetworkClient

/** The contact form of GetInTouchActivity: its fields (bound to the form) and the send to the event server. */
class GetInTouchViewModel {
    val firstName = ObservableField("")
    val lastName = ObservableField("")
    val emailId = ObservableField("")
    val phoneNumber = ObservableField("")
    val message = ObservableField("")

    fun send(activity: GetInTouchActivity, observer: CompletableObserver) {
        // Values are read at the moment send runs. A field that holds null is left out of the
        // body, because JSONObject.put removes the key when given null. The flag is false when the
        // intent lacks the extra.
        val body = JSONObject()
                .put("firstName", firstName.get())
                .put("lastName", lastName.get())
                .put("email", emailId.get())
                .put("phone", phoneNumber.get())
                .put("message", message.get())
                .put("alternateSection", activity.intent.getBooleanExtra("extra_is_alternate_section", false))
        // fromAction turns an exception thrown by post into onError for the observer. Subscribing
        // starts the request at once, and the observer gets the Disposable in onSubscribe if it
        // needs to cancel.
        Completable.fromAction { NetworkClient.post("/portal/contactus", body.toString()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}
