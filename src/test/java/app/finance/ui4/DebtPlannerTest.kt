/*
 * Checks DebtPlanner's ordering of debts and its month-by-month payoff simulation, with each debt
 * paired with its current balance in minor units. simulate takes the pairs, a monthly surplus, a
 * strategy and a start time. It returns a PortfolioPayoff of months, total interest and an end
 * date in epoch millis, or null for the date.
 */
package app.finance.ui4

import app.finance.model.DebtRecord
import app.finance.model.PayoffStrategy
import app.finance.model.PortfolioPayoff
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test

class DebtPlannerTest {
    /**
     * The start, 15 March 2024, as epoch millis.
     */
    private val now = DateUtils.toEpochMillis(LocalDate.of(2024, 3, 15))

    /**
     * The record's own starting balance is 0; the balance the planner uses is the second half of
     * each pair.
     */
    private fun debt(name: String, apr: Double = 0.0, min: Long = 0) =
        DebtRecord(name = name, kind = "OTHER", startingBalanceMinor = 0, aprPercent = apr, minPaymentMinor = min, addedDate = now)

    @Test
    fun avalancheTakesTheHighestRateFirstAndSnowballTheSmallestBalanceDroppingPaidDebts() {
        val card = debt("card", apr = 18.0) to 50_000L
        val car = debt("car", apr = 4.0) to 900_000L
        val loan = debt("loan", apr = 18.0) to 20_000L
        val paid = debt("paid", apr = 30.0) to 0L
        val debts = listOf(card, car, paid, loan)
        // Equal rates keep their input order.
        assertEquals(listOf("card", "loan", "car"), DebtPlanner.order(debts, PayoffStrategy.AVALANCHE).map { it.first.name })
        // Snowball sorts by balance: loan 20,000, then card 50,000, then car 900,000. Paid, at 0,
        // is left out of both orders.
        assertEquals(listOf("loan", "card", "car"), DebtPlanner.order(debts, PayoffStrategy.SNOWBALL).map { it.first.name })
    }

    @Test
    fun minimumsOfClearedDebtsRollOverToTheNextDebt() {
        // Without the roll-over the second debt would need five months; with it, three.
        val debts = listOf(debt("a", min = 1_000) to 1_000L, debt("b", min = 1_000) to 5_000L)
        // With no interest and no surplus, month 1 pays 1,000 to a and 1,000 to b, leaving 4,000.
        // In months 2 and 3, b gets 2,000 each, ending in June 2024.
        val payoff = DebtPlanner.simulate(debts, 0L, PayoffStrategy.AVALANCHE, now)
        assertEquals(PortfolioPayoff(3, 0L, DateUtils.toEpochMillis(YearMonth.of(2024, 6))), payoff)
    }

    @Test
    fun monthlyInterestIsAprOverTwelveOnTheBalanceAndTheSurplusGoesToTheFocusDebt() {
        // 100000 at 18% adds 1500 in the first month; minimum plus surplus clears it in one.
        val payoff = DebtPlanner.simulate(listOf(debt("card", apr = 18.0, min = 60_000) to 100_000L), 41_500L, PayoffStrategy.SNOWBALL, now)
        // 60,000 minimum + 41,500 surplus = 101,500, exactly the balance after 1,500 of interest.
        assertEquals(1, payoff.months)
        assertEquals(1_500L, payoff.totalInterestMinor)
    }

    @Test
    fun aPlanThatNeverEndsGivesNoDateAndNothingOwedGivesNow() {
        // Interest of 2000 a month outruns a 1000 payment, so the 1200-month cap is hit.
        val never = DebtPlanner.simulate(listOf(debt("card", apr = 24.0, min = 1_000) to 100_000L), 0L, PayoffStrategy.AVALANCHE, now)
        // An endless plan reports 0 months and 0 interest, not the values reached at the cap.
        assertEquals(PortfolioPayoff(0, 0L, null), never)
        assertEquals(PortfolioPayoff(0, 0L, now), DebtPlanner.simulate(listOf(debt("paid") to 0L), 0L, PayoffStrategy.AVALANCHE, now))
    }
}
