/*
 * Loads a chosen statement attachment and then starts parsing it, reporting progress through three
 * shared states. A null result from the loader only sets the error flag, leaving the success flag
 * as it was. A loaded file sets success, clears error and launches the parse in resultHolder
 * rather than in the scope parameter, so this method returns without waiting for the parse to
 * finish. A non-null result that is not a StatementFile makes the cast throw.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class LoadStatementSuspendLambda(private val context: Context, private val uri: Uri, private val fileName: String, private val resultHolder: CoroutineScope, private val errorState: MutableState<Any?>, private val successState: MutableState<Any?>, private val messageState: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The attachment is read on the IO dispatcher
        val file = withContext(Dispatchers.IO) { loadAttachmentCoroutine(context, uri, fileName, false) } as StatementFile?
        if (file == null) {
            errorState.value = true
        } else {
            successState.value = true
            errorState.value = false
            // The same three states go to the parse job, which can update them after this method
            // has returned.
            resultHolder.launch { parseDocumentJob(file, successState, errorState, messageState) }
        }
    }
}
