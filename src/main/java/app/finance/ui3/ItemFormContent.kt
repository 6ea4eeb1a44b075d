/*
 * Lays out the form that creates or edits one stewardship config item. The state it uses is held
 * in caller-supplied MutableState fields. DialogSections builds a LazyColumn, Panel adds a single
 * FormCard item, and FormContent draws the kind chips, the fields and the button inside that card.
 * The button passes the same name, description and mode states that the fields edit to
 * saveConfigItem, along with the status, saving and error states. When editing is null the form
 * creates a new item; otherwise it saves the item being edited.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.core.CoroutineScopeHolder
import app.finance.api.FinanceApi
import app.ui.PrimaryButton
import app.ui.localizedString
import app.ui.theme.ChurchColors
import com.melvaza.churchos.finance.model.StewardshipConfigItem

/** Dialog body for the item form. */
class ItemFormContent(
    /** Backing scope. */
    private val scope: CoroutineScopeHolder,
    /** Backing repository. */
    private val state: FinanceApi,
    /** Whether the description field is shown. */
    private val withDescription: MutableState<Boolean>,
    /** Backing description. */
    private val description: MutableState<String>,
    /** Backing name. */
    private val name: MutableState<String>,
    /** Item being edited, or null when creating. */
    private val editing: MutableState<StewardshipConfigItem?>,
    /** Status message. */
    private val status: MutableState<String?>,
    /** Whether a save is running. */
    private val saving: MutableState<Boolean>,
    /** Error message. */
    private val error: MutableState<String?>,
) {
    /** Card body: kind chips, fields and the save button. */
    @Composable
    private fun ColumnScope.FormContent() {
        // Both chips read the same boolean, so exactly one of them is selected at any time.
        // Picking "Name only" also blanks the description, so no hidden text is left in state.
        Row {
            FilterChip(
                selected = !withDescription.value,
                onClick = {
                    withDescription.value = false
                    description.value = ""
                },
                label = { Text("Name only") },
            )
            Spacer(Modifier.width(8.dp))
            FilterChip(
                selected = withDescription.value,
                onClick = { withDescription.value = true },
                label = { Text("Name and description") },
            )
        }
        // Edits go straight into the name state, which also decides whether the button is enabled.
        EditableField("Name", name.value) { name.value = it }
        // The description field shows only in the "Name and description" mode.
        if (withDescription.value) {
            EditableField("Description (optional)", description.value) { description.value = it }
        }
        // A blank or whitespace-only name, such as "   ", keeps the button disabled. The label is
        // "Create" when editing is null and the localized save text otherwise.
        PrimaryButton(
            text = if (editing.value == null) "Create" else localizedString("Save reversible change"),
            modifier = Modifier.fillMaxWidth(),
            enabled = name.value.isNotBlank(),
            onClick = {
                saveConfigItem(scope, state, description, editing, withDescription, name, status, saving, error)
            },
        )
    }

    /** List items of the form. */
    private fun LazyListScope.Panel() {
        // The list holds exactly one item, so the form scrolls as a single card.
        item { FormCard { FormContent() } }
    }

    /** Scrollable body placed inside the given padding. */
    @Composable
    fun DialogSections(
        /** Value of padding. */
        padding: PaddingValues,
    ) {
        // The background is applied before the padding, so the page colour also fills the padded
        // area. The 16dp content padding sits inside that area.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(ChurchColors.pageBackground, RectangleShape).padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) { Panel() }
    }
}
