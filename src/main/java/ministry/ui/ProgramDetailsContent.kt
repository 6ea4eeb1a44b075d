/*
 * Draws a vertically scrollable form for one program and binds each control to a MutableState
 * passed in by the caller, so edits land in the caller's state and nothing is kept here. When
 * editable is true, the title and planned date are text fields; otherwise the program's own title
 * and optional planned date appear as plain text. A completed checkbox, a row of outcome chips and
 * a notes field follow in both modes. The class also serves as a function of composer and flags,
 * so the form can be passed as composable content, with invoke routing to Content.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApAbm
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R

/**
 * The state holders are shared with the caller: each control reads its holder during composition
 * and writes new input back into it, which triggers recomposition.
 */
class ProgramDetailsContent(
    private val editable: Boolean,
    private val titleState: androidx.compose.runtime.MutableState<String>,
    private val readOnly: Boolean,
    private val plannedDateState: androidx.compose.runtime.MutableState<String>,
    private val program: ApAbm.Program,
    private val notesState: androidx.compose.runtime.MutableState<String>,
    private val completedState: androidx.compose.runtime.MutableState<Boolean>,
    private val outcomeState: androidx.compose.runtime.MutableState<String>
) : Function2<Composer, Int, Unit> {

    /**
     * Wrapping Content in a composable lambda gives invoke something it can cast to the runtime's
     * two-argument form.
     */
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The Compose runtime calls a parameterless composable lambda with the current composer and
     * change flags; forwarding both lets this object be passed wherever such content is expected.
     */
    override fun invoke(p1: Composer, p2: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }

    /**
     * Compose skips this body when nothing changed since the last composition and the composer
     * allows skipping.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only this flag chooses between the editable fields and the static text; readOnly has
            // no effect on the title field.
            if (editable) {
                val value = titleState.value
                OutlinedTextField(
                    value = value,
                    onValueChange = { newValue -> titleState.value = newValue },
                    modifier = Modifier.fillMaxWidth(1f),
                    label = { Text("Title") },
                    singleLine = true
                )
                val value2 = plannedDateState.value
                // readOnly disables only the planned-date field, so with editable and readOnly
                // both true the title can still be typed while the date is greyed out.
                val enabled = !readOnly
                OutlinedTextField(
                    value = value2,
                    onValueChange = { newValue -> plannedDateState.value = newValue },
                    modifier = Modifier.fillMaxWidth(1f),
                    label = {
                        Text(program.plannedDate.orEmpty())
                    },
                    enabled = enabled,
                    singleLine = true
                )
            } else {
                Text(
                    text = program.title,
                    style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                )
                // Copying the property into a local lets the null check smart-cast it; when the
                // date is null, no caption is drawn.
                val plannedDate = program.plannedDate
                if (plannedDate != null) {
                    Text(
                        text = plannedDate,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.caption
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                val s = stringResource(R.string.txt_s)
                // A weight of 1 with fill lets the label take all the space the checkbox leaves,
                // which pushes the checkbox to the row's end.
                val mod = Modifier.weight(1f, true)
                Text(s, mod)
                val checked = completedState.value
                Checkbox(
                    checked = checked,
                    onCheckedChange = { completedState.value = it }
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (outcome in AnnualBudgetRules.outcomes) {
                    // At most one chip is selected, the one equal to the stored outcome; tapping a
                    // chip replaces the value, and tapping the selected chip again keeps it
                    // selected.
                    val selected = outcomeState.value == outcome
                    FilterChip(
                        selected = selected,
                        onClick = { outcomeState.value = outcome },
                        label = {
                            Text(outcome)
                        }
                    )
                }
            }
            // Notes stay editable in both modes and start three lines high.
            val value3 = notesState.value
            OutlinedTextField(
                value = value3,
                onValueChange = { newValue -> notesState.value = newValue },
                modifier = Modifier.fillMaxWidth(1f),
                label = { Text("Notes") },
                minLines = 3
            )
        }
    }
}
