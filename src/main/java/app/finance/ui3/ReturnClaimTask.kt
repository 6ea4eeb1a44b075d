package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that returns the claim with the trimmed note, reloads it on success
 * and always clears the submitting flag at the end.
 */
internal fun returnClaimTask(
    api: FinanceApi,
    claimId: String,
    onReturned: () -> Unit,
    returnNote: MutableState<String>,
    claim: MutableState<ClaimDetail?>,
    loading: MutableState<Boolean>,
    loadError: MutableState<String?>,
    notFound: MutableState<Boolean>,
    actionError: MutableState<String?>,
    submitting: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    val result = api.performClaimAction(claimId, "return", returnNote.value.trim(), null)
    if (result !is APIResult.Success) {
        // On failure, returnNote is left untouched so the user can retry with the same text.
        actionError.value = errorMessageFor(result)
    } else {
        // The note is cleared only after success. onReturned runs after reloadClaim returns. The
        // submitting flag is reset on both paths.
        returnNote.value = ""
        reloadClaim(api, claimId, claim, loading, loadError, notFound)
        onReturned()
    }
    submitting.value = false
}
