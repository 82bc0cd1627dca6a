/*
 * Claim form: a click posts the trimmed ticket number and e-mail as JSON on an io thread, then
 * shows the claimed text on success or the not-claimed text on any failure, on the main thread.
 * Each request goes into one disposable set that is cleared when the view is destroyed, so an
 * answer arriving later never touches views that are gone.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.backstage.integration.vsmcamp.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * ClaimTicketActivity's claim: the user enters the ticket's number and the e-mail it was bought for, and the event
 * server assigns that ticket to the signed-in user; the answer (claimed, or why not) shows below.
 */
class ClaimTicketFragment : Fragment() {

    /**
     * Holds every pending claim request; clear, unlike dispose, leaves the set usable if the view
     * is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_claim_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ticketId = view.findViewById<EditText>(R.id.ticket_id)
        val email = view.findViewById<EditText>(R.id.ticket_email)
        val status = view.findViewById<TextView>(R.id.claim_status)
        view.findViewById<Button>(R.id.claim_ticket).setOnClickListener {
            // Trimming drops spaces typed around the values, e.g. " 42 " is sent as "42".
            val body = JSONObject().put("ticketId", ticketId.text.toString().trim()).put("email", email.text.toString().trim())
            disposables.add(Single.fromCallable { NetworkClient.post("/portal/tickets/claim", body.toString()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ status.setText(R.string.ticket_claimed) }, { status.setText(R.string.ticket_not_claimed) }))
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
