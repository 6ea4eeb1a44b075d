/*
 * Packs one of many small UI actions into a single invokable object: the caller gives a target, a
 * payload and a case number, and invoking it casts target and payload to the types that case
 * expects and performs that one action. Most cases either pass a value from the payload to a
 * stored lambda, write an id or a wrapped item into a Compose MutableState, or start view model
 * work in its viewModelScope. Nothing is kept between calls, and an instance always runs the same
 * case because caseIndex never changes, so it can be handed to Compose as a zero-argument click or
 * dismiss handler.
 */
package app.finance.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.bank.FundHolder
import app.finance.viewmodel.ReconciliationViewModel
import app.finance.leadership.FinanceViewModelLeadership
import app.finance.options.FinanceChoice
import app.finance.options.KnownOption
import app.finance.api.BankStatementParser
import app.finance.ui2.DeleteItem
import app.finance.ui2.TodayAction
import app.finance.ui3.CategoryItem
import app.finance.ui3.DuplicateRefusalPair
import app.finance.ui3.FundItem
import app.finance.ui3.FundReviewAction
import app.finance.ui3.GateRefusalResult
import app.finance.ui3.OpeningOtherFund
import app.finance.ui3.OpeningUnitRow
import app.finance.ui3.UnitRow
import app.management2.LeadershipViewModel
import app.navigation.ModuleBarTab
import app.notifications.SessionViewModel
import app.session.SessionController
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.finance.model.AccountTransactionAttachment
import com.melvaza.churchos.finance.model.BankReviewOpenRefund
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.DirectPaymentRow
import com.melvaza.churchos.finance.model.DirectPaymentSuggestion
import com.melvaza.churchos.finance.model.EventGateChoice
import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.StatementAccountMatch
import com.melvaza.churchos.finance.model.WithdrawalListRow
import com.melvaza.churchos.finance.model.WithdrawalPaymentStep
import kotlinx.coroutines.launch

/**
 * target and payload are untyped, and their real types are fixed by caseIndex; a mismatched
 * pairing is not caught at construction and only shows up as a ClassCastException when invoke
 * casts it.
 */
