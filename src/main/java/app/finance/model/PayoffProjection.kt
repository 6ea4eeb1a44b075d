package app.finance.model

/**
 * How one debt is paid off at a fixed monthly payment: the months it takes and the interest paid on
 * the way, or [neverPaysOff] when the payment doesn't cover the interest.
 */
data class PayoffProjection(val months: Int, val totalInterest: Long, val neverPaysOff: Boolean)
