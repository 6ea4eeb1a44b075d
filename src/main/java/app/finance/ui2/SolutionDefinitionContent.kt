/*
 * Builds the per-index content for a column of solution tiles. Each call picks the solution at the
 * index, asks HubScreens for its access status from the feature status state, and shows a tile
 * with a remembered save action. An index outside the list throws from get.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melvaza.churchos.domain.model.SolutionDefinition

// Item content that shows the solution tile at the given index.
fun SolutionDefinitionContent(
    solutions: List<SolutionDefinition>,
    featureStatusState: MutableState<DepartmentPhoneFeatureStatus?>,
    subtitle: String,
    selectionState: MutableState<String?>,
    note: String,
    title: String,
    callback: (DepartmentPhoneFeatureStatus?) -> Unit,
    trailState: MutableState<Trail?>,
    messageState: MutableState<String?>,
): @Composable ColumnScope.(Int) -> Unit = { index ->
    val solutionDefinition = solutions.get(index)
    val accessStatus = HubScreens.solutionAccessStatus(featureStatusState, solutionDefinition)
    val rememberedValue = remember(featureStatusState, subtitle, selectionState, note, title, callback, solutionDefinition) {
        // The action is rebuilt only when one of the seven remember keys changes, so the tile
        // keeps one action instance across recompositions.
        SolutionSaveAction(
            callback, solutionDefinition, subtitle, note, title, featureStatusState, trailState, messageState,
            selectionState
        )
    }
    HubScreens.SolutionTile(solutionDefinition, accessStatus, rememberedValue)
}
