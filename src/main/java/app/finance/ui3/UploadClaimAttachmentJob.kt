/*
 * Deletes one claim attachment through the repository, using the context string, the attachment's
 * id and the reference. On APIResult.Success it reloads claim details into the four state holders
 * and then calls the callback. Any other result stores the text from errorMessageFor in remotePath
 * and skips both.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.data.FinanceRepository
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.network.APIResult

internal suspend fun UploadClaimAttachmentJob(
    repository: FinanceRepository,
    context: String,
    isLoading: ClaimAttachment,
    reference: String,
    error: () -> Unit,
    districtList: MutableState<Any?>,
    remotePath: MutableState<Any?>,
    remoteName: MutableState<Any?>,
    uri: MutableState<Any?>
) {
    val deleteResult = repository.deleteClaimAttachment(
        context,
        isLoading.id,
        reference
    )
    if (deleteResult is APIResult.Success) {
        loadClaimDetails(
            repository,
            context,
            districtList,
            remotePath,
            remoteName,
            uri
        )
        error()
    } else {
        remotePath.value = errorMessageFor(deleteResult)
    }
}
