/*
 * Chooses which finance report screen to show from the current value of reportState and feeds it
 * the shared states and remembered action handlers. The branches read the response, items, flag,
 * error and integer states during composition, so a write to any state a branch reads, including
 * writes made by the handlers, recomposes this content. Every handler receives reportState, which
 * lets it switch the visible screen by assigning a new destination.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.coroutines.CoroutineScopeHolder
import app.finance.api.FinanceApi
import app.finance.ui.ReconcileActions
import app.finance.ui.ScreenActionHandler
import app.finance.ui2.CoroutineTask
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.FinanceReportListResponse

/**
 * All MutableState fields are owned by the caller; this class reads them and passes them on to
 * screens and handlers.
 */
class FinanceReportContent2(
    val isEditable: Boolean,
    val viewModel: FinanceApi,
    val navigator: CoroutineScopeHolder,
    val reportState: MutableState<ReportDestination>,
    val responseState: MutableState<FinanceReportListResponse>,
    val itemsState: MutableState<List<*>>,
    val showFlagState: MutableState<Boolean>,
    val showErrorState: MutableState<Boolean>,
    val scrollState: MutableIntState
) {

    /**
     * Content for the padded area.
     * Routes between report list, create screen, and detail screen.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // background comes before padding in the chain, so the paper colour also fills the inset
        // area given by pad.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorTokens.getPaper(), RectangleShape)
                .padding(pad)
        ) {
            // ReportListDestination and CreateReportDestination are matched by equality, while
            // ReportDetailDestination is matched by type so its reportId can be read.
            when (val currentScreen = reportState.value) {
                ReportListDestination -> {
                    val reportListResponse = responseState.value
                    val reportItems = itemsState.value
                    val showFlagDialog = showFlagState.value
                    val showError = showErrorState.value
                    // Remembered without keys and capturing only reportState, these handlers are
                    // created once for as long as this branch stays in composition.
                    val onFlagClick = remember { StateUpdater(4, reportState) }
                    val onSaveFlag = remember { ReportSelectAction(3, reportState) }
                    FinanceReportScreens.ReportList(
                        reportListResponse,
                        reportItems,
                        showFlagDialog,
                        showError,
                        isEditable,
                        onFlagClick,
                        onSaveFlag
                    )
                }
                CreateReportDestination -> {
                    val draftList = itemsState.value
                    val selectedIndex = scrollState.intValue
                    // Keyed on navigator and viewModel only; replacing one of the state objects
                    // without changing those two keeps the old handler.
                    val actionHandler = remember(navigator, viewModel) {
                        ScreenActionHandler(
                            navigator,
                            viewModel,
                            showFlagState,
                            responseState,
                            showErrorState,
                            reportState
                        )
                    }
                    FinanceReportScreens.CreateReportScreen(
                        viewModel,
                        draftList,
                        selectedIndex,
                        isEditable,
                        actionHandler
                    )
                }
                is ReportDetailDestination -> {
                    val reportId = currentScreen.reportId
                    // verifierPosition comes from the list response held in responseState, not
                    // from the report picked by reportId.
                    val verifierPosition = responseState.value.verifierPosition
                    val draftList = itemsState.value
                    val selectedIndex = scrollState.intValue
                    // currentScreen is a key here, so an unequal destination value rebuilds this
                    // handler; onSaveFlag below is not keyed on it.
                    val onFlagClick = remember(navigator, viewModel, currentScreen) {
                        ReconcileActions(
                            navigator,
                            currentScreen,
                            viewModel,
                            showFlagState,
                            responseState,
                            showErrorState,
                            reportState
                        )
                    }
                    val onSaveFlag = remember(navigator, viewModel) {
                        CoroutineTask(
                            navigator,
                            viewModel,
                            showFlagState,
                            responseState,
                            showErrorState,
                            reportState,
                            7
                        )
                    }
                    FinanceReportScreens.ReportDetailScreen(
                        viewModel,
                        reportId,
                        verifierPosition,
                        draftList,
                        selectedIndex,
                        isEditable,
                        onFlagClick,
                        onSaveFlag
                    )
                }
            }
        }
    }
}
