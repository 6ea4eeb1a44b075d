/*
 * Handles a tapped Bible reference by setting the source state to "bible" and driving the view
 * model: kind 0 runs the reference as a search, and any other kind opens it directly.
 */
package app.growth.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.growth.viewmodel.GrowthViewModel

class BibleRefHandler(
    val viewModel: GrowthViewModel,
    val source: MutableState<String>,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(ref: String) {
        when (kind) {
            0 -> {
                source.value = "bible"
                viewModel.updateSearchQuery(ref)
                viewModel.searchFromInput(SearchCallback(viewModel, 4))
            }
            else -> {
                viewModel.openReference(ref)
                source.value = "bible"
            }
        }
    }
}
