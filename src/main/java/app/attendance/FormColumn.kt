/*
 * Builds an attendance form whose fields read and write caller-owned MutableState objects, laid
 * out in one of two ways chosen by mode. Mode 0 is a scrolling column in which the first value is
 * picked from radio rows when options exist or typed otherwise, followed by two single-line fields
 * and an optional error caption. Every other mode offers a dropdown for options, shows the second
 * field only while the first value is blank, then shows a third field and an editable message
 * field. Nothing is returned; the caller reads its own states after input.
 */
package app.attendance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.forms.EditFormLabels
import attendance.model.AttendanceUnitOption
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Each state is both shown and written directly by input, so every edit reaches the caller at once
 * and recomposes the form.
 */
internal class FormColumn(
    private val items: List<AttendanceUnitOption>,
    private val firstValue: MutableState<String>,
    private val secondValue: MutableState<String>,
    private val thirdValue: MutableState<String>,
    private val message: MutableState<String?>,
    private val mode: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // When options exist, the first value can only become one of their ids; when
                    // there are none, any text is accepted.
                    if (items.isNotEmpty()) {
                        Text(
                            text = stringResource(2131693921),
                            style = TextStyles.captionStyle.copy(fontWeight = FontWeight.SemiBold),
                            color = ColorTokens.getInkSoft(),
                        )
                        for (unit in items) {
                            // Selection is by id equality, so a blank or unmatched first value
                            // leaves every row unselected, and duplicate ids would highlight
                            // together.
                            val selected = firstValue.value == unit.id
                            Surface(
                                shape = RoundedCornerShape(8),
                                color = if (selected) ColorTokens.getAccent() else Color.Transparent,
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { firstValue.value = unit.id },
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Passing a null onClick leaves taps to the enclosing Surface,
                                    // so the radio only displays the state.
                                    RadioButton(selected = selected, onClick = null)
                                    Text(text = unit.id)
                                }
                            }
                        }
                    } else {
                        OutlinedTextField(
                            value = firstValue.value,
                            onValueChange = { firstValue.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = FormLabels.firstField,
                            singleLine = true,
                        )
                    }

                    OutlinedTextField(
                        value = secondValue.value,
                        onValueChange = { secondValue.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = FormLabels.secondField,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = thirdValue.value,
                        onValueChange = { thirdValue.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = FormLabels.thirdField,
                        singleLine = true,
                    )

                    // A null message hides the caption, while any string, including an empty one,
                    // is shown in the critical color.
                    message.value?.let { Text(text = it, style = TextStyles.captionStyle, color = ColorTokens.getCritical()) }
                }
            }
            else -> {
                // This layout has no scroll modifier, unlike mode 0, so its container decides
                // whether it scrolls.
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (items.isNotEmpty()) {
                        // The menu's open flag is remembered locally, so it survives recomposition
                        // but is not visible to the caller.
                        val expanded = remember { mutableStateOf(false) }
                        Box {
                            OutlinedButton(
                                onClick = { expanded.value = true },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // The button label is the current first value, so a blank value
                                // leaves the button without text.
                                Text(text = firstValue.value)
                            }
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = { expanded.value = false },
                            ) {
                                for (unit in items) {
                                    // One click both stores the option's id and closes the menu.
                                    DropdownMenuItem(
                                        text = { Text(text = unit.id) },
                                        onClick = {
                                            firstValue.value = unit.id
                                            expanded.value = false
                                        },
                                    )
                                }
                            }
                        }
                    }
                    // The second field is only offered while the first value is blank.
                    if (firstValue.value.isBlank()) {
                        // Picking an option hides this field, but any text already typed remains
                        // in secondValue.
                        OutlinedTextField(
                            value = secondValue.value,
                            onValueChange = { secondValue.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = EditFormLabels.secondField,
                        )
                    }
                    OutlinedTextField(
                        value = thirdValue.value,
                        onValueChange = { thirdValue.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = EditFormLabels.thirdField,
                    )
                    // Here the message is something the user types, not a read-only error caption
                    // as in mode 0.
                    OutlinedTextField(
                        value = message.value!!,
                        onValueChange = { message.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = EditFormLabels.messageField,
                    )
                }
            }
        }
    }
}
