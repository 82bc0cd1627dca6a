package unnamed

/** An OTP answer with neither a session id nor attendee data. */
class OtpResponseException : Exception()
