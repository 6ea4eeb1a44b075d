/*
 * Composable content for choosing a finance category code, driven entirely by MutableState holders
 * that the caller passes in. When isEditable is true, the code is typed freely into a text field.
 * Otherwise, a search field filters the entries of codes, and each match is a button that writes
 * its code into categoryCode. In both modes a dropdown lists sections by year and stores the
 * chosen one in selectedSection, while expanded controls whether the menu is open. Because the
 * states are held outside this class, every edit made here is visible to the caller.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.fieldButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.R

/**
 * Holds no state of its own; each MutableState is read during invoke, so a change made here or by
 * the caller triggers recomposition of the reading parts.
 */
internal class FinanceCodeFieldContent(
    val isEditable: Boolean,
    val codes: BjFinanceCodes,
    val categoryCode: MutableState<String>,
    val searchQuery: MutableState<String>,
    val expanded: MutableState<Boolean>,
    val sections: List<BjFinanceCodes>,
    val selectedSection: MutableState<BjFinanceCodes?>
) {
    @Composable
    operator fun invoke() {
        // The whole form scrolls within a 520 dp height cap, and the match list below has its own
        // smaller cap.
        Column(
            modifier = Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // In read-only mode a null year is passed to the title string as an empty argument.
            val title = if (isEditable) {
                stringResource(R.string.txt_invoke_4)
            } else {
                stringResource(R.string.txt_invoke_1_s_2, codes.year?.toString() ?: "")
            }
            Text(title, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
            if (isEditable) {
                OutlinedTextField(
                    value = categoryCode.value,
                    onValueChange = { categoryCode.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Code") },
                    singleLine = true,
                )
            } else {
                // A blank code is shown as an em dash instead of empty text.
                val current = categoryCode.value
                Text(
                    stringResource(R.string.txt_invoke_1_s_10, if (current.isBlank()) "\u2014" else current),
                    style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.Normal),
                )
                // Typing here only narrows the visible list; categoryCode changes only when a
                // match button is clicked.
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Search") },
                    singleLine = true,
                )
                // A blank query keeps every code; at most 60 matches are listed.
                val matches = codes.codes.filter { code ->
                    searchQuery.value.isBlank() ||
                        code.code.contains(searchQuery.value, ignoreCase = true) ||
                        code.name.contains(searchQuery.value, ignoreCase = true)
                }.take(60)
                // The match list scrolls within a 200 dp area nested inside the outer scrolling
                // column.
                Column(modifier = Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
                    for (code in matches) {
                        // Clicking a match replaces categoryCode, and the button whose code equals
                        // the current value is drawn SemiBold.
                        Button(
                            onClick = { categoryCode.value = code.code },
                            contentPadding = PaddingValues(horizontal = 4.dp),
                        ) {
                            Text(
                                "${code.code} \u2014 ${code.name}",
                                fontWeight = if (code.code == categoryCode.value) FontWeight.SemiBold else null,
                            )
                        }
                    }
                }
            }
            // The Box anchors the dropdown menu to the button so that the menu opens at the
            // button's position.
            Box(Modifier) {
                OutlinedButton(
                    onClick = { expanded.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = fieldButtonColors(),
                ) {
                    // With no section selected, or a selected section whose year is null, the
                    // button shows an em dash.
                    Text(selectedSection.value?.year?.toString() ?: "\u2014")
                }
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Choosing an item stores that section and closes the menu, and a section with
                    // a null year appears as an empty label.
                    for (section in sections) {
                        DropdownMenuItem(
                            text = { Text(section.year?.toString().orEmpty()) },
                            onClick = {
                                selectedSection.value = section
                                expanded.value = false
                            },
                        )
                    }
                }
            }
        }
    }
}
