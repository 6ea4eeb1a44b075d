/*
 * Renames a position from trimmed input. On success, it shows description through searchError,
 * clears the page error and reloads permissions; each failure kind sets positionsPageError, and an
 * expired session maps to code 401.
 */
package app.management2

import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.updatePositionName(
    identifier: String,
    flag: PositionItem,
    description: String,
) {
    // Trimming happens before the comparison, so " Elder " matches an English default of "Elder"
    // and is sent as an empty name.
    val nameText = identifier.trim()
    // A null English default becomes empty, so blank input is also sent as an empty name.
    val englishName = flag.nameEnDefault.orEmpty()
    // An unchanged English default is sent as an empty name
    val result = repository.renamePosition(positionId = flag.id, nameEn = if (nameText == englishName) "" else nameText)
    when (result) {
        is APIResult.Success -> {
            searchError.value = description
            positionsPageError.value = null
            loadPermissions()
        }
        is APIResult.Error -> positionsPageError.value = ManagementErrorState(result.message, result.code)
        is APIResult.NetworkError -> positionsPageError.value = ManagementErrorState()
        is APIResult.Unauthorized -> positionsPageError.value = ManagementErrorState(
            "Your session has expired. Please sign in again.",
            401,
        )
    }
}
