/*
 * Maps one integer kind to one of many screen, row or event calls, so a single two-argument
 * callback type can stand in for each of them. The three stored values are cast to the types the
 * chosen kind needs, and the call's own two arguments supply the composer for drawing kinds or
 * event data for the chapter, event-creation and BJ kinds. Three kinds draw nothing: the chapter
 * kind writes two states and opens a chapter on the view model, the event kind checks edit rights
 * and may launch a coroutine, and the BJ kind clears a state and forwards a selection. Each call
 * returns Unit whatever branch ran.
 */
package app.finance.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import app.finance.api.ReceiptExtractionResult
import app.finance.ui2.HubScreen
import app.finance.ui2.PollUi
import app.finance.ui3.CreateEventResultHandler
import app.finance.ui3.ReferenceList
import app.finance.ui3.ReportForm
import app.finance.ui3.StagedFileEntry
import app.finance.ui3.StewardshipRecordCard
import app.finance.ui3.TransactionAmountRow
import app.finance.ui3.categorySection
import app.finance.ui4.BudgetLineCard
import app.finance.ui4.CategoryCard
import app.finance.ui4.UnmatchedPanel
import app.finance.ui4.YearChipRow
import app.finance.ui4.renderReceiptItem
import app.finance.ui4.showBookSections
import app.finance.ui4.showReceiptDialog
import app.finance.viewmodel.ConfirmBudgetCoroutine
import app.finance.viewmodel.BankTransactionService
import app.finance.viewmodel.HierarchicalBudgetCategory
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.finance.viewmodel.ReconciliationViewModel
import app.form.ReportFormHandle
import app.growth.ui.DayItem
import app.attendance.HeadcountContent
import app.attendance.InfoRow
import app.management.ui.BdFigureHeads
import app.management.ui.ChurchAssetSummary
import app.management.ui.ChurchAssetsApi
import app.management.ui.DocumentVersionList
import app.management.ui.FlowDetailScreen
import app.management.ui.MemberRows
import app.management.ui.OpenPollsScreen
import app.management.ui.ServiceDetailsScreen
import app.management.ui.showAttachment
import app.management2.LeadershipViewModel
import app.notifications.SessionViewModel
import app.calmevik.DevotionViewModel
import app.ui.AuthScaffold
import app.ui.MemberSwitchContent
import app.ui.ChurchAssetDisposal
import app.ui.toggleOption
import attendance.model.AttendanceMemberSearchResult
import attendance.model.HeadcountReport
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.management.model.GovernanceDocumentDetailResponse
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.DemoSwitchState
import kotlinx.coroutines.launch

/**
 * Two-argument callback whose body is selected by [kind].
 *
 * For the composable kinds the arguments are the composer and the changed flags,
 * which are forwarded to the target composable; any kind not listed renders the
 * governance document versions.
 */
