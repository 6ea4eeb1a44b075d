/*
 * Zero-argument callback that launches one of two coroutines in the view model's scope for a plan
 * id. Kind 0 launches StartCalmeVik, and any other kind launches FetchSermonsContinuation with
 * that id.
 */
package app.growth.ui

import androidx.lifecycle.viewModelScope
import app.finance.ui3.ItemKeySelector
import app.calmevik.DevotionViewModel
import app.calmevik.FetchSermonsContinuation
import app.calmevik.StartCalmeVik
import kotlinx.coroutines.launch

class PlanActionRunner(
    private val viewModel: DevotionViewModel,
    private val planId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> run {
                viewModel.viewModelScope.launch(block = StartCalmeVik(viewModel, planId, null))
            }
            else -> run {
                viewModel.viewModelScope.launch(block = FetchSermonsContinuation(true, viewModel, planId, ItemKeySelector(7), null))
            }
        }
    }
}
