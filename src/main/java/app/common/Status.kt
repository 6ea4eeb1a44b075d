package app.common

/** Outcomes of reading a document. */
object Status {
    /** The document was refused; the message says why ("unsupported", "no text"). */
    class Reject(message: String) : Exception(message)
}
