package app.management.ui

import androidx.lifecycle.viewModelScope
import app.management2.LeadershipViewModel
import kotlinx.coroutines.launch

/**
 * Kinds 0 and 1 both load development, and any kind outside 0..5 clears lastSeatQuestion.
 */
class ButtonAction(private val viewModel: LeadershipViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.loadDevelopment()
            1 -> viewModel.loadDevelopment()
            2 -> viewModel.loadMentorship()
            3 -> viewModel.viewModelScope.launch { viewModel.reloadPositions() }
            4 -> viewModel.refreshAgm()
            5 -> {
                // Does nothing when lastSeatQuestion is null; otherwise it ends that assignment as a
                // position review.
                viewModel.lastSeatQuestion.value?.let { q ->
                    val posId = q.positionId
                    val assignmentId = q.assignmentId
                    viewModel.viewModelScope.launch {
                        viewModel.endPositionAppointment(assignmentId, isPositionReview = true, posId)
                    }
                }
            }
            else -> viewModel.lastSeatQuestion.value = null
        }
    }
}
