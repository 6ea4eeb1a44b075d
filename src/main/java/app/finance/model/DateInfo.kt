package app.finance.model

/**
 * A date read from a line, the [rest] of that line, and whether the year was
 * written out ([explicitYear]).
 */
data class DateInfo(val date: Long, val rest: String, val explicitYear: Boolean)
