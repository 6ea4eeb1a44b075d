package app.plan

/** A plan file that cannot be read or holds no readable text; the message is shown to the user. */
class PlanParseException(message: String) : Exception(message)

/** PlanParser's name for the same failure. */
typealias PdfReadException = PlanParseException
