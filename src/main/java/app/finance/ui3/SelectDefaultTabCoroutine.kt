package app.finance.ui3

import com.melvaza.churchos.domain.model.SolutionDefinition
import androidx.compose.runtime.MutableState

suspend fun selectDefaultTabCoroutine(
    definition: SolutionDefinition,
    tabState: MutableState<String>,
) {
    val tabs = definition.tabs
    // Fall back to the home tab when the selected tab is not part of the definition
    if (tabs.isNullOrEmpty() || tabs.any { it.id == tabState.value }.not()) {
        tabState.value = "home"
    }
}
