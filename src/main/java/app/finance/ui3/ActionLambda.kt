/*
 * Wraps many different click actions in one function object and picks the action by the integer
 * kind. Each branch casts the two untyped values, first and second, to the types that action
 * expects. It then writes a Compose state, passes a field of an item to a callback, calls a view
 * model, or launches a coroutine in a view model's scope. Callers must pair each kind with values
 * of matching types. A mismatch is not caught at construction; it throws ClassCastException only
 * when the click runs.
 */
package app.finance.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.finance.api.StatementFile
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.finance.viewmodel.BankTransactionService
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.TopUpCoroutine
import app.growth.ui.BibleStudyMethod
import app.growth.ui.EditPlanAction
import app.growth.ui.ImportReviewAction
import app.growth.ui.SermonDetail
import app.calmevik.DevotionViewModel
import app.calmevik.ToggleCalmeVikEntry
import com.melvaza.churchos.finance.model.FinanceActivityTransaction
import com.melvaza.churchos.finance.model.FinanceCategoryAmount
import com.melvaza.churchos.finance.model.FinanceReportSummary
import com.melvaza.churchos.finance.model.FinanceReportType
import com.melvaza.churchos.finance.model.MonthlyFundSummary
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData
import com.melvaza.churchos.finance.model.PaymentVoucherListRow
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.finance.model.PettyCashTahunanLine
import com.melvaza.churchos.finance.model.PettyCashTahunanRequestRow
import com.melvaza.churchos.finance.model.PettyCashTopUpToConfirm
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.growth.model.BiblePassageAttributionLink
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.growth.model.CalmeVikEntry
import com.melvaza.churchos.growth.model.CalmeVikRecord
import kotlinx.coroutines.launch

/** Click handlers of several screens in one class; [kind] selects the handler. */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : () -> Unit {

    /**
     * Kinds 0 to 28 each have their own branch. Any other value, negative ones included, reaches
     * the final branch, which writes a CalmeVikDay.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val label = (second as FinanceCategoryAmount).label
                (first as (String) -> Unit)(label)
            }
            // In this branch first is the new value and second is the state it goes into. The
            // roles of first and second change between branches, so check each branch before
            // building an instance.
            1 -> (second as MutableState<FinanceActivityTransaction>).value = first as FinanceActivityTransaction
            2 -> (second as MutableState<FinanceReportType>).value = first as FinanceReportType
            3 -> {
                val id = (second as FinanceReportSummary).id
                (first as (String) -> Unit)(id)
            }
            4 -> {
                // The page is read from the int state when the click happens, not when the object
                // is built, so the current value is used.
                val page = (second as MutableIntState).intValue
                (first as FinanceReconciliationViewModel).loadReports(page)
            }
            5 -> {
                val month = (second as MonthlyFundSummary).month
                (first as (String) -> Unit)(month)
            }
            6 -> {
                val sourceId = (first as PaymentVoucherDetailData).sourceId
                (second as MutableState<Any?>).value = sourceId
            }
            7 -> {
                val id = (first as PaymentVoucherListRow).id
                (second as MutableState<Any?>).value = id
            }
            8 -> (second as MutableState<PayrollStaffMember>).value = first as PayrollStaffMember
            9 -> {
                val files = first as MutableState<List<StatementFile>>
                // Every file whose id matches is dropped, duplicates included. A new list is
                // assigned instead of mutating the old one, so observers of the state see the
                // change.
                files.value = files.value.filter { it.id != (second as StatementFile).id }
            }
            10 -> {
                val id = (second as PettyCashTopUpToConfirm).id
                val viewModel = first as PettyCashViewModel
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared. The string and null are passed on to TopUpCoroutine unchanged.
                viewModel.viewModelScope.launch(block = TopUpCoroutine(viewModel, id, "confirm", null))
            }
            11 -> (second as MutableState<PettyCashFundEntry>).value = first as PettyCashFundEntry
            12 -> {
                val id = (second as PettyCashFundEntry).id
                val viewModel = first as PettyCashViewModel
                // Same launch as the confirm branch, with "unmatch" as the string argument.
                viewModel.viewModelScope.launch(block = TopUpCoroutine(viewModel, id, "unmatch", null))
            }
            13 -> {
                val id = (second as PettyCashRequestRow).id
                (first as PettyCashViewModel).loadRequestDetail(id)
            }
            14 -> {
                val id = (second as PettyCashTahunanRequestRow).id
                (first as (String) -> Unit)(id)
            }
            15 -> (second as MutableState<PettyCashTahunanLine>).value = first as PettyCashTahunanLine
            16 -> {
                // Wraps the state given as second in a StateAction of kind 9, then hands it to the
                // two-argument callback together with false.
                val action = StateAction(9, second as MutableState<Any?>)
                (first as (Boolean, Any) -> Unit)(false, action)
            }
            17 -> {
                val viewModel = first as BankTransactionService
                val month = second as String
                // The String given as second goes straight into the service's categoryFilter
                // state.
                viewModel.categoryFilter.value = month
            }
            18 -> {
                val line = WeeklyForeignCurrencyLine("", "", "")
                // List plus returns a new list and leaves the input unchanged. For example, two
                // lines become three, the last with all fields empty.
                val lines = (second as List<WeeklyForeignCurrencyLine>) + line
                (first as (List<WeeklyForeignCurrencyLine>) -> Unit)(lines)
            }
            19 -> {
                // toList takes a copy, so later changes to the snapshot list do not reach what the
                // callback got.
                val items = (second as SnapshotStateList<Any?>).toList()
                (first as (List<Any?>) -> Unit)(items)
            }
            20 -> {
                (first as MutableFloatState).floatValue = 1.0f
                (second as MutableState<Offset>).value = Offset.Zero
            }
            21 -> (second as MutableState<Any?>).value = first
            22 -> (first as (BibleStudyMethod) -> Unit)(second as BibleStudyMethod)
            23 -> {
                val context = first as Context
                val link = second as BiblePassageAttributionLink
                try {
                    // Any exception from startActivity, for instance when no app can handle the
                    // URL, is caught and ignored, so the click then does nothing.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link.url)))
                } catch (e: Exception) {
                }
            }
            24 -> {
                val reference = (second as CalmeVikEntry).reference
                (first as (String) -> Unit)(reference)
            }
            25 -> {
                val reference = (second as DailyDevotionEntry).reference
                (first as (String) -> Unit)(reference)
            }
            26 -> {
                // Appends the destination to the end of the snapshot list.
                val destination = SermonDetail((second as ImportReviewAction).id)
                (first as SnapshotStateList<Any>).add(destination)
            }
            27 -> {
                val viewModel = first as DevotionViewModel
                val entry = second as CalmeVikEntry
                val completedIds = viewModel.completedEntryIds
                // The change is made on a copy of the set of completed ids. The new set is then
                // assigned, so the UI updates before the coroutine runs.
                val current = completedIds.value.toMutableSet()
                val isCompleted = current.contains(entry.id)
                if (isCompleted) {
                    current.remove(entry.id)
                } else {
                    current.add(entry.id)
                }
                completedIds.value = current
                // isCompleted holds the state before the toggle. For example, an id that was in
                // the set is removed and true is passed.
                viewModel.viewModelScope.launch(block = ToggleCalmeVikEntry(viewModel, entry, isCompleted))
            }
            28 -> {
                // Only the record's id is carried into the EditPlanAction handed to the callback.
                val action = EditPlanAction((second as CalmeVikRecord).id)
                (first as (Any) -> Unit)(action)
            }
            else -> (second as MutableState<CalmeVikDay>).value = first as CalmeVikDay
        }
    }
}
