/*
 * Runs one of many small UI actions picked by an integer kind, so that a single callback type can
 * serve many Compose screens. invoke switches on kind and casts the three captured arguments to
 * whatever that branch expects. If a caller pairs a kind with the wrong arguments, it fails with
 * ClassCastException only when the callback fires. Branches write Compose MutableState values,
 * forward to captured lambdas, launch coroutines in a view model or caller scope, or start Android
 * UI such as a share chooser, a date picker or a print job. Any kind not matched by 0 through 28
 * falls to the Bible search branch.
 */
package app.finance.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.attendance.StartupCoroutine
import app.attendance2.LocationViewModel
import app.budget.WidgetListSync
import attendance.model.ActiveAttendanceFamilyMember
import app.dashboard2.DashboardViewModel
import app.dashboard2.SavePreferencesAction
import app.network.ServerEnvironmentOptions
import app.finance.forms.ActionHolder
import app.finance.ui3.ActionItem
import app.finance.ui3.DatePickerCallback
import app.finance.ui3.FieldSetterLambda
import app.finance.ui3.ScreenCallback
import app.finance.ui3.SignatureSlotState
import app.finance.ui3.StateHolder
import app.finance.ui4.RefundScreens
import app.finance.ui4.openBook
import app.finance.viewmodel.UnlockPeriod
import app.finance.viewmodel.FinancePeriodsViewModel
import app.finance.viewmodel.MatchSession
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.ReconciliationViewModel
import app.finance.viewmodel.DeletePettyCashAttachmentJob
import app.finance.viewmodel.TopUpCoroutine
import app.notifications.SessionViewModel
import app.calmevik.DevotionViewModel
import app.ui.focus.SheetController
import com.melvaza.churchos.finance.model.BankReviewOriginal
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.DepartmentFundBudgetCodeRow
import com.melvaza.churchos.finance.model.ForeignBankOption
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashTopUpCandidate
import com.melvaza.churchos.finance.model.PettyCashTopUpToConfirm
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyVerifierSigner
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.growth.model.BibleSearchHit
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens: [kind] selects the action to run and
 * [arg0], [arg1] and [arg2] hold the values it captured.
 */
