/*
 * Reloads the asset list through loadAssets, handing it every filter and result state, after a 300
 * ms pause when the search query is non-empty. An empty query reloads at once.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DebouncedSaveCoroutine(
    private val repository: ChurchAssetsApi,
    private val label: String,
    private val query: MutableState<String>,
    private val category: MutableState<String>,
    private val serialNumber: MutableState<String>,
    private val count: MutableState<String>,
    private val brand: MutableState<String>,
    private val condition: MutableState<String>,
    private val error: MutableState<String?>,
    private val ownerType: MutableState<String?>,
    private val assetStatus: MutableState<String?>,
) {
    suspend fun run() {
        // If the coroutine is cancelled during this delay, delay throws and loadAssets is never
        // reached.
        if (query.value.isNotEmpty()) delay(300)
        loadAssets(
            repository, category, label, query,
            serialNumber, count, brand, condition, error, ownerType, assetStatus
        )
    }
}
