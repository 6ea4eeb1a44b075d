/*
 * Restarts a Bible search from a reference. Each kind sets the source to "bible", empties the
 * shared items list, stores the reference as the search query and then searches.
 */
package app.growth.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.growth.viewmodel.GrowthViewModel

class BibleResetHandler(
    val items: SnapshotStateList<Any>,
    val viewModel: GrowthViewModel,
    val source: MutableState<String>,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(ref: String) {
        when (kind) {
            0 -> {
                source.value = "bible"
                items.clear()
                viewModel.updateSearchQuery(ref)
                // Kinds 0 and 1 differ only in the number passed to SearchCallback.
                viewModel.searchFromInput(SearchCallback(viewModel, 3))
            }
            else -> {
                source.value = "bible"
                items.clear()
                viewModel.updateSearchQuery(ref)
                viewModel.searchFromInput(SearchCallback(viewModel, 2))
            }
        }
    }
}