class FinanceActionLambda(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = arg0 as MutableState<String?>
                val alias = arg2 as String
                selected.value = alias
                val sp = (arg1 as SessionViewModel)
                    .storage.preferences()
                // The UI state is set before the preferences write. apply() writes asynchronously,
                // so the stored alias is not guaranteed to be on disk when invoke returns.
                sp.edit().putString("rr_default_launch_context", alias).apply()
            }

            1 -> {
                val options = arg1 as ServerEnvironmentOptions
                options.select(arg2 as String)
                // The Boolean state is set to true only after select has returned without
                // throwing.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<Boolean>).value = true
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val seed = arg0 as MutableState<Set<String>>
                @Suppress("UNCHECKED_CAST")
                val onCheckIn = arg1 as (List<String>) -> Unit
                @Suppress("UNCHECKED_CAST")
                val members = arg2 as List<ActiveAttendanceFamilyMember>
                // Only members that are in the seed set and not yet checked in are sent. For
                // example, with seed {a, b} and members a (checked in), b and c, the callback gets
                // [b].
                val absentIds = members
                    .filter { it.memberId in seed.value && !it.checkedIn }
                    .map { it.memberId }
                // An empty result skips the callback entirely rather than calling it with an empty
                // list.
                if (absentIds.isNotEmpty()) onCheckIn(absentIds)
            }

            3 -> {
                val vm = arg1 as LocationViewModel
                val ctx = arg0 as Context
                val hostScope = arg2 as CoroutineScope
                // Launches in the caller-supplied scope, so the startup work is cancelled together
                // with that scope and not with the view model.
                hostScope.launch(block = StartupCoroutine(vm, ctx, null))
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val showSheet = arg0 as MutableState<Boolean>
                showSheet.value = false
                @Suppress("UNCHECKED_CAST")
                val widgets = arg1 as MutableState<List<String>>
                // The list is read after the sheet is hidden but before the launch, so the save
                // uses the widget list as it was at click time.
                val updated = widgets.value
                val n = arg2 as DashboardViewModel
                val onSaved = WidgetListSync(n, widgets, showSheet, 0)
                // Runs in viewModelScope, so the save continues if the composable leaves, and
                // WidgetListSync is handed over as the completion step.
                n.viewModelScope.launch(block = SavePreferencesAction(n, updated, onSaved, null))
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val mode = arg0 as MutableState<BankReviewOriginal?>
                @Suppress("UNCHECKED_CAST")
                val receipt = arg1 as MutableState<String?>
                val original = arg2 as BankReviewOriginal
                mode.value = original
                // The receipt state is only overwritten when the original carries a budget code. A
                // null code keeps the previous value.
                original.budgetCode?.let { receipt.value = it }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val newCode = arg0 as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val onSave = arg1 as (String, BankStatementAccountSummary) -> Unit
                val save = arg2 as BankStatementAccountSummary?
                if (save != null) {
                    val code = newCode.value
                    onSave(code, save)
                }
            }

            7 -> {
                // Records the chosen account id and then closes the picker by setting its flag to
                // false.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = (arg2 as BankStatementAccountSummary).id
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableState<Boolean>).value = false
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val manualTxn = arg0 as MutableState<String?>
                // Both manual selections must be set. The !! operator throws NullPointerException
                // if either id is null.
                val txnId = manualTxn.value!!
                @Suppress("UNCHECKED_CAST")
                val manualIntent = arg1 as MutableState<String?>
                val intentId = manualIntent.value!!
                val reconVm = arg2 as ReconciliationViewModel
                // The pair is handed over as a match session of type "manual". Both selections are
                // then cleared, so the next manual match starts empty.
                reconVm.handle(true, MatchSession(reconVm, txnId, intentId, "manual", null))
                manualTxn.value = null
                manualIntent.value = null
            }

            9 -> {
                // Clears the text input before recording which line is pending.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String>).value = ""
                @Suppress("UNCHECKED_CAST")
                val pendingLine = arg1 as MutableState<ActionItem?>
                pendingLine.value = arg2 as ActionItem
            }

            10 -> {
                // The holder stores its callback untyped; it is cast here to take the captured
                // item and text.
                @Suppress("UNCHECKED_CAST")
                val callback = (arg1 as ActionHolder).callback as (ActionItem, String) -> Unit
                callback.invoke(arg0 as ActionItem, arg2 as String)
            }

            11 -> {
                // Stores the row's budget code and closes the chooser.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = (arg2 as DepartmentFundBudgetCodeRow).budgetCode
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableState<Boolean>).value = false
            }

            12 -> {
                // Stores the chosen budget line id and closes the chooser.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = (arg2 as ClaimBudgetLineOption).budgetLineId
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableState<Boolean>).value = false
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = arg2 as String
                (arg1 as StateHolder).state.invoke()
            }

            14 -> {
                // YearMonth.toString yields the ISO yyyy-MM form, which is what this state holds.
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = (arg2 as YearMonth).toString()
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableState<Boolean>).value = false
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<Boolean>).value = false
                @Suppress("UNCHECKED_CAST")
                val onChange = arg2 as (Any?) -> Unit
                // The sheet is hidden before the change is applied. arg1 is forwarded unchanged
                // and may be null.
                onChange(arg1)
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String?>).value = (arg2 as ForeignBankOption).id
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableState<Boolean>).value = false
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val filterType = arg0 as MutableState<String?>
                val reviewVm = arg1 as FinancePeriodsViewModel
                val filterValue = arg2 as String
                // The filter state is not set here. It is passed to submitPeriod wrapped in
                // FieldSetterLambda kind 5, next to an UnlockPeriod job built with the same filter
                // value.
                reviewVm.submitPeriod(
                    FieldSetterLambda(5, filterType),
                    UnlockPeriod(reviewVm, filterValue, null),
                    filterValue,
                )
            }

            18 -> {
                val id = (arg1 as PettyCashTopUpToConfirm).id
                val key = (arg0 as PettyCashTopUpCandidate).key
                val vm = arg2 as PettyCashViewModel
                // Pairs the confirm entry's id with the candidate's key and starts a "match"
                // top-up in the view model's scope.
                vm.viewModelScope.launch(block = TopUpCoroutine(vm, id, "match", key, null))
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<String>).value = ""
                @Suppress("UNCHECKED_CAST")
                val active = arg1 as MutableState<PettyCashAttachment?>
                active.value = arg2 as PettyCashAttachment
            }

            20 -> {
                val detail = arg1 as PettyCashDetailResponse
                val id = detail.request.id
                val line = arg0 as PettyCashAttachment
                val attachmentId = line.id
                val vm = arg2 as PettyCashViewModel
                // The deletion is keyed by both the request id and the attachment id. The request
                // id is also given to invokeApi along with ScreenCallback(7).
                vm.invokeApi(ScreenCallback(7), DeletePettyCashAttachmentJob(vm, id, attachmentId, null, null), id)
            }

            21 -> {
                val file = arg0 as File
                val context = arg1 as Context
                val mime = arg2 as String?
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.files",
                    file,
                )
                // A null MIME type is sent as application/octet-stream. The read-URI grant lets
                // the chosen app open the content URI, and NEW_TASK allows starting the chooser
                // from a context that is not an Activity.
                val send = Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType(mime ?: "application/octet-stream")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    null,
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(send)
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = arg1 as (SignatureSlotState) -> Unit
                // The copy keeps every field of the slot except mode.
                val updated = (arg0 as SignatureSlotState).copy(mode = arg2 as String)
                onChange(updated)
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelect = arg2 as (WeeklyVerifierSigner) -> Unit
                // The signer is reported before the sheet closes, so the callback runs while the
                // sheet is still open.
                onSelect(arg1 as WeeklyVerifierSigner)
                (arg0 as SheetController).close()
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val onDateSelected = arg0 as (LocalDate) -> Unit
                val value = arg2 as String
                // Falls back to today when the stored value is not a valid date.
                val parsed = runCatching { LocalDate.parse(value) }.getOrDefault(LocalDate.now())
                // LocalDate.parse accepts only ISO yyyy-MM-dd text, and any other format uses the
                // fallback.
                val listener = DatePickerCallback(onDateSelected)
                DatePickerDialog(
                    (arg1 as Context),
                    listener,
                    parsed.year,
                    parsed.monthValue - 1,
                    parsed.dayOfMonth,
                ).show()
            }

            25 -> {
                @Suppress("UNCHECKED_CAST")
                val lines = arg0 as List<WeeklyForeignCurrencyLine>
                val row = arg1 as WeeklyReportRow
                @Suppress("UNCHECKED_CAST")
                val onChange = arg2 as (WeeklyReportRow) -> Unit
                // Appends one blank line with three empty fields to the passed list, so two lines
                // become three. The new list is built from the captured lines, not from the row's
                // current lines.
                val updated = row.copy(
                    foreignCurrencyLines = lines + WeeklyForeignCurrencyLine("", "", ""),
                )
                onChange(updated)
            }

            26 -> {
                // Prints the loaded report page on A4, named after the report date or its id when the date is blank.
                @Suppress("UNCHECKED_CAST")
                val webViewRef = arg0 as MutableState<WebView?>
                // Nothing is printed until a WebView has been stored in the state.
                val w = webViewRef.value ?: return
                val manager = (arg2 as Context).getSystemService(Context.PRINT_SERVICE) as PrintManager
                val row = arg1 as WeeklyReportRow
                val date = row.date
                val jobName = "Weekly-Finance-Report-" + (if (date.isBlank()) row.id else date)
                manager.print(
                    jobName,
                    w.createPrintDocumentAdapter(jobName),
                    PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .build(),
                )
            }

            27 -> {
                val payee = arg0 as SavedPayeeDetails
                val form = arg1 as WithdrawalPayeeForm
                // Passes true only when useSaved is null. A form that already holds a saved-payee
                // choice gets false.
                val updated = form.withSavedChecked(form.useSaved == null, payee)
                @Suppress("UNCHECKED_CAST")
                val onChange = arg2 as (WithdrawalPayeeForm) -> Unit
                onChange(updated)
            }

            28 -> {
                @Suppress("UNCHECKED_CAST")
                (arg0 as MutableState<Boolean>).value = false
                val counter = arg1 as MutableIntState
                // Increments the counter through RefundScreens by exactly one, so 4 becomes 5. The
                // dialog flag is cleared before this and the callback runs after it.
                RefundScreens.setCounter(counter, counter.intValue + 1)
                @Suppress("UNCHECKED_CAST")
                (arg2 as () -> Unit).invoke()
            }

            else -> {
                // Every kind outside 0 to 28, including negative values, lands here. It opens the
                // hit's book and chapter through openBook.
                val book = arg2 as BibleSearchHit
                val bookId = book.bookId
                val chapter = book.chapter
                @Suppress("UNCHECKED_CAST")
                openBook((arg1 as DevotionViewModel), (arg0 as (String, Int) -> Unit), bookId, chapter)
            }
        }
    }
}
