/*
 * Downloads a file's bytes through the repository's API client and passes them to the callback. On
 * any failure it posts a message on the view model and passes null instead.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

final class DownloadBytesJob(
    private val viewModel: PettyCashViewModel,
    private val fileUrl: String,
    private val callback: (ByteArray?) -> Unit,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.apiClient.downloadBytes(fileUrl)
        // Each of the four result branches calls the callback once, so a caller waiting on it is
        // notified on success and on every failure kind.
        when (result) {
            is APIResult.Success -> {
                callback.invoke(result.data)
            }
            is APIResult.Error -> {
                viewModel.mutableMessage.value = result.message
                callback.invoke(null)
            }
            is APIResult.NetworkError -> {
                viewModel.mutableMessage.value = "Network unavailable"
                callback.invoke(null)
            }
            is APIResult.Unauthorized -> {
                viewModel.mutableMessage.value = "Unauthorized"
                callback.invoke(null)
            }
        }
    }
}
