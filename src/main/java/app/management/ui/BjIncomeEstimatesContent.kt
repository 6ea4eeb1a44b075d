/*
 * Renders a scrollable form for income estimate codes and keeps no state of its own: every value
 * it shows or edits lives in MutableState holders passed in by the caller, so each edit writes
 * straight back to them. When editable is true, two free text fields write draftPrevious and
 * draftBefore. Otherwise a header shows the year, a search field filters codes.codes into a
 * tappable list, and a dropdown sets only draftBefore. In both modes a final dropdown over
 * pickerIndex stores the chosen code in desktopPopupExpanded, and BjlineContent shows that choice
 * on the button.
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjFinanceCodes

/**
 * All fields are owned by the caller, so one instance can be invoked on every recomposition.
 * pickerIndex is a plain ArrayList, not snapshot state, so changing its contents does not by
 * itself trigger recomposition.
 */
class BjIncomeEstimatesContent(
    private val editable: Boolean,
    private val codes: BjFinanceCodes,
    private val draftPrevious: MutableState<String>,
    private val draftBefore: MutableState<String>,
    private val codeSearch: MutableState<String>,
    private val codePickerOpen: MutableState<Boolean>,
    private val mobilePopupVisible: MutableState<Boolean>,
    private val pickerIndex: ArrayList<BjFinanceCodes.Code>,
    private val desktopPopupExpanded: MutableState<String>,
) {
    /**
     * Must be called from a composable context; it reads each holder's value during composition,
     * so a change to any of them redraws the form.
     */
    @Composable
    operator fun invoke() {
        // The outer column is capped at 520dp so it has a bounded height to scroll in; the inner
        // code list is capped at 200dp for the same reason.
        Column(
            modifier = Modifier
                .heightIn(max = 520.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // In locked mode a null codes.year is formatted as an empty string, so the header
            // still renders.
            Text(
                text = if (editable) stringResource(R.string.bjie_header_editable)
                else stringResource(R.string.bjie_header_locked_fmt, codes.year?.toString() ?: ""),
                color = ColorTokens.ink,
                style = TextStyles.title,
            )

            // editable only decides how the two drafts are entered; the pickerIndex dropdown at
            // the end is shown in both branches.
            if (editable) {
                OutlinedTextField(
                    value = draftPrevious.value,
                    onValueChange = { draftPrevious.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.bjie_code_label)) },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = draftBefore.value,
                    onValueChange = { draftBefore.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.bjie_name_label)) },
                    singleLine = true,
                )
            } else {
                // A blank draftPrevious is shown as a dash placeholder, so the formatted line is
                // never left with an empty slot.
                Text(
                    text = stringResource(
                        R.string.bjie_previous_year_fmt,
                        if (draftPrevious.value.isBlank()) "\u2014" else draftPrevious.value,
                    ),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
                )
                OutlinedTextField(
                    value = codeSearch.value,
                    onValueChange = { codeSearch.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.bjie_search_placeholder)) },
                    singleLine = true,
                )
                // Codes matching the search by code or name, capped at 60 entries.
                val filtered = codes.codes.filter {
                    // A blank search keeps every code; otherwise a code is kept when either its
                    // code or its name contains the text, ignoring case. For example, the search
                    // "ab" keeps both a code "AB1" and a name "Lab fees". The list is recomputed
                    // on each recomposition.
                    codeSearch.value.isBlank() ||
                        it.code.contains(codeSearch.value, ignoreCase = true) ||
                        it.name.contains(codeSearch.value, ignoreCase = true)
                }.take(60)
                Column(Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
                    // Each button sets both drafts from the same entry, so they stay paired; the
                    // entry whose code equals draftPrevious is drawn in bold.
                    filtered.forEach { c ->
                        TextButton(
                            onClick = {
                                draftPrevious.value = c.code
                                draftBefore.value = c.name
                            },
                            contentPadding = PaddingValues(horizontal = 4.dp),
                        ) {
                            Text(
                                "${c.code} — ${c.name}",
                                fontWeight = if (draftPrevious.value == c.code) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }
                // The Box anchors the dropdown to its button. Choosing an entry here changes only
                // draftBefore, and draftPrevious keeps its earlier value.
                Box {
                    OutlinedButton(onClick = { codePickerOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                        Text(draftBefore.value)
                    }
                    DropdownMenu(
                        expanded = codePickerOpen.value,
                        onDismissRequest = { codePickerOpen.value = false },
                    ) {
                        // This menu lists every entry in codes.codes, not the filtered and capped
                        // list above.
                        codes.codes.forEach { c ->
                            DropdownMenuItem(
                                text = { Text(c.name) },
                                onClick = {
                                    draftBefore.value = c.name
                                    codePickerOpen.value = false
                                },
                            )
                        }
                    }
                }
            }

            Box {
                OutlinedButton(onClick = { mobilePopupVisible.value = true }, modifier = Modifier.fillMaxWidth()) {
                    // A new BjlineContent is built on each composition and receives
                    // desktopPopupExpanded as its codeSearch argument.
                    BjlineContent(pickerIndex, desktopPopupExpanded)()
                }
                DropdownMenu(
                    expanded = mobilePopupVisible.value,
                    onDismissRequest = { mobilePopupVisible.value = false },
                ) {
                    // Picking an entry stores only its code in desktopPopupExpanded and closes the
                    // menu; the button label then resolves the name again through BjlineContent.
                    pickerIndex.forEach { c ->
                        DropdownMenuItem(
                            text = { Text("${c.code} — ${c.name}") },
                            onClick = {
                                desktopPopupExpanded.value = c.code
                                mobilePopupVisible.value = false
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Finds the first entry whose code equals the state value and shows it as "code — name". If
 * nothing matches, it shows the raw value instead; for example, a value of "X9" that is not in the
 * list is shown as "X9".
 */
private class BjlineContent(private val line: ArrayList<BjFinanceCodes.Code>, private val codeSearch: MutableState<String>) {
    @Composable
    operator fun invoke() {
        val selected = line.firstOrNull { it.code == codeSearch.value }
        Text(selected?.let { "${it.code} — ${it.name}" } ?: codeSearch.value)
    }
}
