/*
 * Serializable snapshot of the opening balances for one year; the permission flags default to
 * false and the lists to empty.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningBalancesState(
  val year: Int,
  val canChange: Boolean = false,
  val canChangeNegative: Boolean = false,
  val units: List<OpeningUnitRow> = emptyList(),
  val otherFunds: List<OpeningOtherFund> = emptyList(),
  val history: List<OpeningHistoryRow> = emptyList(),
)
