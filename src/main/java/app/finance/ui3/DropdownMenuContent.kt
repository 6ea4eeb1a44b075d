/*
 * Renders the contents of a Material 3 exposed dropdown, with the layout chosen by kind. Kinds 0
 * and 1 draw a read-only anchored text field plus its menu, and any other kind draws only the menu
 * rows. The field shows textState and the menu's expansion follows selectedState. The remembered
 * handler objects receive these same states, so changes they make to them recompose this content.
 * Rows for kinds 0 and 1 are handed to DropdownMenuLambda with selector 2 or 3, while the row-only
 * branch iterates items itself.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.growth.ui.ChurchActionHandler
import app.ui.StringResourceIds2
import com.melvaza.churchos.management.model.AnnouncementPostUnit

/**
 * Kinds 0 and 1 need the invoke argument to be an ExposedDropdownMenuBoxScope, and the row-only
 * branch needs every element of items to be an AnnouncementPostUnit; otherwise the casts throw
 * ClassCastException.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownMenuContent(
    val enabled: Boolean,
    val textState: MutableState<String>,
    val selectedState: MutableState<Boolean>,
    val items: List<*>,
    val kind: Int
) {

    /**
     * Fixes kind to 2, so instances built this way always take the row-only branch.
     */
    constructor(
        items: List<*>,
        textState: MutableState<String>,
        selectedState: MutableState<Boolean>,
        enabled: Boolean
    ) : this(enabled, textState, selectedState, items, 2)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                with(scope as ExposedDropdownMenuBoxScope) {
                    var expression = textState.value
                    // Only an empty string is replaced; a string of spaces is shown as-is, unlike
                    // the isBlank check in kind 1.
                    if (expression.length == 0) {
                        expression = StringResourceIds2.formatIntegerString("No subcategory")
                    }
                    val menuAnchor = Modifier
                        .fillMaxWidth()
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                    OutlinedTextField(
                        value = expression,
                        onValueChange = remember { BooleanCallback2(29) },
                        modifier = menuAnchor,
                        enabled = enabled,
                        readOnly = true,
                        label = ExposedMenuIcons.subcategoryLabel,
                        trailingIcon = { FinanceScreenContent(27, selectedState)() }
                    )
                    val expanded = selectedState.value
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = remember { MenuDismissAction(3, selectedState) }
                    ) {
                        DropdownMenuLambda(items, textState, selectedState, 2)(this)
                    }
                }
            }
            1 -> {
                with(scope as ExposedDropdownMenuBoxScope) {
                    var value = textState.value
                    // Example: a textState of " " shows the placeholder here and also sets isError
                    // below, because both checks use isBlank on the raw value.
                    if (value.isBlank()) {
                        value = "Select Department / Organization"
                    }
                    val menuAnchor = Modifier
                        .fillMaxWidth()
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                    val isMissing = textState.value.isBlank()
                    OutlinedTextField(
                        value = value,
                        onValueChange = remember { ReportMapperLambda(0) },
                        modifier = menuAnchor,
                        enabled = enabled,
                        readOnly = true,
                        label = ExposedMenuIcons.departmentLabel,
                        trailingIcon = { FinanceScreenContent(28, selectedState)() },
                        isError = isMissing
                    )
                    val expanded = selectedState.value
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = remember { MenuDismissAction(4, selectedState) }
                    ) {
                        DropdownMenuLambda(items, textState, selectedState, 3)(this)
                    }
                }
            }
            else -> {
                // The clear-selection row appears only while enabled, but item rows are always
                // listed.
                if (enabled) {
                    DropdownMenuItem(
                        text = ScreenSingletons.clearSelectionItem,
                        onClick = remember { ExposedMenuSelectHandler(16, textState, selectedState) }
                    )
                }
                for (entry in items) {
                    val item = entry as AnnouncementPostUnit
                    // remember is keyed on item, so a row's click handler is rebuilt when a
                    // different element lands at that position; the unkeyed handlers above keep
                    // the states captured on first composition.
                    DropdownMenuItem(
                        text = { ItemRowContent(23, item)() },
                        onClick = remember(item) { ChurchActionHandler(item, textState, selectedState, 15) }
                    )
                }
            }
        }
    }
}
