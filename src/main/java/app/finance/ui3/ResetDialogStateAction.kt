/*
 * Each call clears exactly one piece of UI state, picked by a fixed priority order, so repeated
 * back-style presses unwind the screen one layer at a time. The search transaction type is checked
 * first. Next comes the department node, which is restored from the navigation stack rather than
 * simply cleared. After that come the boolean flags, then the selected row, and last the route.
 * The class only keeps references to MutableState objects owned by its caller, and writing to them
 * is how it takes effect.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.ManualAccountRow
import androidx.compose.runtime.MutableState

/**
 * Closes the topmost open state, one per call; with nothing open it returns to the "home" route.
 */
class ResetDialogStateAction(
    private val navigationStack: MutableList<FinanceDepartmentNode>,
    private val isSearchVisible: MutableState<TransactionType?>,
    private val departmentNode: MutableState<FinanceDepartmentNode?>,
    private val isFilterVisible: MutableState<Boolean>,
    private val isSelectionOpen: MutableState<Boolean>,
    private val isImportDialogOpen: MutableState<Boolean>,
    private val isExportDialogOpen: MutableState<Boolean>,
    private val isTransferDialogOpen: MutableState<Boolean>,
    private val isConfirmDialogOpen: MutableState<Boolean>,
    private val isHelpOpen: MutableState<Boolean>,
    private val isSettingsOpen: MutableState<Boolean>,
    private val isMenuOpen: MutableState<Boolean>,
    private val isBottomSheetOpen: MutableState<Boolean>,
    private val isDatePickerOpen: MutableState<Boolean>,
    private val isTimePickerOpen: MutableState<Boolean>,
    private val isColorPickerOpen: MutableState<Boolean>,
    private val isAlertOpen: MutableState<Boolean>,
    private val isPopupOpen: MutableState<Boolean>,
    private val isToastVisible: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val isCollapsed: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
    private val isSaving: MutableState<Boolean>,
    private val isDeleting: MutableState<Boolean>,
    private val selectedRow: MutableState<ManualAccountRow?>,
    private val currentRoute: MutableState<String?>,
) : () -> Unit {
    // Implementing the function type lets the instance be passed anywhere a () -> Unit callback is
    // accepted; a single call writes at most one state.
    override operator fun invoke() {
        // A subject-less when runs only its first true branch, so branch order is the priority.
        // For example, with the filter visible and a row selected, the first call hides the filter
        // and only the second clears the row.
        when {
            isSearchVisible.value != null -> {
                isSearchVisible.value = null
            }
            departmentNode.value != null -> {
                // Drilling back out of departments: with the stack [A, B] and current node C,
                // successive calls give B, then A, then null. A null node lets later calls fall
                // through to the flags below.
                departmentNode.value = if (navigationStack.isNotEmpty()) navigationStack.removeAt(navigationStack.lastIndex) else null
            }
            isFilterVisible.value -> {
                isFilterVisible.value = false
            }
            isSelectionOpen.value -> {
                isSelectionOpen.value = false
            }
            isImportDialogOpen.value -> {
                isImportDialogOpen.value = false
            }
            isExportDialogOpen.value -> {
                isExportDialogOpen.value = false
            }
            isTransferDialogOpen.value -> {
                isTransferDialogOpen.value = false
            }
            isConfirmDialogOpen.value -> {
                isConfirmDialogOpen.value = false
            }
            isHelpOpen.value -> {
                isHelpOpen.value = false
            }
            isSettingsOpen.value -> {
                isSettingsOpen.value = false
            }
            isMenuOpen.value -> {
                isMenuOpen.value = false
            }
            isBottomSheetOpen.value -> {
                isBottomSheetOpen.value = false
            }
            isDatePickerOpen.value -> {
                isDatePickerOpen.value = false
            }
            isTimePickerOpen.value -> {
                isTimePickerOpen.value = false
            }
            isColorPickerOpen.value -> {
                isColorPickerOpen.value = false
            }
            isAlertOpen.value -> {
                isAlertOpen.value = false
            }
            isPopupOpen.value -> {
                isPopupOpen.value = false
            }
            isToastVisible.value -> {
                isToastVisible.value = false
            }
            // The loading, refreshing, saving and deleting flags are handled like dialogs; only
            // the flag is set to false, and nothing else is touched here.
            isLoading.value -> {
                isLoading.value = false
            }
            isRefreshing.value -> {
                isRefreshing.value = false
            }
            isExpanded.value -> {
                isExpanded.value = false
            }
            isCollapsed.value -> {
                isCollapsed.value = false
            }
            isEditing.value -> {
                isEditing.value = false
            }
            isSaving.value -> {
                isSaving.value = false
            }
            isDeleting.value -> {
                isDeleting.value = false
            }
            // Reached only when the search, the department node and every flag above are already
            // cleared.
            selectedRow.value != null -> {
                selectedRow.value = null
            }
            // A null route also differs from "home" and is set to it. Once the route is "home" and
            // everything above is clear, a call changes nothing.
            currentRoute.value != "home" -> {
                currentRoute.value = "home"
            }
        }
    }
}
