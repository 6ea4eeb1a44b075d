/*
 * Wraps screen events in one callable, where each secondary constructor fixes a caseIndex and
 * packs its arguments into the same six slots, and invoke casts them back by case. The list cases
 * add keyed rows to a LazyListScope, and the picker cases take a nullable Uri, set busy and error
 * state, then launch an upload coroutine on the given scope. The remaining cases update report or
 * proposal state directly, or start a document scan. A slot means something different in each
 * case, so a constructor's argument order and its branch in invoke must change together, or a cast
 * fails at run time.
 */
package app.finance.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.activity.ResultLauncher
import app.finance.api.FinanceApi
import app.finance.ui2.ListItemContent2
import app.finance.ui2.NotificationItem
import app.finance.ui3.DetailId
import app.finance.ui3.StewardshipLoader
import app.finance.ui3.UploadRequestCoroutine
import app.finance.ui3.WeeklyReportComposables
import app.finance.ui3.WeeklyReportSignatureUpload
import app.finance.ui4.uploadReceipt
import app.growth.data.GrowthRepository
import app.growth.ui.PdfUploadCoroutine
import app.scan.DocumentScanner
import app.scan.startDocumentScan
import app.notifications.SessionViewModel
import app.ui.CurrencyFormatter
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.ministry.model.ClassifiedBudgetLine
import com.melvaza.churchos.network.DemoSwitchTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Picker, list and form callbacks of several screens, selected by caseIndex.
@Suppress("UNCHECKED_CAST")
class ScreenActionHandler private constructor(
    val caseIndex: Int,
    val scope: Any?,
    val payload: Any?,
    val firstState: MutableState<*>,
    val secondState: Any?,
    val thirdValue: Any?,
    val fourthValue: Any?,
) : Function1<Any?, Unit> {

    /**
     * Case 3: the API goes to payload, and the third and fourth states go to thirdValue and
     * fourthValue, where invoke reads them as the loader's last state and as the detail-id target.
     */
    constructor(
        scope: CoroutineScope,
        api: FinanceApi,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(3, scope, api, firstState, secondState, thirdState, fourthState)

    /**
     * Case 5: context is stored in payload, while api and value land in thirdValue and
     * fourthValue.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        api: FinanceApi,
        value: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(5, scope, context, firstState, secondState, api, value)

    /**
     * Case 7: context is stored in payload, and repository and onResult go to thirdValue and
     * fourthValue for the PDF upload coroutine.
     */
    constructor(
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        context: Context,
        repository: GrowthRepository,
        onResult: Function1<*, *>,
    ) : this(7, scope, context, firstState, secondState, repository, onResult)

    /**
     * Case 2: context is stored in payload, and upload and onDone become thirdValue and
     * fourthValue.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        upload: Function3<*, *, *, *>,
        onDone: Function0<*>,
    ) : this(2, scope, context, firstState, secondState, upload, onDone)

    /**
     * Case 6: thirdState is stored in the scope slot and read back as a Boolean flag, and row is
     * used when invoke gets null.
     */
    constructor(
        row: WeeklyReportRow,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(6, thirdState, row, firstState, secondState, fourthState, fifthState)

    /**
     * Case 8: thirdState goes into the scope slot as the proposal kind, fourthState into
     * thirdValue as the ownership note and sixthState into fourthValue as the amount.
     */
    constructor(
        endorsement: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
    ) : this(8, thirdState, endorsement, firstState, secondState, fourthState, sixthState)

    /**
     * Case 0: targets become the list rows, and viewModel and onDismiss become thirdValue and
     * fourthValue, which every row receives.
     */
    constructor(
        targets: List<*>,
        scope: CoroutineScope,
        viewModel: SessionViewModel,
        onDismiss: Function0<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(0, scope, targets, firstState, secondState, viewModel, onDismiss)

    /**
     * Case 9 is served by the else branch: context sits in the scope slot, scanner in payload,
     * launcher in secondState and the two strings in thirdValue and fourthValue.
     */
    constructor(
        scanner: DocumentScanner,
        context: Context,
        first: String,
        second: String,
        launcher: ResultLauncher,
        firstState: MutableState<*>,
    ) : this(9, context, scanner, firstState, launcher, first, second)

    /**
     * Case 1: onOpen is stored in payload and extraState in fourthValue, and the list itself is
     * read from firstState each time invoke runs.
     */
    constructor(
        firstState: MutableState<*>,
        scope: CoroutineScope,
        viewModel: SessionViewModel,
        onOpen: Function1<*, *>,
        extraState: Any,
        secondState: MutableState<*>,
    ) : this(1, scope, onOpen, firstState, secondState, viewModel, extraState)

    /**
     * Case 4: context goes to payload, firstState holds the receipt Uri and secondState is the
     * first state passed to uploadReceipt.
     */
    constructor(
        firstState: MutableState<*>,
        scope: CoroutineScope,
        secondState: MutableState<*>,
        context: Context,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(4, scope, context, firstState, secondState, thirdState, fourthState)

    /**
     * input is the event value, which may be a LazyListScope, a nullable Uri, a String id, a
     * Boolean, a report row or a scan callback, depending on the case.
     */
    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                // Rows are keyed by memberId so that each keeps its identity when the list
                // changes, and duplicate keys make Compose lazy lists throw.
                val targets = payload as List<DemoSwitchTarget>
                (input as LazyListScope).items(targets, key = { it.memberId }) { target ->
                    DemoSwitchTargetRow(
                        target,
                        scope as CoroutineScope,
                        thirdValue as SessionViewModel,
                        fourthValue as Function0<*>,
                        firstState,
                        secondState as MutableState<*>,
                    )
                }
            }
            1 -> {
                // The list is read from state when invoke runs, so each call uses the current
                // notifications, and their ids serve as keys and must be unique.
                val entries = firstState.value as List<NotificationItem>
                (input as LazyListScope).items(entries, key = { it.id }) { entry ->
                    ListItemContent2(
                        entry,
                        scope as CoroutineScope,
                        thirdValue as SessionViewModel,
                        payload as Function1<*, *>,
                        firstState,
                        fourthValue,
                        secondState as MutableState<*>,
                    )
                }
            }
            2 -> {
                // A null Uri does nothing.
                val uri = input as Uri?
                if (uri != null) {
                    val resolver = (payload as Context).contentResolver
                    // The name falls back to "attachment" when the query returns no cursor, no row
                    // or a null display name.
                    var name = "attachment"
                    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) name = cursor.getString(0) ?: name
                    }
                    // The whole file is read into memory, and a null stream leads to the error
                    // message; exceptions from query or openInputStream are not caught here.
                    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                    val statusMessage = firstState as MutableState<String?>
                    if (bytes == null) {
                        statusMessage.value = "Unable to read that file."
                    } else {
                        // An unknown content type falls back to the generic binary type.
                        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
                        val uploading = secondState as MutableState<Boolean>
                        // The busy flag is set and the old message is cleared before the launch,
                        // so the coroutine starts from a busy state with no message.
                        uploading.value = true
                        statusMessage.value = null
                        (scope as CoroutineScope).launch(
                            block = UploadRequestCoroutine(
                                thirdValue as Function3<*, *, *, *>,
                                bytes,
                                name,
                                mimeType,
                                fourthValue as Function0<*>,
                                uploading,
                                statusMessage,
                            ),
                        )
                    }
                }
            }
            3 -> {
                // launch returns at once, so the detail id below is set before the loader
                // finishes.
                val createdId = input as String
                (scope as CoroutineScope).launch(
                    block = StewardshipLoader(
                        payload as FinanceApi,
                        firstState,
                        secondState as MutableState<*>,
                        thirdValue as MutableState<*>,
                    ),
                )
                (fourthValue as MutableState<Any?>).value = DetailId(createdId)
            }
            4 -> {
                // Only a true result uploads, and the stored Uri may still be null; it is passed
                // on as it is.
                if (input as Boolean) {
                    uploadReceipt(
                        scope as CoroutineScope,
                        secondState as MutableState<*>,
                        payload as Context,
                        thirdValue as MutableState<*>,
                        fourthValue as MutableState<*>,
                        firstState.value as Uri?,
                        "receipt.jpg",
                    )
                }
            }
            5 -> {
                val uri = input as Uri?
                if (uri != null) {
                    (scope as CoroutineScope).launch(
                        block = WeeklyReportSignatureUpload(
                            payload as Context,
                            uri,
                            thirdValue as FinanceApi,
                            fourthValue as String,
                            firstState,
                            secondState as MutableState<*>,
                        ),
                    )
                }
            }
            6 -> {
                // A null input falls back to the constructor's row with its order-of-service,
                // signature and attachment URLs cleared.
                val row = input as WeeklyReportRow?
                    ?: (payload as WeeklyReportRow).copy(
                        orderOfServiceUrl = null,
                        signatureUrl = null,
                        attachmentUrl = null,
                    )
                val weeklyReports = firstState as MutableState<WeeklyReportListResponse?>
                // The row with the same id is replaced in the loaded list; if no list is loaded
                // the value stays null, and if no id matches the list is unchanged.
                weeklyReports.value =
                    weeklyReports.value?.copy(
                        weeklyReports = weeklyReports.value!!.weeklyReports.map { existing ->
                            if (existing.id == row.id) row else existing
                        },
                    )
                (secondState as MutableState<WeeklyReportRow?>).value = row
                (scope as MutableState<Boolean>).value = false
                (thirdValue as MutableState<Boolean>).value = false
                // This runs after the list, the selected row and both flags are updated.
                WeeklyReportComposables.enqueueWeeklyReportDetailRefresh(
                    fourthValue as MutableState<*>,
                    true,
                )
            }
            7 -> {
                val uri = input as Uri?
                if (uri != null) {
                    // This follows the flow of case 2, but PdfUploadCoroutine receives the Uri
                    // itself; the busy flag is set and the error cleared before the launch.
                    val uploading = firstState as MutableState<Boolean>
                    uploading.value = true
                    val error = secondState as MutableState<Any?>
                    error.value = null
                    (scope as CoroutineScope).launch(
                        block = PdfUploadCoroutine(
                            payload as Context,
                            uri,
                            thirdValue as GrowthRepository,
                            fourthValue as Function1<*, *>,
                            uploading,
                            error,
                        ),
                    )
                }
            }
            8 -> {
                val id = input as String
                (firstState as MutableState<String>).value = id
                val lines = (secondState as MutableState<List<ClassifiedBudgetLine>>).value
                // If no budget line has the chosen id, only the id is stored.
                val match = lines.firstOrNull { line -> line.id == id }
                if (match != null) {
                    val proposalKind = scope as MutableState<String>
                    val ownershipNote = thirdValue as MutableState<String?>
                    // A line is church-owned when either check says so, e.g. isChurchEvent false
                    // with ownerType "department" gives "department", while isChurchEvent true
                    // gives "church" whatever the owner type.
                    if (!match.isChurchEvent && match.ownerType != "church") {
                        proposalKind.value = "department"
                        ownershipNote.value = null
                    } else {
                        proposalKind.value = "church"
                        ownershipNote.value = "This is a Church-owned budget (${match.name}). " +
                            "This proposal follows the Church Proposal workflow with ${payload as String} endorsement."
                    }
                    val amount = fourthValue as MutableState<String>
                    // Only an untouched amount is prefilled, meaning a blank value or exactly "0";
                    // "0.00" or any other typed value is kept.
                    if (amount.value.isBlank() || amount.value == "0") {
                        amount.value = CurrencyFormatter.formatExpense(match.amount)
                    }
                }
            }
            else -> {
                // Forwards to startDocumentScan with input as the callback, and the slots are cast
                // back in the layout of the case-9 constructor.
                startDocumentScan(
                    payload as DocumentScanner,
                    scope as Context,
                    thirdValue as String,
                    fourthValue as String,
                    secondState as ResultLauncher,
                    firstState,
                    input as Function1<*, *>,
                )
            }
        }
    }
}
