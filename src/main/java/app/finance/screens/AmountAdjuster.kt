package app.finance.screens

import app.finance.ui4.DateUtils
import java.time.YearMonth
import kotlin.math.max
import kotlin.math.min

/** Steps [value] by 5 000 within 0..500 000 (kinds 0 and 1), or moves it one month back
 *  (kind 2) or forward (any other kind), and passes the result to [onChange]. */
class AmountAdjuster(
    private val onChange: (Long) -> Unit,
    private val value: Long,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Clamped at 0, so 3 000 steps down to 0 rather than -2 000.
            0 -> onChange(max(0L, value - 5_000L))
            // Clamped at 500 000, so 498 000 steps up to 500 000.
            1 -> onChange(min(500_000L, value + 5_000L))
            // Here value is read as epoch millis, and the day of month is lost on the way through
            // YearMonth.
            2 -> onChange(DateUtils.toEpochMillis(YearMonth.from(DateUtils.toLocalDate(value)).minusMonths(1L)))
            else -> onChange(DateUtils.toEpochMillis(YearMonth.from(DateUtils.toLocalDate(value)).plusMonths(1L)))
        }
    }
}
