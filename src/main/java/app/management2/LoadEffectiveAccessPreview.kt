/*
 * Fetches the effective access preview for one person in a position, with no loading flag and no
 * clearing of accessPreviewError.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadEffectiveAccessPreview(positionId: String, personId: String) {
    when (val result = repository.getPositionMembersPreview(positionId, personId)) {
        is APIResult.Success -> effectiveAccessPreview.value = result.data.effectiveAccessPreview
        is APIResult.Error -> accessPreviewError.value = ManagementErrorState(
            result.message,
            result.code,
        )
        else -> Unit
    }
}
