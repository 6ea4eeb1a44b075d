/*
 * Launches LoadCalmeVikDetail for one plan id in the view model's scope; invoke returns before the
 * load finishes.
 */
package app.growth.ui

import androidx.lifecycle.viewModelScope
import app.calmevik.DevotionViewModel
import app.calmevik.LoadCalmeVikDetail
import kotlinx.coroutines.launch

class PlanLoadCoroutine(
    private val viewModel: DevotionViewModel,
    private val planId: String,
) {
    fun invoke() {
        viewModel.viewModelScope.launch(block = LoadCalmeVikDetail(viewModel, planId, null))
    }
}
