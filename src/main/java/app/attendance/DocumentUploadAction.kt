/*
 * Packs two unrelated handlers into one class. Mode 0, built by the first secondary constructor,
 * takes a String and starts a RawSubmitTask; mode 1, built by the second, takes a Receipt and
 * passes a ReceiptUploadTask to Uploads.upload. Both constructors feed the same generic fields, so
 * each field's meaning depends on mode, and the casts in invoke must line up with the argument
 * order in the two delegations.
 */
package app.attendance

import documents.DocumentClient
import documents.Receipt

import documentsui.ReceiptUploadTask
import documentsui.Uploads

import viewmodel.FormViewModel

/** Mode 0 submits a raw scanned value once at a time; mode 1 uploads a receipt as a document. */
class DocumentUploadAction private constructor(
    val mode: Int,
    val target: Any?,
    val primaryState: androidx.compose.runtime.MutableState<Any?>,
    val owner: Any?,
    val label: String?,
    val detail: String?,
    val extra: Any?,
    val tail: Any?,
    val resultState: androidx.compose.runtime.MutableState<Any?>,
    val extraValue: Any?,
    val moreValue: Any?,
    val firstState: androidx.compose.runtime.MutableState<Any?>,
    val secondState: androidx.compose.runtime.MutableState<Any?>,
    val thirdState: androidx.compose.runtime.MutableState<Any?>,
) : (Any?) -> Any {

    /**
     * Mode 0 stores scope in target, busyState in primaryState, viewModel in owner and onResult in
     * tail. The five texts go in label, detail, extra, extraValue and moreValue.
     */
    constructor(
        scope: Z6.d_2,
        busyState: androidx.compose.runtime.MutableState<Any?>,
        viewModel: FormViewModel,
        text: String?,
        secondText: String?,
        thirdText: String?,
        onResult: (Any?) -> Unit,
        resultState: androidx.compose.runtime.MutableState<Any?>,
        fourthText: String?,
        fifthText: String?,
        firstState: androidx.compose.runtime.MutableState<Any?>,
        secondState: androidx.compose.runtime.MutableState<Any?>,
        thirdState: androidx.compose.runtime.MutableState<Any?>,
    ) : this(
        0, scope, busyState, viewModel, text, secondText, thirdText, onResult,
        resultState, fourthText, fifthText, firstState, secondState, thirdState
    )

    /**
     * Mode 1 stores client in target, textState in primaryState, scope in owner and onDone in
     * extra. fourthState, fifthState and sixthState go in extraValue, moreValue and tail.
     */
    constructor(
        textState: androidx.compose.runtime.MutableState<Any?>,
        client: DocumentClient,
        text: String?,
        resultState: androidx.compose.runtime.MutableState<Any?>,
        scope: U6.w,
        firstState: androidx.compose.runtime.MutableState<Any?>,
        secondState: androidx.compose.runtime.MutableState<Any?>,
        thirdState: androidx.compose.runtime.MutableState<Any?>,
        onDone: () -> Unit,
        detail: String?,
        fourthState: androidx.compose.runtime.MutableState<Any?>,
        fifthState: androidx.compose.runtime.MutableState<Any?>,
        sixthState: androidx.compose.runtime.MutableState<Any?>,
    ) : this(
        1, client, textState, scope, text, detail, onDone, sixthState,
        resultState, fourthState, fifthState, firstState, secondState, thirdState
    )

    override fun invoke(input: Any?): Any {
        // Any mode other than 0 takes the upload path.
        when (mode) {
            0 -> {
                val raw = input as String
                val busy = primaryState
                val started: Boolean
                // If busy already holds true, the call returns false and starts nothing. Otherwise
                // busy is set to true before the task is built, so a second call before anything
                // resets it also returns false. Nothing here sets it back; busy is passed on to
                // RawSubmitTask.
                if (busy.value as Boolean) {
                    started = false
                } else {
                    busy.value = true
                    val viewModel = owner as FormViewModel
                    val second = secondState
                    val third = thirdState
                    val firstText = label
                    val secondText = detail
                    val thirdText = extra as String?
                    val onResult = tail as (Any?) -> Unit
                    val result = resultState
                    val fourthText = extraValue as String?
                    val fifthText = moreValue as String?
                    val first = firstState
                    val task = RawSubmitTask(
                        viewModel, raw, firstText, secondText, thirdText, onResult, result,
                        fourthText, fifthText, first, busy, second, third, null
                    )
                    // The task is handed to U6.y_2.q together with the scope kept in target.
                    U6.y_2.q(target as Z6.d_2, null, task, 3)
                    started = true
                }
                return started
            }
            else -> {
                val receipt = input as Receipt
                // The text is read from textState at the moment of the call, not when the handler
                // was built.
                val text = primaryState.value as String?
                val result = resultState
                val client = target as DocumentClient
                val currentLabel = label
                val uploadTask = ReceiptUploadTask(client, currentLabel, text, receipt, result, null)
                val fifth = moreValue as androidx.compose.runtime.MutableState<Any?>
                val sixth = tail as androidx.compose.runtime.MutableState<Any?>
                // Uploads.upload receives the stored states and callback, the client and label,
                // the literal "documents", and the prepared ReceiptUploadTask.
                Uploads.upload(
                    owner as U6.w, firstState, secondState, thirdState, extra as () -> Unit, detail, client,
                    currentLabel, extraValue as androidx.compose.runtime.MutableState<Any?>, fifth, sixth, "documents", uploadTask
                )
                // Mode 1 always returns Unit, while mode 0 returns a Boolean saying whether a task
                // was started.
                return Unit
            }
        }
    }
}
