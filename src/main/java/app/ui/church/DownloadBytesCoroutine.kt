/*
 * Turns the view model's repository storage download into a suspend function from a URL to bytes,
 * which may be null.
 */
package app.ui.church

import app.membership.MembershipViewModel

class DownloadBytesCoroutine(
    val viewModel: MembershipViewModel,
) : suspend (String) -> ByteArray? {
    override suspend fun invoke(url: String): ByteArray? {
        return viewModel.repository.storage.downloadBytes(url)
    }
}
