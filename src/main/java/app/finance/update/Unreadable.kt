package app.finance.update

/**
 * Reading the file threw; detail is the message or error text.
 */
internal data class Unreadable(val detail: String) : EncryptedStreamWriter
