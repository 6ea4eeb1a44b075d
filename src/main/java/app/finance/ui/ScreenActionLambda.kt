/*
 * Packs one of many screen actions into a single two-argument function: a case number plus five
 * untyped slots. Each secondary constructor places its typed arguments into the slots in a fixed
 * arrangement, and the matching branch casts them back to those types. A constructor and its
 * branch must agree, or a ClassCastException follows at call time. invoke treats case 8 as a
 * completion callback taking a success flag and an error, and case 12 as a submit handler taking
 * two ids. Every other case runs the composable content with the composer and change flags it
 * receives.
 */
package app.finance.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.attendance.AttendanceMemberRow
import attendance.model.AttendanceRosterMember
import app.attendance2.CheckInViewModel
import app.finance.data.ProgressEntry
import app.finance.data.ProgressSummary
import app.finance.data.UnitSummary
import app.finance.model.BankReviewLineItem
import app.finance.model.PFSnapshot
import app.finance.ui2.HubScreens
import app.finance.ui3.ManualAccountScreens
import app.finance.ui4.BalanceSheetContent
import app.finance.ui4.ProgressComposables
import app.finance.ui4.SermonScreens
import app.finance.ui4.StatementImportScreens
import app.finance.ui4.UnitScreens
import app.finance.ui4.WithdrawalPayeeUi
import app.finance.viewmodel.ChurchAccountsViewModel
import app.growth.ui.setInProgress
import app.hub.HubCardData
import app.management.ui.AnnouncementSelectionHandler
import app.management.ui.BudgetScreens2
import app.management.ui.GovernanceScreens
import app.management2.LeadershipViewModel
import app.ministry.MinistryViewModel
import ministry.ui.MinistryScreens
import app.calmevik.DevotionViewModel
import app.ui.text.SolutionItem
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.BalanceSheetData
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.management.model.MeetingDetailResponse

