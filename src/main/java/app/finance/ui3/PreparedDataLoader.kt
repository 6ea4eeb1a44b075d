/*
 * Uploads an attachment for the fund under the "prepared2" key, starting from the current upload
 * state and writing each value the callback delivers back into that same state.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun PreparedDataLoader(
    state: MutableState<PreparedUploadState?>,
    repo: FinanceApi,
    fundId: String,
    ctx: Context
) {
    uploadAttachment(repo, fundId, ctx, "prepared2", state.value) { mf -> state.value = mf }
}