class ActionDispatcher2 private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the three values first and the kind last; the Int before the kind is not stored, so
     * two instances that differ only in that Int behave the same.
     */
    constructor(first: Any?, second: Any?, third: Any?, @Suppress("UNUSED_PARAMETER") unused: Int, kind: Int) : this(
        kind = kind,
        first = first,
        second = second,
        third = third,
    )

    // Variant where the state holder is passed before the second value.
    constructor(first: Any?, third: MutableState<*>, second: Any?, kind: Int) : this(
        kind = kind,
        first = first,
        second = second,
        third = third,
    )

    /**
     * Kind values run from 0 through 28 with no gaps; a kind outside that range is still accepted
     * by the constructors and reaches the default branch in invoke.
     */
    companion object {
        const val KIND_MEMBER_SW = 0
        const val KIND_TOGGLE_OPT = 1
        const val KIND_DEVOTION_CHAPTER = 2
        const val KIND_HUB_HEADER = 3
        const val KIND_NAV_HOST = 4
        const val KIND_POLL_OPTION = 5
        const val KIND_DISPOSE = 6
        const val KIND_INFO_ROW_2 = 7
        const val KIND_HEADCOUNT = 8
        const val KIND_TXN_ROW = 9
        const val KIND_CAT_SECTION_2 = 10
        const val KIND_UNMATCHED_PANEL = 11
        const val KIND_CAT_CARD_3 = 12
        const val KIND_BUDGET_LINE = 13
        const val KIND_YEAR_CHIP_ROW = 14
        const val KIND_REF_LIST = 15
        const val KIND_STEW_CARD_3 = 16
        const val KIND_RECEIPT_DIALOG = 17
        const val KIND_RECEIPT_ITEM = 18
        const val KIND_CREATE_EVENT = 19
        const val KIND_REPORT_FORM = 20
        const val KIND_BOOK_SEC = 21
        const val KIND_DAY_ITEM_3 = 22
        const val KIND_LEADERSHIP_FLOW = 23
        const val KIND_MEMBER_ROWS = 24
        const val KIND_BJ_MASTER = 25
        const val KIND_SERVICE_DET = 26
        const val KIND_SHOW_ATT = 27
        const val KIND_OPEN_POLLS = 28
    }

    /**
     * Nothing is checked before the casts: if a stored value or argument does not match the type
     * its kind expects, the cast throws when the callback is invoked, and a null cast to a
     * non-null type throws too. For the drawing kinds arg1 must be the Composer and arg2 is not
     * read; the changed flags given to each target are the fixed value written in its branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            // The roles of first, second and third are fixed per kind; here they are the session
            // view model, the demo switch state and the modifier.
            KIND_MEMBER_SW -> MemberSwitchContent(
                first as SessionViewModel,
                second as DemoSwitchState,
                third as Modifier,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            KIND_TOGGLE_OPT -> toggleOption(
                first as Function1<Any?, Unit>,
                second as Function1<Any?, Unit>,
                third as Modifier,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // Runs when a chapter is chosen: arg1 is the book and arg2 the chapter number. Both
            // states are written before the view model is asked to open the chapter, so choosing
            // chapter 3 of a book stores that book and 3, then calls openChapter(3, book.id,
            // null).
            KIND_DEVOTION_CHAPTER -> {
                val book = arg1 as BibleBook
                val chapter = arg2 as Int
                (second as MutableState<Any?>).value = book
                (third as MutableState<Any?>).value = chapter
                (first as DevotionViewModel).openChapter(chapter, book.id, null)
            }
            // The session view model comes with two one-argument callbacks.
            KIND_HUB_HEADER -> HubScreen(
                first as SessionViewModel,
                second as Function1<Any?, Unit>,
                third as Function1<Any?, Unit>,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // Here second must be a no-argument function, while third takes one argument.
            KIND_NAV_HOST -> AuthScaffold(
                first as SessionViewModel,
                second as () -> Unit,
                third as Function1<Any?, Unit>,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // Unlike the other drawing kinds, this target takes the flags first and the composer
            // last, and the callback in third comes before first and second.
            KIND_POLL_OPTION -> PollUi.renderPollScreen(
                updateChangedFlags(1),
                third as () -> Unit,
                first as SessionViewModel,
                second as String,
                arg1 as Composer
            )
            // first is a String given as the first argument, followed by two no-argument
            // callbacks.
            KIND_DISPOSE -> {
                ChurchAssetDisposal.dispose(
                    first as String,
                    second as () -> Unit,
                    third as () -> Unit,
                    arg1 as Composer,
                    updateChangedFlags(1)
                )
            }
            KIND_INFO_ROW_2 -> InfoRow(
                first as AttendanceMemberSearchResult,
                second as () -> Unit,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // The flag value differs from branch to branch, so moving or merging branches must
            // keep each value with its own call.
            KIND_HEADCOUNT -> HeadcountContent(
                first as HeadcountReport,
                second as () -> Unit,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(441)
            )
            KIND_TXN_ROW -> TransactionAmountRow(
                first as AccountTransaction,
                second as String,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            KIND_CAT_SECTION_2 -> categorySection(
                first as String,
                second as List<String>,
                third as String,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // The reconciliation view model is passed with a String and a no-argument callback.
            KIND_UNMATCHED_PANEL -> UnmatchedPanel(
                first as ReconciliationViewModel,
                second as String,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(9)
            )
            // This kind and the next share the callback type in third, which receives a
            // HierarchicalBudgetCategory.
            KIND_CAT_CARD_3 -> CategoryCard(
                first as HierarchicalBudgetSubSection,
                second as () -> Unit,
                third as Function1<HierarchicalBudgetCategory,Unit>,
                arg1 as Composer,
                updateChangedFlags(9)
            )
            KIND_BUDGET_LINE -> BudgetLineCard(
                first as HierarchicalBudgetCategory,
                second as () -> Unit,
                third as Function1<HierarchicalBudgetCategory,Unit>,
                arg1 as Composer,
                updateChangedFlags(57)
            )
            // first is the list of year values and third receives the chosen Int.
            KIND_YEAR_CHIP_ROW -> YearChipRow(
                first as List<Int>,
                second as () -> Unit,
                third as Function1<Int,Unit>,
                arg1 as Composer,
                updateChangedFlags(49)
            )
            KIND_REF_LIST -> ReferenceList(
                first as List<String>,
                second as String,
                third as Modifier,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // The FinanceApi instance in first is passed through as the card's first argument, and
            // third receives a StewardshipRecord.
            KIND_STEW_CARD_3 -> StewardshipRecordCard(
                first as FinanceApi,
                second as StewardshipRecord,
                third as Function1<StewardshipRecord,Unit>,
                arg1 as Composer,
                updateChangedFlags(385)
            )
            // second receives a StewardshipRecord and third is a no-argument callback.
            KIND_RECEIPT_DIALOG -> showReceiptDialog(
                first as ReceiptExtractionResult,
                second as Function1<StewardshipRecord, Unit>,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(385)
            )
            KIND_RECEIPT_ITEM -> renderReceiptItem(
                first as StagedFileEntry,
                second as () -> Unit,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(9)
            )
            // Event data comes from both call arguments here: arg1 carries the budget flag and
            // arg2 the caller's result callback.
            KIND_CREATE_EVENT -> {
                // The handler wraps the callback from arg2 together with the state in third; it is
                // built before the permission check so that both the refusal and the coroutine
                // report through the same object.
                CreateEventResultHandler(
                    arg2 as Function1<kotlin.Unit, kotlin.Unit>,
                    third as MutableState<kotlin.Unit>,
                    0
                ).also { handler ->
                    val vm = first as BankTransactionService
                    // Tells the coroutine whether the row is to be confirmed as budget.
                    val isBudget = arg1 as Boolean
                    // The bank row the action applies to.
                    val row = second as BankTransactionRow
                    // When editing is not allowed the handler is called at once with false and a
                    // message, and no coroutine is started.
                    if (!vm.canEdit) {
                        handler.invoke(false, "You don't have permission to edit transactions.")
                    } else {
                        // Otherwise the confirm work runs on the service's viewModelScope, so it
                        // is cancelled when that view model is cleared; the service, handler, row
                        // and flag are all handed to it.
                        vm.viewModelScope.launch(
                            block = ConfirmBudgetCoroutine(vm, handler, row, isBudget)
                        )
                    }
                }
            }
            // The form handle in third is passed on unchanged.
            KIND_REPORT_FORM -> ReportForm(
                first as WeeklyReportRow,
                second as Function1<WeeklyReportRow,Unit>,
                third as ReportFormHandle,
                arg1 as Composer,
                updateChangedFlags(433)
            )
            // third receives both the chosen book and an Int.
            KIND_BOOK_SEC -> showBookSections(
                first as List<BibleBook>,
                second as String,
                third as Function2<BibleBook,Int,Unit>,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // third receives an Int, and second is a no-argument callback.
            KIND_DAY_ITEM_3 -> DayItem(
                first as CalmeVikDay,
                second as () -> Unit,
                third as Function1<Int, Unit>,
                arg1 as Composer,
                updateChangedFlags(433)
            )
            // The leadership view model is passed with a flow descriptor and a no-argument
            // callback.
            KIND_LEADERSHIP_FLOW -> FlowDetailScreen(
                first as LeadershipViewModel,
                second as WorkflowFlowDescriptor,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(9)
            )
            // first is a String, second the figure heads and third a list of strings.
            KIND_MEMBER_ROWS -> MemberRows(
                first as String,
                second as BdFigureHeads,
                third as List<String>,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // arg1 is a non-null code and arg2 a full name that may be null. The state in third is
            // cleared to null before the callback in first receives the line from second with the
            // code and name, so the cleared state is already in place when the callback runs.
            KIND_BJ_MASTER -> {
                val code = arg1 as String; val fullName = arg2 as String?
                (third as MutableState<Any?>).value = null
                (first as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit>).invoke(second as BjMasterDetail.Line, code, fullName)
            }
            // Takes the assets API with a no-argument and a one-argument callback.
            KIND_SERVICE_DET -> ServiceDetailsScreen(
                first as ChurchAssetsApi,
                second as () -> Unit,
                third as Function1<Any?, Unit>,
                arg1 as Composer,
                updateChangedFlags(433)
            )
            // The asset summary in second is passed with the same API type used by the service
            // details kind.
            KIND_SHOW_ATT -> showAttachment(
                first as ChurchAssetsApi,
                second as ChurchAssetSummary,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            // first is the APIClient; second takes one argument and third none.
            KIND_OPEN_POLLS -> OpenPollsScreen(
                first as APIClient,
                second as Function1<Any?, Unit>,
                third as () -> Unit,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            else -> DocumentVersionList(
                first as LeadershipViewModel,
                second as String,
                third as GovernanceDocumentDetailResponse,
                arg1 as Composer,
                updateChangedFlags(9)
            )
        }
        // The value of each branch, including the handler built by the event kind, is dropped;
        // invoke returns Unit in every case.
        return Unit
    }
}