/**
 * Multi-purpose screen action lambda; the case selects which action runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenActionLambda private constructor(
    private val case: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Case 6 puts the label first, the summary second, onChange third, the entry fourth and
     * onSelect fifth, which is the arrangement the case 6 branch reads back.
     */
    constructor(
        summary: ProgressSummary,
        entry: ProgressEntry,
        label: String,
        onChange: (Any?) -> Unit,
        onSelect: (Any?) -> Unit,
        changed: Int,
    ) : this(6, label, summary, onChange, entry, onSelect)

    /**
     * Case 3 stores the view model first and the row second; the branch passes onEdit (third),
     * then onDelete (fifth), and the modifier (fourth) last.
     */
    constructor(
        row: ManualAccountRow,
        viewModel: ChurchAccountsViewModel,
        onEdit: () -> Unit,
        onDelete: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(3, viewModel, row, onEdit, modifier, onDelete)

    /**
     * Case 7 puts the label first, then form, onChange, payees and details in slots two to five,
     * matching the PayeeSection branch.
     */
    constructor(
        form: WithdrawalPayeeForm,
        onChange: (Any?) -> Unit,
        payees: List<*>,
        details: SavedPayeeDetails,
        label: String,
        changed: Int,
    ) : this(7, label, form, onChange, payees, details)

    /**
     * Case 12 draws nothing: invoke uses the view model, the meeting response for its minutes id,
     * and the two states to submit an approval.
     */
    constructor(
        viewModel: LeadershipViewModel,
        label: String,
        response: MeetingDetailResponse,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(12, label, viewModel, response, firstState, secondState)

    /**
     * The caller supplies the case; label goes first, subject second, action third, extra fourth
     * and trailing fifth, which is the arrangement the case 0 and case 2 branches read.
     */
    constructor(
        subject: Any?,
        label: Any?,
        action: Function<*>,
        extra: Any?,
        trailing: Function<*>,
        changed: Int,
        case: Int,
    ) : this(case, label, subject, action, extra, trailing)

    /**
     * Puts onChange third, extra fourth and onClick fifth, the arrangement used by cases 2 and 4,
     * where the fourth slot holds a view model or a string.
     */
    constructor(
        subject: Any?,
        label: String,
        extra: Any?,
        onClick: () -> Unit,
        onChange: (Any?) -> Unit,
        changed: Int,
        case: Int,
    ) : this(case, label, subject, onChange, extra, onClick)

    /**
     * Puts onChange third, the snapshot fourth and the three-argument action fifth, as the
     * statement import branches (case 14 and the default) expect.
     */
    constructor(
        subject: Any?,
        label: String,
        snapshot: PFSnapshot,
        onChange: (Any?) -> Unit,
        onAction: (Any?, Any?, Any?) -> Unit,
        changed: Int,
        case: Int,
    ) : this(case, label, subject, onChange, snapshot, onAction)

    /**
     * Case 8 uses the label as the value stored on success; the progress, result and error states
     * sit in slots three to five.
     */
    constructor(
        label: String,
        onDone: () -> Unit,
        progressState: MutableState<*>,
        resultState: MutableState<*>,
        errorState: MutableState<*>,
    ) : this(8, label, onDone, progressState, resultState, errorState)

    /**
     * Stores the arguments unchanged in slot order, for branches such as 1, 9, 10, 11 and 13 whose
     * first slot is a string.
     */
    constructor(
        label: String,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        changed: Int,
        case: Int,
    ) : this(case, label, second, third, fourth, fifth)

    /**
     * invoke takes cases 8 and 12 before content runs, so they have no branch here; any case
     * without its own branch reaches LineItemRow.
     */
    private val content: @Composable () -> Unit = {
        when (case) {
            // The fifth slot must itself be a composable lambda, because it is cast to @Composable
            // () -> Unit.
            0 -> SolutionItem(
                second as SolutionDefinition,
                first as String,
                third as (Any?) -> Unit,
                fourth as Modifier,
                fifth as @Composable () -> Unit,
            )
            1 -> HubScreens.HubCard(
                first as String, second as String, third as String, fourth as String, fifth as HubCardData
            )
            // Case 2 passes the view model (fourth) and the no-argument action (fifth) before the
            // change callback (third).
            2 -> AttendanceMemberRow(
                second as AttendanceRosterMember,
                first as String,
                fourth as CheckInViewModel,
                fifth as () -> Unit,
                third as (Any?) -> Unit,
            )
            3 -> ManualAccountScreens.ManualAccountItem(
                second as ManualAccountRow, first as ChurchAccountsViewModel, third as () -> Unit, fifth as () -> Unit, fourth as Modifier,
            )
            // Case 4 reads the same arrangement as case 2, except that the fourth slot holds a
            // string.
            4 -> UnitScreens.UnitSummaryCard(
                second as UnitSummary, first as String, fourth as String, fifth as () -> Unit, third as (Any?) -> Unit
            )
            5 -> BalanceSheetContent(
                second as BalanceSheetData,
                first as () -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
            )
            6 -> ProgressComposables.ProgressSection(
                second as ProgressSummary, fourth as ProgressEntry, first as String, third as (Any?) -> Unit, fifth as (Any?) -> Unit
            )
            7 -> WithdrawalPayeeUi.PayeeSection(
                second as WithdrawalPayeeForm,
                third as (Any?) -> Unit,
                fourth as List<*>,
                fifth as SavedPayeeDetails,
                first as String,
            )
            9 -> SermonScreens.SermonEditor(
                first as String,
                second as DevotionViewModel,
                third as (Any?) -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
            )
            10 -> BudgetScreens2.BudgetItem(
                first as String, second as String, third as String, fourth as () -> Unit, fifth as () -> Unit
            )
            11 -> GovernanceScreens.GovernanceSection(
                first as String,
                second as String,
                third as String,
                fourth as String,
                fifth as @Composable () -> Unit,
            )
            13 -> MinistryScreens.MinistryDetail(
                first as String, second as String, third as String, fourth as MinistryViewModel, fifth as () -> Unit
            )
            // Case 14 passes a whole list of line items; the default branch passes a single
            // BankReviewLineItem with the same snapshot and callbacks.
            14 -> StatementImportScreens.LineItemList(
                second as List<*>, first as String, fourth as PFSnapshot, third as (Any?) -> Unit, fifth as (Any?, Any?, Any?) -> Unit
            )
            else -> StatementImportScreens.LineItemRow(
                second as BankReviewLineItem,
                first as String,
                fourth as PFSnapshot,
                third as (Any?) -> Unit,
                fifth as (Any?, Any?, Any?) -> Unit,
            )
        }
    }

    /**
     * In the content path p0 must be a Composer and p1 a boxed Int, because p1 is cast straight to
     * Int rather than through Number.
     */
    override fun invoke(p0: Any?, p1: Any?) {
        when (case) {
            // The in-progress flag is cleared first, so both outcomes stop the progress state
            // before anything else changes.
            8 -> {
                val success = p0 as Boolean
                val error = p1 as String?
                setInProgress(third as MutableState<Boolean>, false)
                // On success the label, not p1, is written to the result state and then onDone
                // runs; on failure only the error state changes, so an earlier result stays in
                // place.
                if (success) {
                    (fourth as MutableState<String?>).value = first as String
                    (second as () -> Unit).invoke()
                } else {
                    (fifth as MutableState<String?>).value = error
                }
            }
            12 -> {
                val proposerId = p0 as String
                val seconderId = p1 as String
                // The minutes id comes from the stored meeting response, while both member ids
                // arrive with each call.
                val minutesId = (third as MeetingDetailResponse).minutes.id
                val viewModel = second as LeadershipViewModel
                // The handler is built from the same view model and both stored states, then
                // passed as the completion argument of the submit call.
                val onComplete = AnnouncementSelectionHandler(
                    viewModel,
                    fourth as MutableState<*>,
                    fifth as MutableState<*>,
                    1,
                )
                viewModel.submitMinutesApproval(first as String, minutesId, proposerId, seconderId, onComplete)
            }
            // A composable lambda takes the composer and the change flags as its arguments.
            else -> (content as (Composer, Int) -> Unit).invoke(p0 as Composer, p1 as Int)
        }
    }
}
