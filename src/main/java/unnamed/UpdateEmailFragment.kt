package unnamed

import androidx.fragment.app.Fragment

/** The attendee's e-mail update after a code for a ticket without one (extras: otp, ticket id, e-mail, result receiver). */
class UpdateEmailFragment : Fragment()
