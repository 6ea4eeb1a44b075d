/*
 * Runs one floor plan upload for a church, raising an uploading flag around the call and passing
 * the result to the shared save-result handler.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

private suspend fun ChurchAssetUploadSeamRef(
    seamRef: ChurchAssetsApi,
    churchId: String,
    seamSlot: String,
    isUploadingState: MutableState<Boolean>,
    onRefresh: ActionCallback,
    onSeamActiveState: MutableState<Boolean>,
    onSeamAlertState: MutableState<Boolean>,
) {
    setIsUploading(isUploadingState, true)
    val result = seamRef.uploadFloorPlan(churchId, "archive", seamSlot)
    onSaveResultSeamRef(onRefresh, onSeamActiveState, onSeamAlertState, result)
    // The flag is cleared only after the result has been handled.
    setIsUploading(isUploadingState, false)
}
