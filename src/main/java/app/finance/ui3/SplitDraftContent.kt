/*
 * Two composables for a split-editing screen. SplitDraftContent draws one split's category as a
 * read-only field anchored to an exposed dropdown. Picking a suggestion writes an updated copy of
 * the draft into statusState at index and closes the menu through selectedView. SplitScreenBody
 * hosts a LazyColumn whose rows come from splitScreenItems, and it forwards its state holders
 * there untyped.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.SplitDraft

/** Read-only category field of one split row, with the dropdown of suggestions below it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.SplitDraftContent(
    draft: SplitDraft,
    enabled: Boolean,
    selectedView: MutableState<Boolean>,
    suggestions: List<String>,
    index: Int,
    statusState: SnapshotStateList<SplitDraft>,
) {
    // A null subcategory is shown as an empty field.
    val searchValue = draft.subcategory ?: ""
    // onValueChange ignores input, so the text changes only when a menu item is picked.
    OutlinedTextField(
        value = searchValue,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        readOnly = true,
        label = { Text("Category or budget code") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = selectedView.value) },
        isError = enabled,
    )
    // The menu's visibility is read from selectedView, and any dismissal sets it back to false.
    ExposedDropdownMenu(
        expanded = selectedView.value,
        onDismissRequest = { selectedView.value = false },
    ) {
        // Each pick copies the draft this call received, not the current list element, and index
        // must lie within statusState or the set throws. An empty suggestions list yields an empty
        // menu.
        suggestions.forEach { suggestion ->
            DropdownMenuItem(
                text = { Text(suggestion) },
                onClick = {
                    statusState[index] = draft.copy(subcategory = suggestion)
                    selectedView.value = false
                },
            )
        }
    }
}

/** Scaffold body: a padded lazy list drawn on the screen background. */
@Composable
internal fun SplitScreenBody(
    pad: PaddingValues,
    index: Int,
    selectedView: MutableState<*>,
    draftState: MutableState<*>,
    suggestionsState: MutableState<*>,
    statusState: MutableState<*>,
    enabled: Boolean,
) {
    // Background comes before padding, so the scaffold inset is painted too; items then get 16dp
    // inner padding and 12dp spacing.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(pad),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        splitScreenItems(index, selectedView, draftState, suggestionsState, statusState, enabled)
    }
}
