/*
 * Runs as a no-argument callback bound to a view model and a loaded detail response. kind 0 saves
 * the unit's settings, and any other kind reloads the unit detail. Both paths launch in
 * viewModelScope and pass a request generation number to the launched work.
 */
package ministry.ui

import androidx.lifecycle.viewModelScope
import app.ministry.LoadMinistryDetail
import app.ministry.MinistryViewModel
import app.ministry.saveMinistrySettings
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import kotlinx.coroutines.launch

class UnitLoadAction(
    private val viewModel: MinistryViewModel,
    private val response: MinistryDetailResponse,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val unit = response.unit.id
                response.unit.isWorshipUnit
                val reload: () -> Unit = {}
                val current = viewModel.unitDetail.value
                // Saving goes ahead only when the view model's current detail is for this same
                // unit and grants manage. Otherwise the tap does nothing.
                if (current?.unit?.id == unit && current.can.manage) {
                    val saving = viewModel.settingsSaving
                    // settingsSaving is set before the launch, so a second tap while a save runs is
                    // ignored.
                    if (!saving.value) {
                        val generation = viewModel.unitRequestId
                        saving.value = true
                        viewModel.settingsError.value = null
                        viewModel.viewModelScope.launch { saveMinistrySettings(current, viewModel, unit, generation) { reload() } }
                    }
                }
            }
            else -> {
                val unit = response.unit.id
                // Unlike the save path, which only reads unitRequestId, this path increments it,
                // so the reload gets a fresh generation. For example, 4 becomes 5 and 5 is passed.
                val generation = ++viewModel.unitRequestId
                viewModel.viewModelScope.launch { LoadMinistryDetail(viewModel, unit, generation).load() }
            }
        }
    }
}
