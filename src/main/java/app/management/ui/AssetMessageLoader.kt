/*
 * Calls AssetUi.openReceipt with the context, repository and file when invoked, and writes the
 * returned name into the message state only when it is non-null.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState

private class AssetMessageLoader(
    private val appContext: Context,
    private val repository: ChurchAssetsApi,
    private val query: ChurchAssetFile,
    private val message: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val fileName = AssetUi.openReceipt(appContext, repository, query)
        if (fileName != null) message.value = fileName
    }
}
