/*
 * Adapts a two-string text callback to view-model work. Each call launches a coroutine in
 * viewModelScope that either renames the position or removes it by id, so the job runs with the
 * view model's lifetime rather than the calling screen's. Both strings are passed through
 * unchanged.
 */
package app.management.ui

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.management.model.PositionItem
import kotlinx.coroutines.launch
import app.management2.LeadershipViewModel
import app.management2.RemoveItem
import app.management2.UpdatePositionName

/**
 * Position action callback; [index] 0 updates the position, any other value runs the
 * removal for the position's id.
 */
class PositionFieldSaver(
    private val index: Int,
    private val viewModel: LeadershipViewModel,
    private val position: PositionItem,
) : (String, String) -> Unit {
    override fun invoke(
        text: String,
        saved: String,
    ) {
        // index is fixed at construction, so an instance takes the same branch on every call; each
        // call starts a new coroutine without waiting for earlier ones.
        when (index) {
            0 ->
                viewModel.viewModelScope.launch {
                    UpdatePositionName(text, position, viewModel, saved)
                }
            else ->
                viewModel.viewModelScope.launch {
                    RemoveItem(viewModel, position.id, text, saved)
                }
        }
    }
}
