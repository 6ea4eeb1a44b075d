/*
 * Draws one row of a lazy list, choosing among four layouts by a fixed case number: a demo account
 * switch entry, a claim card, a stewardship suggestion card, or a bank transaction row. The list,
 * a shared selection MutableState and four untyped extras are set at construction and cast per
 * case inside renderItem, which the list calls once per index. Click handlers are built inside
 * remember with keys tied to the row, so a row reuses its handler across recompositions while
 * those keys stay the same. State writes happen only inside the handler objects; renderItem itself
 * only reads state values.
 */
package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.bank.BankReviewViewModel
import app.finance.statement.StewardshipViewModel
import app.finance.ui2.StateAction
import app.finance.ui4.TransactionRow
import app.notifications.SessionViewModel
import app.shared.ValueAction
import app.ui.components.FinanceCard
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.FinanceClaimRow
import com.melvaza.churchos.finance.model.StewardshipSuggestion
import com.melvaza.churchos.network.DemoSwitchTarget
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * What each extra holds depends on caseIndex; a wrong pairing fails with a ClassCastException at
 * the cast during composition.
 */
class ListItemRenderer {
    private val items: List<*>
    private val extraA: Any?
    private val extraB: Any?
    private val selectedState: MutableState<*>
    private val extraC: Any?
    private val extraD: Any?
    private val caseIndex: Int

    /**
     * Takes extraD before selectedState and leaves extraC untyped.
     */
    constructor(
        items: List<*>,
        extraA: Any?,
        extraB: Any?,
        extraD: Any?,
        selectedState: MutableState<*>,
        extraC: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.items = items
        this.extraA = extraA
        this.extraB = extraB
        this.extraD = extraD
        this.selectedState = selectedState
        this.extraC = extraC
    }

    /**
     * Takes the three states together and types extraC and extraD as MutableState; the body only
     * assigns the fields in a different order.
     */
    constructor(
        items: List<*>,
        extraA: Any?,
        extraB: Any?,
        selectedState: MutableState<*>,
        extraC: MutableState<*>,
        extraD: MutableState<*>,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.items = items
        this.extraA = extraA
        this.extraB = extraB
        this.selectedState = selectedState
        this.extraC = extraC
        this.extraD = extraD
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        when (caseIndex) {
            0 -> {
                val user = items[index] as DemoSwitchTarget
                // Switching is only possible while no switch is in progress
                val enabled = (selectedState.value as String?) == null
                val switchScope = extraA as CoroutineScope
                val viewModel = extraB as SessionViewModel
                val onSwitched = extraD as () -> Unit
                // Keyed on user, scope, view model and callback; the two state objects are not
                // keys, so the same handler is kept if only they change.
                val onClick = remember(user, switchScope, viewModel, onSwitched) {
                    DemoSwitchAction(user, switchScope, extraC as MutableState<*>, selectedState, viewModel, onSwitched)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled, onClick = onClick)
                        .padding(vertical = 10.dp),
                ) {
                    // The seat is appended only when present and not blank: name N with seat S
                    // shows "N · S", and a blank seat shows just "N".
                    Text(
                        text = listOfNotNull(user.name, user.seat?.takeIf { it.isNotBlank() }).joinToString(" · "),
                        color = ColorTokens.textPrimary(),
                        style = AppTypography.body.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = user.username,
                        color = ColorTokens.textSecondary(),
                        style = AppTypography.caption,
                    )
                }
                HorizontalDivider(color = ColorTokens.divider())
            }
            1 -> {
                val account = items[index] as FinanceClaimRow
                // Church-level claims show the label passed in extraA instead of the unit name.
                val mainLabel = if (account.churchLevel) {
                    extraA as String
                } else {
                    account.unitName
                }
                val subLabel = if (account.departmentFund) {
                    extraB as String
                } else {
                    // Falls back step by step: code "410" with name "Rent" gives "410 · Rent", a
                    // name alone gives the name, a code alone gives the code, and neither gives
                    // the extraD label.
                    account.budgetLineCode?.takeIf { account.budgetLineName != null }
                        ?.let { "$it · ${account.budgetLineName}" }
                        ?: account.budgetLineName
                        ?: account.budgetLineCode
                        ?: extraD as String
                }
                // Keyed on the account alone, so the handler is rebuilt only when a different row
                // arrives.
                val onClick = remember(account) { StateAction(account, 11, selectedState) }
                val locale = extraC as Locale
                FinanceCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
                    ClaimRowContent(account, mainLabel, subLabel, locale, false)
                }
            }
            2 -> {
                val entry = items[index] as StewardshipSuggestion
                val suggestionScope = extraA as CoroutineScope
                val stateC = extraC as MutableState<*>
                val stateD = extraD as MutableState<*>
                val viewModel = extraB as StewardshipViewModel
                FinanceCard(modifier = Modifier.fillMaxWidth()) {
                    StewardshipSuggestionCard(entry, suggestionScope, viewModel, selectedState, stateC, stateD)
                }
            }
            else -> {
                // Bank transaction row (default)
                val transaction = items[index] as BankTransactionRow
                val isFirst = index == 0
                // isLast compares with the size of extraA, not items, so extraA must be as long as
                // items for the bottom corners and the divider to land on the real last row.
                val isLast = index == (extraA as List<*>).size - 1
                // Rounding only the outer corners makes the rows read as one card: with three
                // rows, index 0 rounds the top, index 2 the bottom and index 1 neither, while a
                // single row rounds all four.
                val shape = RoundedCornerShape(
                    topStart = if (isFirst) AppDimens.cardRadius else 0.dp,
                    topEnd = if (isFirst) AppDimens.cardRadius else 0.dp,
                    bottomStart = if (isLast) AppDimens.cardRadius else 0.dp,
                    bottomEnd = if (isLast) AppDimens.cardRadius else 0.dp,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface, shape)
                ) {
                    val reviewMode = selectedState.value as Boolean
                    val noteState = extraD as MutableState<String?>
                    // The checkbox layout appears only in review mode and only for rows that need
                    // review; other rows keep the plain layout even in review mode.
                    if (reviewMode && transaction.needsReview) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val selectedIds = extraC as MutableState<Set<String>>
                            // The checkbox is checked when the shared set holds this transaction's
                            // originalId.
                            val checked = selectedIds.value.contains(transaction.originalId)
                            val onCheckedChange = remember(transaction) { ValueAction(transaction, 4, selectedIds) }
                            Checkbox(checked = checked, onCheckedChange = onCheckedChange)
                            Box(modifier = Modifier.weight(1f)) {
                                val value = noteState.value
                                val onClick = remember(transaction) { StateAction(transaction, 21, selectedIds) }
                                TransactionRow(transaction, value, onClick)
                            }
                        }
                    } else {
                        // Every row reads the same note state value.
                        val value = noteState.value
                        val viewModel = extraB as BankReviewViewModel
                        // Keyed on both the view model and the transaction, so either changing
                        // builds a new handler.
                        val onClick = remember(viewModel, transaction) { StateAction(viewModel, 22, transaction) }
                        TransactionRow(transaction, value, onClick)
                    }
                    // No divider follows the last row, so nothing is drawn over its rounded bottom
                    // edge.
                    if (!isLast) {
                        HorizontalDivider(color = ColorTokens.divider())
                    }
                }
            }
        }
    }
}
