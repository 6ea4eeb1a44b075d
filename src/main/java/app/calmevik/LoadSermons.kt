/*
 * Fetches sermons with drafts included, storing the list in availableBooks and canManage in
 * isRefreshing, where a null canManage becomes false; any failure changes neither.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun LoadSermons(vm: DevotionViewModel) {
    when (val result = vm.repository.getSermons(includeDrafts = true)) {
        is APIResult.Success -> {
            vm.availableBooks.value = result.data.sermons
            vm.isRefreshing.value = result.data.canManage == true
        }
        is APIResult.Error,
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> Unit
    }
}
