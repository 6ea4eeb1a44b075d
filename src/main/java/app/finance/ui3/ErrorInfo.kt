/*
 * Plain holder pairing a message with an optional untyped function.
 */
package app.finance.ui3

class ErrorInfo(
    val message: String,
    val cause: Function1<*, *>?
)
