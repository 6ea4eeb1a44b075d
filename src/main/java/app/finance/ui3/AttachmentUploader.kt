/*
 * Turns one petty-cash attachment into a function that takes a byte callback and, when called,
 * downloads the attachment's URL.
 */
package app.finance.ui3

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.finance.model.PettyCashAttachment
import app.finance.viewmodel.PettyCashViewModel
import kotlinx.coroutines.launch

class attachmentUploader(
    private val viewModel: PettyCashViewModel,
    private val attachment: PettyCashAttachment,
) : ((ByteArray) -> Unit) -> Unit {

    override fun invoke(bytes: (ByteArray) -> Unit) {
        val url = attachment.url ?: ""
        // Runs in viewModelScope, so the download is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.downloadAttachment(url, bytes)
        }
    }
}
