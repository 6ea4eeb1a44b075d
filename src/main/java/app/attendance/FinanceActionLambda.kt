/*
 * Packs a kind code and four captured values into one two-argument function object, so many screen
 * calls and result callbacks share a single class. The secondary constructors place their
 * arguments into first through fourth in a fixed order. invoke then casts those slots back
 * according to kind and forwards them, often in a different order than they are stored. Most kinds
 * ignore invoke's two arguments and just call a screen function. Kinds 4, 14, 24 and 27 read those
 * arguments as a result, then update captured state or start a request.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.attendance2.CheckInViewModel
import app.finance.api.EncodedPayload
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import app.finance.ui2.ActionDispatcher
import app.finance.ui3.BankStatementSummaryCard
import app.finance.ui3.FieldSetterLambda
import app.finance.ui3.ManualAccountContent
import app.finance.ui3.ReportEditor
import app.finance.ui3.showEditDialog
import app.finance.ui3.showReasonDialog
import app.finance.ui3.showReportRow
import app.finance.ui4.AdminResetPanel
import app.finance.ui4.HouseholdDetailScreen
import app.finance.ui4.ManageClassesContent
import app.finance.ui4.PlanDetailScreen
import app.finance.ui4.ReceiptUploadItem
import app.finance.ui4.SermonEditContent
import app.finance.ui4.attachmentDialog
import app.finance.ui4.showImportScreen
import app.finance.ui4.showTransactionColumns
import app.finance.viewmodel.AddPettyCashTransaction
import app.finance.viewmodel.ChurchAccountsViewModel
import app.finance.viewmodel.PettyCashViewModel
import app.growth.ui.PlanEditorScreen
import app.growth.ui.CalmeVikAction
import app.growth.ui.setFlagState
import app.management.ui.Blob
import app.management.ui.Campuses3
import app.management.ui.ChurchAssetsApi
import app.management.ui.OrgChartScreen
import app.management.ui.SetStateAction2
import app.management.ui.confirmDialog
import app.management.ui.membersAccess
import app.management.ui.showAccessModal
import app.management.ui.showDisposalOptions
import app.management.ui.showLabeledDropdown
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.navigation.LambdaDispatcher
import app.calmevik.DevotionViewModel
import attendance.model.AttendanceSessionDetail
import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.management.model.PendingTablingRecord
import com.melvaza.churchos.membership.model.MemberDirectoryAdmin
import com.melvaza.churchos.network.APIClient
import java.io.File
import java.util.AbstractList
import kotlin.jvm.internal.Ref

/** Runs the screen call or result callback selected by [kind] with the four captured values. */
@Suppress("UNCHECKED_CAST")
internal class FinanceActionLambda(
    unused: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Stores action last, in fourth, with value, firstState and secondState in first to third;
     * kind is passed through, so it must name a branch that reads fourth as a callback.
     */
    constructor(action: () -> Unit, value: Any?, firstState: MutableState<*>, secondState: MutableState<*>, kind: Int) :
        this(0, kind, value, firstState, secondState, action)

    /**
     * Keeps the arguments in call order, viewModel in first through state in fourth; kinds 4 and
     * 24 read their slots in this layout.
     */
    constructor(viewModel: ViewModel, value: Any?, other: Any?, state: MutableState<*>, kind: Int) :
        this(0, kind, viewModel, value, other, state)

    /**
     * Always builds kind 9 and swaps the first two callbacks into third and second; branch 9 reads
     * third before second, so showReportRow receives onFirstChange, onSecondChange and
     * onThirdChange in their given order.
     */
    constructor(row: WeeklyReportRow, onFirstChange: (Nothing) -> Unit, onSecondChange: (Nothing) -> Unit, onThirdChange: (Nothing) -> Unit, unused: Int) :
        this(0, 9, row, onSecondChange, onFirstChange, onThirdChange)

    /**
     * Always builds kind 20 with firstAction in fourth; branch 20 reads fourth, second, third, so
     * membersAccess gets firstAction, secondAction, thirdAction in the order given here.
     */
    constructor(viewModel: LeadershipViewModel, firstAction: () -> Unit, secondAction: () -> Unit, thirdAction: () -> Unit, unused: Int) :
        this(0, 20, viewModel, secondAction, thirdAction, firstAction)

    /**
     * Always builds kind 21; branch 21 reads third, fourth, second, so OrgChartScreen receives
     * onSelect, firstAction, secondAction in that order.
     */
    constructor(viewModel: LeadershipViewModel, onSelect: (Nothing) -> Unit, firstAction: () -> Unit, secondAction: () -> Unit, unused: Int) :
        this(0, 21, viewModel, secondAction, onSelect, firstAction)

    /**
     * Moves function into third and extra into fourth, matching branches that pass third as the
     * screen's callback, such as kinds 7 and 19.
     */
    constructor(value: Any?, other: Any?, extra: Any?, function: Function<*>, unused: Int, kind: Int) :
        this(0, kind, value, other, function, extra)

    /**
     * arg1 and arg2 are read only by kinds 4, 14, 24 and 27; every other branch works from the
     * captured values alone.
     */
    public override operator fun invoke(arg1: Any?, arg2: Any?) {
        // Each branch casts the slots to the types its target expects, so pairing a kind with the
        // wrong constructor layout throws ClassCastException here; generic casts such as
        // MutableState<Any?> check only the raw type.
        when (kind) {
            0 -> {
                StatusEditor(first as AttendanceSessionDetail, second as CheckInViewModel, third as (Any?) -> Unit, fourth as () -> Unit)
            }
            1 -> {
                // The modifier is stored in fourth and the callback in third, so they are passed
                // in the reverse of storage order.
                datePickerField(first as String, second as String, fourth as Modifier, third as (Any?) -> Unit)
            }
            2 -> {
                // ManualAccountContent always receives the plain Modifier companion, not a
                // captured modifier.
                ManualAccountContent(first as ManualAccountRow, second as ChurchAccountsViewModel, fourth as () -> Unit, third as () -> Unit, Modifier)
            }
            3 -> {
                // second must be an ArrayList itself; any other list type fails the cast.
                BankStatementSummaryCard(first as BankStatementAccountSummary, second as ArrayList<*>, third as String, fourth as () -> Unit)
            }
            4 -> {
                val payload = arg1 as AddPettyCashTransactionPayload
                val file = arg2 as StatementFile
                // Only the request id of the detail response is used; it goes into the save block
                // and is also launchRequest's own argument.
                val requestId = (second as PettyCashDetailResponse).request.id
                // The two handlers each wrap a different captured state: third goes with the
                // statement file to ActionDispatcher, and fourth goes to FieldSetterLambda.
                val onSaved = ActionDispatcher(file, 10, third as MutableState<Any?>)
                val onFailed = FieldSetterLambda(12, fourth as MutableState<Any?>)
                val viewModel = first as PettyCashViewModel
                // Holds the outcome of the save block for the result handler.
                val outcome = Ref.ObjectRef<Any?>()
                // The same outcome reference is handed to both the dispatcher and the save block.
                viewModel.launchRequest(
                    LambdaDispatcher(outcome, onSaved, onFailed, 18),
                    AddPettyCashTransaction(viewModel, requestId, payload, outcome, null),
                    requestId
                )
            }
            5 -> {
                ReceiptUploadItem(first as StatementFile, second as (Any?, Any?) -> Unit, fourth as () -> Unit, third as () -> Unit)
            }
            6 -> {
                attachmentDialog(first as File, second as String, third as String, fourth as () -> Unit)
            }
            7 -> {
                showImportScreen(first as APIClient, second as EncodedPayload, third as (Any?) -> Unit, fourth as () -> Unit)
            }
            8 -> {
                showTransactionColumns(first as String, second as String, third as String, fourth as String)
            }
            9 -> {
                showReportRow(first as WeeklyReportRow, third as (Any?) -> Unit, second as (Any?) -> Unit, fourth as (Any?) -> Unit)
            }
            10 -> {
                showReasonDialog(first as FinanceApi, second as String, fourth as () -> Unit, third as (Any?) -> Unit)
            }
            11 -> {
                showEditDialog(first as FinanceApi, second as WeeklyReportRow, fourth as () -> Unit, third as (Any?) -> Unit)
            }
            12 -> {
                // All four slots pass to ReportEditor in storage order.
                ReportEditor(first as FinanceApi, second as WeeklyReportRow, third as WeeklyReportFormSettings, fourth as () -> Unit)
            }
            13 -> {
                PlanEditorScreen(first as DevotionViewModel, second as CalmeVikAction, fourth as () -> Unit, third as () -> Unit)
            }
            14 -> {
                // The flag in second is reset to false before branching, so it is cleared on both
                // outcomes.
                val enabled = arg1 as Boolean
                val message = arg2 as String?
                setFlagState(second as MutableState<Boolean>, false)
                // On success fourth runs before first; on failure the message, which may be null,
                // is stored in the third state.
                if (enabled) {
                    (fourth as () -> Unit).invoke()
                    (first as () -> Unit).invoke()
                } else {
                    (third as MutableState<String?>).value = message
                }
            }
            15 -> {
                PlanDetailScreen(first as String, second as DevotionViewModel, third as (Any?) -> Unit, fourth as () -> Unit)
            }
            16 -> {
                SermonEditContent(first as DevotionViewModel, second as String, fourth as () -> Unit, third as () -> Unit)
            }
            17 -> {
                confirmDialog(first as String, second as String, fourth as () -> Unit, third as () -> Unit)
            }
            18 -> {
                showDisposalOptions(first as ChurchAssetsApi, second as String, fourth as () -> Unit, third as () -> Unit)
            }
            19 -> {
                // The label is in first and the selected value in fourth, while third carries the
                // selection callback.
                showLabeledDropdown(first as String, second as AbstractList<*>, fourth as String, third as (Any?) -> Unit)
            }
            20 -> {
                membersAccess(first as LeadershipViewModel, fourth as () -> Unit, second as () -> Unit, third as () -> Unit)
            }
            21 -> {
                OrgChartScreen(first as LeadershipViewModel, third as (Any?) -> Unit, fourth as () -> Unit, second as () -> Unit)
            }
            22 -> {
                // The List<Nothing> cast checks only that first is a List; its elements are not
                // checked.
                Campuses3(first as List<Nothing>, second as LinkedHashMap<*, *>, fourth as () -> Unit, third as (Any?) -> Unit)
            }
            23 -> {
                showAccessModal(first as String, second as List<Nothing>, fourth as () -> Unit, third as (Any?, Any?) -> Unit)
            }
            24 -> {
                // Both member ids come from the call's arguments, and the pending motion's id
                // comes from the record captured in third.
                val proposerId = arg1 as String
                val seconderId = arg2 as String
                val pending = (third as PendingTablingRecord).id
                // The mutation callback wraps the boolean state in fourth and is handed to
                // recordMotion along with the ids.
                val mutationCallback = SetStateAction2(6, fourth as MutableState<Boolean>)
                (first as LeadershipViewModel).recordMotion(second as String, pending, proposerId, seconderId, mutationCallback)
            }
            25 -> {
                Blob(first as LeadershipViewModel, second as String, fourth as () -> Unit, third as (Any?) -> Unit)
            }
            26 -> {
                ManageClassesContent(first as List<Nothing>, second as List<Nothing>, third as (Any?) -> Unit, fourth as (Any?) -> Unit)
            }
            27 -> {
                // On success the text state is emptied, the flag is cleared and the optional
                // callback in fourth runs only when present; on failure a null message is replaced
                // by a fixed default text.
                val success = arg1 as Boolean
                val errorMessage = arg2 as String?
                if (success) {
                    (first as MutableState<String>).value = ""
                    (second as MutableState<Boolean>).value = false
                    (fourth as (() -> Unit)?)?.invoke()
                } else {
                    (third as MutableState<String?>).value = errorMessage ?: "Failed to send your request"
                }
            }
            28 -> {
                HouseholdDetailScreen(first as String, second as MembershipViewModel, fourth as () -> Unit, third as (Any?) -> Unit)
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here and passes all four
                // slots to AdminResetPanel in storage order.
                AdminResetPanel(first as String, second as String, third as MemberDirectoryAdmin, fourth as MembershipViewModel)
            }
        }
    }

}
