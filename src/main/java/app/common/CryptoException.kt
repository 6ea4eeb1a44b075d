package app.common

/** A file that couldn't be read; the message says why ("unsupported", "no text"). */
class CryptoException(message: String) : Exception(message)
