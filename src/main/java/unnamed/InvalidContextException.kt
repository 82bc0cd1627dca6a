package unnamed

/** The context given does not lead to a portal screen that can start another. */
class InvalidContextException : RuntimeException()
