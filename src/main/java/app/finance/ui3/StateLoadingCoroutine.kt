/*
 * Loads missing attachment images for three signature states, one after another in the order A, B,
 * C. A state is loaded only when it has a source and no image yet. The loader's callback writes
 * its result back into that same state.
 */
package app.finance.ui3

import android.content.Context
import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StateLoadingCoroutine(
    val stateA: MutableState<SignatureState>,
    val repository: FinanceApi,
    val context: Context,
    val stateB: MutableState<SignatureState>,
    val stateC: MutableState<SignatureState>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only load when there is a source but nothing has been loaded yet
        if (stateA.value.source != null && stateA.value.image == null) {
            val value = stateA.value
            // The current value is captured before the call, and the callback replaces the whole
            // state value.
            ReceiptHelpers.loadAttachmentImage(repository, context, value) { stateA.value = it }
        }
        if (stateB.value.source != null && stateB.value.image == null) {
            val value = stateB.value
            ReceiptHelpers.loadAttachmentImage(repository, context, value) { stateB.value = it }
        }
        if (stateC.value.source != null && stateC.value.image == null) {
            val value = stateC.value
            ReceiptHelpers.loadAttachmentImage(repository, context, value) { stateC.value = it }
        }
    }
}
