/*
 * Orders debts, each paired with its balance in minor units, by payoff strategy, and simulates
 * paying them off month by month. simulate calls order first, so debts with no balance are dropped
 * before simulating, and the resulting order decides which debt gets the surplus each month. The
 * three check and message functions validate an index or a range against a size and build the
 * exception text.
 */
package app.finance.ui4

import app.finance.model.DebtRecord
import app.finance.model.PayoffStrategy as DebtStrategy
import app.finance.model.PortfolioPayoff
import java.time.YearMonth
import kotlin.math.max

/**
 * Debt strategy helpers: ordering and monthly payoff simulation.
 */
object DebtPlanner {

    fun order(
        debts: List<Pair<DebtRecord, Long>>,
        strategy: DebtStrategy,
    ): List<Pair<DebtRecord, Long>> {
        // Balances of zero or below are dropped under both strategies.
        val withBalance = debts.filter { it.second > 0 }
        return when (strategy) {
            // Avalanche puts the highest APR first and snowball the smallest balance first;
            // balances 500 and 200 give 200 then 500 under snowball.
            DebtStrategy.AVALANCHE -> withBalance.sortedByDescending { it.first.aprPercent }
            DebtStrategy.SNOWBALL -> withBalance.sortedBy { it.second }
        }
    }

    fun simulate(
        debts: List<Pair<DebtRecord, Long>>,
        monthlySurplusMinor: Long,
        strategy: DebtStrategy,
        nowMillis: Long,
    ): PortfolioPayoff {
        data class Row(val apr: Double, var balance: Long, val minPayment: Long)

        val sorted = order(debts, strategy)
        // Each row holds a mutable copy of the balance, and a minimum payment of zero or less is
        // raised to one minor unit.
        val rows = sorted.map { (rec, bal) ->
            Row(
                apr = rec.aprPercent,
                balance = bal,
                minPayment = rec.minPaymentMinor.coerceAtLeast(1L),
            )
        }
        // With no debt carrying a balance, the result is zero months, zero interest and a payoff
        // time of now.
        if (rows.isEmpty()) return PortfolioPayoff(0, 0L, nowMillis)

        var monthIndex = 0
        var totalInterest = 0L
        // Gives up after 1200 months.
        while (rows.any { it.balance > 0 } && monthIndex < 1200) {
            monthIndex++
            // Minimum payments of debts already paid off roll over into the extra payment.
            val freed = rows.filter { it.balance <= 0 }.sumOf { it.minPayment }
            var extraLeft = monthlySurplusMinor + freed
            // The first unpaid row in strategy order is the focus and takes all extra money this
            // month.
            val focusIdx = rows.indexOfFirst { it.balance > 0 }

            rows.forEachIndexed { idx, d ->
                if (d.balance <= 0) return@forEachIndexed
                // Monthly interest is the APR in percent divided by 1200, rounded; a balance of
                // 100000 at 18.0 gives 100000 * 18 / 1200 = 1500.
                val interest = Math.round(d.balance * d.apr / 1200)
                totalInterest += interest
                var pay = d.minPayment
                if (idx == focusIdx) {
                    pay += extraLeft
                    extraLeft = 0L
                }
                // The balance is clamped at zero; balance 1000 with interest 15 and payment 2000
                // leaves 0.
                d.balance = max(0L, d.balance + interest - pay)
            }
        }
        // Reaching the cap reports zero months, zero interest and no payoff time.
        if (monthIndex >= 1200) return PortfolioPayoff(0, 0L, null)
        // The payoff time is the current month plus the months simulated, turned back into epoch
        // millis.
        val payoffYm = YearMonth.from(nowMillis.toLocalDate()).plusMonths(monthIndex.toLong())
        val payoffMillis = payoffYm.toEpochMillis()
        return PortfolioPayoff(monthIndex, totalInterest, payoffMillis)
    }

    fun checkIndex(index: Int, size: Int) {
        // A negative index gets its own message; a negative size raises an argument error only
        // when the index is not negative.
        if (index >= 0 && index < size) return
        val message = if (index >= 0) {
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            String.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            String.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    fun checkRange(start: Int, end: Int, size: Int) {
        // The message checks start first, then end, then order; start 3, end 1, size 5 gives the
        // end-before-start message.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start !in 0..size) {
                    badIndexMessage(start, size, "start index")
                } else if (end !in 0..size) {
                    badIndexMessage(end, size, "end index")
                } else {
                    String.format("end index (%s) must not be less than start index (%s)", end, start)
                }
            )
        }
    }

    fun badIndexMessage(index: Int, size: Int, desc: String): String {
        // A negative index is reported before size is checked, so a negative size throws only for
        // a non-negative index.
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index)
        }
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        return String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
