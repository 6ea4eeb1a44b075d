/*
 * Routes the stewardship area between a section list and its sub-screens, and builds the QR import
 * and reconcile screens. A remembered route string picks the sub-screen; null shows the section
 * list, and back press or any sub-screen's back action resets it to null. The import and reconcile
 * screens create their state holders here, fill them once with a LaunchedEffect when they enter
 * composition, and hand the same holders to panel composables that read and change them.
 * PettyCashLoadAction writes either the loaded response or the error text into the state it is
 * given.
 */
package app.finance.ui3

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipReconcileResponse
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate

// region Stewardship Routing
@Composable
fun StewardshipScreen(
    repository: FinanceApi,
    tabIndex: Int,
    showHeader: Boolean,
    onBack: () -> Unit
) {
    // With a header, the detail screen is shown directly with the caller's onBack, so no section
    // list or back-press interception is set up.
    if (showHeader) {
        StewardshipDetailScreen(repository, tabIndex, true, onBack)
        return
    }

    // Null means the section list is showing; remember keeps the chosen section across
    // recompositions.
    val route = remember { mutableStateOf<String?>(null) }
    // Interception is enabled only while a section is open, and going back returns to the section
    // list rather than leaving the screen.
    handleBackPress(route.value != null) { route.value = null }

    // Each case's onBack clears the route instead of calling the outer onBack; null or any string
    // not listed falls to the list, so for example "Batches" opens the batch detail and an unknown
    // name shows the list again.
    when (route.value) {
        "Overview" -> StewardshipDetailScreen(repository, tabIndex, onBack = { route.value = null })
        "Campaigns" -> CampaignScreen(repository, onBack = { route.value = null })
        "Pledges" -> CampaignFormScreen(repository, onBack = { route.value = null })
        "Statements" -> ReconcileScreen(repository, LocalDate.now().year, onBack = { route.value = null })
        "Batches" -> BatchDetailScreen(repository, onBack = { route.value = null })
        "QR Import" -> QrImportContent(repository, onBack = { route.value = null })
        "Reconcile" -> ReconcileContent(repository, onBack = { route.value = null })
        "Config" -> BatchFormScreen(repository, onBack = { route.value = null })
        else -> Scaffold(
            topBar = { ScreenContent3(title = "Worship Detail", onNav = onBack) },
            content = { padding ->
                // Selecting a section switches the route to that section's screen
                FinanceReportContent(padding, tabIndex) { section ->
                    route.value = section
                }
            }
        )
    }
}
// endregion

@Composable
fun PreferenceLabel(label: String, value: String, accent: Long, modifier: Modifier) {
    // The value is limited to one line, so a long value is cut off rather than wrapping.
    ArrowUpSurface(modifier = modifier) {
        TitledText(
            title = label,
            subtitle = value,
            accent = accent,
            maxLines = 1
        )
    }
}

// region QR Import
@Composable
fun QrImportContent(repository: FinanceApi, onBack: () -> Unit) {
    // These holders are remembered here but changed inside ImportPanelContent, so their values
    // persist across recompositions of this screen.
    val searchResults = remember { mutableStateOf(emptyList<Choice>()) }
    val fundChoices = remember { mutableStateOf(emptyList<Choice>()) }
    val stateKey = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val searchCycle = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val accountId = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val confirmError = remember { mutableStateOf<String?>(null) }
    val stewardshipIgnoreFingerprint = remember { androidx.compose.runtime.mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The Unit key runs this load once per entry into composition, filling the search results and
    // fund choices.
    LaunchedEffect(Unit) {
        loadQrImportChoices(repository, searchResults, fundChoices)
    }

    Scaffold(
        topBar = { ScreenContent3(title = "QR Import", onNav = onBack) },
        content = { padding ->
            ImportPanelContent(
                padding,
                scope,
                repository,
                searchResults,
                stateKey,
                fundChoices,
                searchCycle,
                accountId,
                error,
                confirmError,
                stewardshipIgnoreFingerprint
            )
        }
    )
}
// endregion

// region Reconcile & Bulk Actions
@Composable
fun ReconcileContent(repository: FinanceApi, onBack: () -> Unit) {
    // Despite the names, grossByCents holds the loaded response and gross holds an error message.
    val grossByCents = remember { mutableStateOf<StewardshipReconcileResponse?>(null) }
    val selectedIds = remember { androidx.compose.runtime.mutableStateOf(emptySet<String>()) }
    val selectedServiceIds = remember { mutableStateOf(emptySet<String>()) }
    val gross = remember { mutableStateOf<String?>(null) }
    val actionLoading = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    // Runs once per entry into composition, so the data is not reloaded on recomposition.
    LaunchedEffect(Unit) {
        PettyCashLoadAction(repository, grossByCents, gross)
    }

    Scaffold(
        topBar = { ScreenContent3(title = "Reconcile", onNav = onBack) },
        content = { padding ->
            ActivityHeader(
                padding,
                scope,
                repository,
                grossByCents,
                selectedIds,
                selectedServiceIds,
                actionLoading,
                gross
            )
        }
    )
}

/** Loads the unmatched reconciliation data; on failure stores the error message. */
suspend fun PettyCashLoadAction(
    repository: FinanceApi,
    grossByCents: MutableState<StewardshipReconcileResponse?>,
    gross: MutableState<String?>
) {
    val result = repository.getUnmatchedReconciliation()
    // Success data is cast to StewardshipReconcileResponse, and any other type throws; results
    // that are neither Success nor Error leave both states unchanged.
    if (result is APIResult.Success<*>) {
        grossByCents.value = result.data as StewardshipReconcileResponse
    } else if (result is APIResult.Error) {
        gross.value = result.message
    }
}

/**
 * Returns a new set rather than changing the input, so assigning it to a MutableState triggers
 * recomposition; toggling "a" in {a, b} gives {b}, and in {b} gives {b, a}.
 */
fun toggleInSet(id: String, set: Set<String>): Set<String> {
    return if (set.contains(id)) set - id else set + id
}
// endregion
