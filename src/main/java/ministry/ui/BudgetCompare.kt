/*
 * Compose pieces and helpers that compare a proposed budget with the previous year's figures.
 * CompareRow renders one code's comparison line, and TotalsSection renders a card of totals inside
 * BudgetCard. Both format cents through money and pass isMalayLocale's result to
 * BudgetCompare.shortDate for the basis date. The two extension functions copy lines from nullable
 * model objects into the BudgetCompare line types.
 */
package ministry.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApYearBudget
import com.melvaza.churchos.ministry.model.BudgetCompare
import java.util.Locale

/**
 * Forwards modifier and onClick unchanged to ArrowUpSurface.iconSurface and emits content as its
 * body.
 */
@Composable
internal fun BudgetCard(
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
  content: @Composable () -> Unit,
) {
  ArrowUpSurface.iconSurface(modifier = modifier, onClick = onClick) {
    content()
  }
}

@Composable
internal fun CompareRow(
  code: BudgetCompare.CodeRow?,
  previousYear: Int?,
  basis: String,
): Unit {
  // Nothing is emitted when either code or previousYear is null, so the row takes no space in that
  // case.
  if(code != null){
    if(previousYear != null) {
      val prev = code.previous
      // With no previous entry for this code, the label only names the previous year; otherwise
      // the argument order below must match the placeholders in ap_budget_compare_detail.
      val label = if(prev == null) {
        stringResource(R.string.ap_budget_compare_none, previousYear)
      } else {
        val prevBudget = money(prev.budgetCents)
        val prevUsed = money(prev.usedCents)
        val basisDate = BudgetCompare.shortDate(basis, isMalayLocale())
        val committedAsOf = if(basisDate == null) {
          null
        } else {
          stringResource(R.string.ap_budget_compare_committed_as_of, basisDate)
        }
        // When shortDate cannot produce a date from basis, the committed text falls back to the
        // not-available string.
        val committed = committedAsOf ?: stringResource(R.string.ap_budget_compare_committed_na)
        stringResource(R.string.ap_budget_compare_detail,
          previousYear, prevBudget, prevUsed, committed, BudgetCompare.signedMoney(code.differenceCents, ::money), BudgetCompare.percentText(code.differenceCents, prev.budgetCents))
      }
      Text(label, color = ColorTokens.ink, style = TextStyles.counterStyle)
    }
  }
}

@Composable
internal fun TotalsSection(
  totals: BudgetCompare.Totals,
  previousYear: Int?,
  year: Int,
  basis: String,
): Unit {
  // With a previous year there are four rows: previous budget, used as of the basis date, proposed
  // and difference. Without one, only the proposed row remains. Here budgetCents and usedCents are
  // the previous year's amounts and proposedCents is the new year's.
  val rows = buildList {
    if(previousYear != null) {
      val prevBudget = money(totals.budgetCents)
      add(Pair(stringResource(R.string.ap_budget_compare_previous_budget, previousYear), prevBudget))
      val asOfDate = BudgetCompare.shortDate(basis, isMalayLocale())
      val asOf = if(asOfDate == null) {
        null
      } else {
        stringResource(R.string.ap_budget_compare_used_as_of, previousYear, asOfDate)
      } ?: stringResource(R.string.ap_budget_compare_used_na, previousYear)
      val prevUsed = money(totals.usedCents)
      add(Pair(asOf, prevUsed))
    }
    add(Pair(stringResource(R.string.ap_budget_compare_proposed, year), money(totals.proposedCents)))
    if(previousYear != null) {
      add(Pair(stringResource(R.string.ap_budget_compare_difference), BudgetCompare.differenceText(totals.differenceCents, totals.budgetCents, MoneyFormatter2)))
    }
  }
  BudgetCard(Modifier.fillMaxWidth()) {
    rows.forEach { (label, value) ->
      Row(Modifier.fillMaxWidth()) {
        // Weight 1f gives the label all the width the value leaves over, which pushes the value to
        // the row's end.
        Text(label, Modifier.weight(1f))
        Text(value)
      }
    }
  }
}

// True when the default locale's language is Malay.
internal fun isMalayLocale(): Boolean {
  return Locale.getDefault().getLanguage() == "ms"
}

internal fun ApBudgetParts?.toFixedLines(): ArrayList<BudgetCompare.Fixed> {
  // A null receiver or null pettyCash gives an empty list; the destination is presized to the line
  // count.
  val lines = this?.pettyCash?.lines ?: emptyList()
  val destination = ArrayList<BudgetCompare.Fixed>(lines.size)
  for (line in lines) {
    destination.add(BudgetCompare.Fixed(line.code, line.name, line.amountCents))
  }
  return destination
}

internal fun ApYearBudget?.toPreviousLines(): ArrayList<BudgetCompare.Previous> {
  val lines = this?.lines ?: emptyList()
  val destination = ArrayList<BudgetCompare.Previous>(lines.size)
  for (line in lines) {
    // budgetCents and actualCents are carried over unchanged; no totals or differences are
    // computed here.
    destination.add(BudgetCompare.Previous(line.code, line.name, line.budgetCents, line.actualCents))
  }
  return destination
}

/**
 * Converts cents to major units before formatting, so 12345 becomes 123.45.
 */
fun money(cents: Long): String = CurrencyFormatter.format(cents / 100.0)
