/*
 * Stores event metadata on success; other results keep the old value, and exceptions propagate.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun loadEventMeta(viewModel: MinistryViewModel) {
    when (val result = viewModel.repository.getEventMeta()) {
        is APIResult.Success -> viewModel.eventMeta.value = result.data
        else -> Unit
    }
}
