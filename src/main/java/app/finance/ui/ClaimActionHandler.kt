/*
 * Builds the callbacks that a Compose screen attaches to its actions. Each returned lambda can
 * update MutableState holders right away and then launch a block in the given scope, passing the
 * same holders to that block. The two ClaimActionHandler overloads take different arguments and
 * return callbacks that take different values, and ClaimSubmitHandler returns a callback that
 * takes a string.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.BankReviewKeepPayload
import app.finance.ui3.SubmitWithLoading
import app.finance.ui3.SubmitClaimJob
import android.content.Context
import android.net.Uri
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Both flags are set on the caller's thread before launch, so a loading state shows and any old
 * error is gone before the block starts. Both submittingState and isSubmitting are passed to the
 * block.
 */
internal fun ClaimActionHandler(
    scope: CoroutineScope,
    submittingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    service: FinanceApi,
    memberId: String,
    onSubmitted: () -> Unit,
    pendingAttachmentId: MutableState<Any?>,
    isSubmitting: MutableState<Boolean>
): (v6.q_2) -> Unit = {
    submittingState.value = true
    errorState.value = null
    scope.launch(block = SubmitWithLoading(service, memberId, it, onSubmitted, pendingAttachmentId, errorState, isSubmitting, submittingState))
}

internal fun ClaimActionHandler(
    context: Context,
    scope: CoroutineScope,
    photoUploader: APIClient,
    memberId: String,
    onSuccess: () -> Unit,
    errorState: MutableState<String?>,
    isUploadingState: MutableState<Boolean>,
    claimIdState: androidx.compose.runtime.MutableIntState
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // A null Uri launches nothing and leaves every state unchanged. Unlike the other handlers,
        // this one sets no flag before launching.
        scope.launch(block = UploadPhotoJob(context, uri, scope, photoUploader, memberId, onSuccess, isUploadingState, errorState, claimIdState))
    }
}

/**
 * The typed string is the only value that changes from call to call. Both payloads are captured
 * once, when the handler is built.
 */
internal fun ClaimSubmitHandler(
    scope: CoroutineScope,
    errorState: MutableState<String?>,
    submittingState: MutableState<Boolean>,
    service: FinanceApi,
    payload: ClaimSubmitPayload,
    reviewPayload: BankReviewKeepPayload,
    onResult: (Any?) -> Unit,
    resultState: MutableState<Any?>
): (String) -> Unit = { input ->
    errorState.value = null
    submittingState.value = true
    scope.launch(block = SubmitClaimJob(service, payload, input, reviewPayload, onResult, submittingState, resultState))
}
