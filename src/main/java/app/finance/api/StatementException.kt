package app.finance.api

/** A bank statement that couldn't be read; the message is shown to the member. */
class StatementException(message: String) : Exception(message)
