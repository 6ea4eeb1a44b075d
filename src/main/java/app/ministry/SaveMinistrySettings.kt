/*
 * Flips a ministry unit's worship-unit flag on the server and writes the server's answer into the
 * shown unit detail. It reports the outcome through onResult. The requestId is compared with
 * viewModel.unitRequestId so that a stale request never overwrites the detail or error of a newer
 * one.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun saveMinistrySettings(
    response: MinistryDetailResponse,
    viewModel: MinistryViewModel,
    unitId: String,
    requestId: Int,
    onResult: (Boolean) -> Unit
) {
    val unit = response.unit
            // The request asks for the opposite of the flag in the given response, so a unit with
            // true is sent false.
            val nextWorshipValue = unit.isWorshipUnit.not()
            try {
                val result = viewModel.repository.updateMinistryWorshipUnit(
                    unitId,
                    nextWorshipValue
                )
                if (result is APIResult.Success) {
                    val currentDetail = viewModel.unitDetail.value
                    val currentUnitId = currentDetail?.unit?.id
                    // Only apply the update if the same unit is still shown and no newer request started
                    if (
                        currentDetail != null &&
                        currentUnitId == unitId &&
                        requestId == viewModel.unitRequestId
                    ) {
                        // Uses the value the server returned, not nextWorshipValue, so the screen
                        // matches what was saved.
                        viewModel.unitDetail.value =
                            currentDetail.copy(
                                unit = currentDetail.unit.copy(
                                    isWorshipUnit = result.data.isWorshipUnit
                                )
                            )
                    }
                    // Success is reported even when the detail was stale and left unchanged.
                    onResult(true)
                } else {
                    // A stale request still reports failure but does not replace the current error
                    // text.
                    if (requestId == viewModel.unitRequestId) {
                        viewModel.settingsError.value = viewModel.errorMessage(result)
                    }
                    onResult(false)
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                if (requestId == viewModel.unitRequestId) {
                    viewModel.settingsError.value = error.message ?: "Unable to save ministry settings."
                }
                onResult(false)
            } finally {
                // This function only clears the saving flag, and does so on every exit path.
                viewModel.settingsSaving.value = false
            }
}
