/*
 * When invoked, submits a proposal or report decision by launching a coroutine in the view model's
 * scope. The comment comes from noteState's value at call time.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ministry.MinistryViewModel
import app.ministry.SubmitProposalDecisionCoroutine
import app.ministry.SubmitReportDecision
import kotlinx.coroutines.launch

// Action 0 submits a decision on a proposal; any other action submits one on a report,
// in which case proposalId holds the report id.
internal class SubmitAction(
  private val viewModel: MinistryViewModel,
  private val proposalId: String,
  private val note: String,
  private val noteState: MutableState<String>,
  private val onResult: MutableState<Any>,
  private val action: Int,
) : () -> Unit {
  /**
   * A blank note such as "   " is sent as a null comment. Nothing is launched while
   * viewModel.loading is true, so an invocation during loading does nothing.
   */
  override fun invoke() {
    when (action) {
      0 -> {
        val value = noteState.value
        val comment = if (value.isBlank()) null else value
        // The coroutine receives both the constructor's note and the current comment, and onDone
        // is built from onResult.
        val onDone = ValueUpdateLambda(26, onResult)
        if (!viewModel.loading.value) {
          viewModel.viewModelScope.launch(
            block = SubmitProposalDecisionCoroutine(viewModel, proposalId, note, comment, onDone)
          )
        }
      }
      else -> {
        val value = noteState.value
        val comment = if (value.isBlank()) null else value
        val onDone = StateUpdateLambda(29, onResult)
        if (!viewModel.loading.value) {
          viewModel.viewModelScope.launch(
            block = SubmitReportDecision(viewModel, proposalId, note, comment, onDone)
          )
        }
      }
    }
  }
}