class DispatchingAction(
    private val target: Any?,
    private val caseIndex: Int,
    private val payload: Any?,
) : () -> Any? {
    /**
     * Case 10 returns the value produced from its target and payload; every other case falls
     * through to return Unit.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val ctx = target as Context
                val rel = payload as AndroidVersionInfo?
                runCatching {
                    // Any exception from parsing the link or starting the activity is caught by
                    // runCatching and dropped, so a failed launch leaves the screen as it was;
                    // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a Context that is not
                    // an Activity.
                    ctx.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(rel?.downloadUrl))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            1 -> {
                val vm = target as LeadershipViewModel
                // Clears the error in the view model's state holder first and then the session
                // controller's error, so one dismiss resets both.
                vm.stateHolder.setError(null)
                (payload as SessionController).clearError()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onTabSelected = target as (String) -> Unit
                val tab = payload as ModuleBarTab
                onTabSelected(tab.tabId)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<DeleteItem?>
                // target may be null, so this one case both selects an item for deletion and
                // clears that selection.
                mutableState.value = target as DeleteItem?
            }
            4 -> {
                val tierState = target as ServerEnvironmentOptions
                // The notifications key is marked shown before the Boolean state is raised to
                // true.
                tierState.markShown("notifications")
                @Suppress("UNCHECKED_CAST")
                val telemetryState = payload as MutableState<Boolean>
                telemetryState.value = true
            }
            5 -> {
                val vm = target as SessionViewModel
                val lang = payload as String
                // The language is handed to the view model before preferences are refreshed, so
                // the refresh runs after the new language is set.
                vm.setAppLanguage(lang)
                vm.refreshUserPreferences()
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = target as (String) -> Unit
                val action = payload as TodayAction
                onAction(action.id)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<String?>
                val choice = target as KnownOption
                mutableState.value = choice.id
            }
            8 -> {
                val vm = target as FinanceViewModelLeadership
                val mutableSession = payload as String
                // fetchSession runs in viewModelScope, so it is tied to the view model rather than
                // the calling composable, and invoke returns before the fetch finishes.
                vm.viewModelScope.launch { vm.fetchSession(mutableSession) }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<Set<String>>
                val current = mutableState.value
                val choice = target as FinanceChoice
                // Toggles membership: with {"a"}, choosing "a" gives {} and choosing "b" gives
                // {"a", "b"}; a new set is assigned instead of changing the old one.
                val newValue = if (current.contains(choice.id)) current - choice.id else current + choice.id
                mutableState.value = newValue
            }
            10 -> {
                val errorMap = target as R6.n_2
                val error = payload as String
                // The only branch that returns its own result instead of Unit.
                return errorMap.b(error)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (AccountTransactionAttachment) -> Unit
                cb(payload as AccountTransactionAttachment)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (ManualAccountRow) -> Unit
                cb(payload as ManualAccountRow)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<String?>
                val refund = target as BankReviewOpenRefund
                mutableState.value = refund.id
            }
            14 -> {
                val vm = target as ReconciliationViewModel
                // The id is nullable and is passed to loadLedger unchanged inside viewModelScope.
                val id = payload as String?
                vm.viewModelScope.launch { vm.loadLedger(id) }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (StatementAccountMatch) -> Unit
                cb(payload as StatementAccountMatch)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = payload as MutableState<String?>
                val statement = target as FinanceSnapshotStatement
                // The statement date and the transaction dates, kept in the statement's order, go
                // to the parser; the String? it returns is written to the state, so a null result
                // clears it.
                val result = BankStatementParser.findHeaderLineDates(
                    statementDate = statement.statementDate,
                    transactionDates = statement.transactions.map { it.date },
                )
                cb.value = result
            }
            17 -> {
                val holder = target as FundHolder
                @Suppress("UNCHECKED_CAST")
                val cb = payload as MutableState<CategoryItem>
                cb.value = CategoryItem(holder)
            }
            18 -> {
                // Same as case 17, except the holder is read from the review action.
                val holder = (target as FundReviewAction).holder
                @Suppress("UNCHECKED_CAST")
                val cb = payload as MutableState<CategoryItem>
                cb.value = CategoryItem(holder)
            }
            19 -> {
                val unitChoice = target as OpeningUnitRow
                @Suppress("UNCHECKED_CAST")
                val cb = payload as MutableState<UnitRow>
                cb.value = UnitRow(unitChoice)
            }
            20 -> {
                val fundChoice = target as OpeningOtherFund
                @Suppress("UNCHECKED_CAST")
                val cb = payload as MutableState<FundItem>
                cb.value = FundItem(fundChoice)
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val onCount = target as () -> Unit
                // target runs first and payload second, both with no arguments.
                onCount()
                @Suppress("UNCHECKED_CAST")
                (payload as () -> Unit)()
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (ClaimAttachment) -> Unit
                cb(payload as ClaimAttachment)
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<String?>
                val withdrawal = target as WithdrawalListRow
                mutableState.value = withdrawal.id
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<String?>
                val step = target as WithdrawalPaymentStep
                mutableState.value = step.voucherId
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (String) -> Unit
                // Only the row id reaches the callback, not the row itself.
                cb((payload as DirectPaymentRow).id)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val mutableState = payload as MutableState<String?>
                val suggestion = target as DirectPaymentSuggestion
                mutableState.value = suggestion.budgetLineId
            }
            27 -> {
                val pair = target as DuplicateRefusalPair
                @Suppress("UNCHECKED_CAST")
                val reasonField = payload as MutableState<String>
                // Surrounding whitespace is trimmed before the callback, e.g. "  same donor "
                // becomes "same donor"; a blank field is passed on as an empty string.
                pair.callback(reasonField.value.trim())
            }
            28 -> {
                val dialog = target as GateRefusalResult
                val choice = payload as EventGateChoice
                // A chosen option resolves the dialog with only relatedId set.
                dialog.onResolved(EventGateExtra(relatedId = choice.id))
            }
            else -> {
                // Any caseIndex not listed above, including negatives or values over 28, lands
                // here and resolves the dialog with only a trimmed reason.
                val dialog = target as GateRefusalResult
                @Suppress("UNCHECKED_CAST")
                val reasonField = payload as MutableState<String>
                dialog.onResolved(EventGateExtra(reason = reasonField.value.trim()))
            }
        }
        return Unit
    }
}
