/*
 * Lets the user pick a birth month from a dropdown and save it: a one-time effect loads the stored
 * date and month through FinanceSettingsLoader, the screen shows a summary line next to the saved
 * date text, and the save button hands the chosen month to FinanceSettingsLoader inside a
 * coroutine. All screen state lives in remember-backed variables local to the composable, so it
 * starts over whenever the composable re-enters composition. isLoading keeps the save button
 * disabled until the initial load has finished, and isSaving blocks a second save while one is
 * still running.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui.ButtonStyle
import app.finance.ui2.FinanceSettingsContent
import app.finance.ui2.FinanceSettingsLoader
import app.notifications.SessionViewModel
import app.ui.theme.AccentInk
import app.ui.theme.Border
import app.ui.theme.CardSurface
import app.ui.theme.Critical
import app.ui.theme.Ink
import app.ui.theme.InkSoft
import app.ui.theme.Paper
import app.ui.theme.SoftRoundedShape
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import kotlinx.coroutines.launch

@Composable
fun DateOfBirthContent(authViewModel: SessionViewModel, onBack: () -> Unit) {
    // Scope bound to this composable's lifetime; the save coroutine launched from the button click
    // runs in it and is cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // One-based month number matching the first element of each pair in months; it stays 1 until
    // the load callback replaces it.
    var month by remember { mutableIntStateOf(1) }
    var loadFailed by remember { mutableStateOf(false) }
    // Starts true so the save button stays disabled until the LaunchedEffect below has finished
    // loading.
    var isLoading by remember { mutableStateOf(true) }
    var showDatePicker by remember { mutableStateOf(false) }
    // While null, the preview row shows empty text in place of the date.
    var savedDate by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    var isSaving by remember { mutableStateOf(false) }

    // The English names serve both as the lookup result for a month number and as the text passed
    // to StringResources.localized for display.
    val months = listOf(
        1 to "January",
        2 to "February",
        3 to "March",
        4 to "April",
        5 to "May",
        6 to "June",
        7 to "July",
        8 to "August",
        9 to "September",
        10 to "October",
        11 to "November",
        12 to "December"
    )

    // Initial load of the stored value
    LaunchedEffect(Unit) {
        // The Unit key runs this block once per entry into composition. loadDate reports through
        // three setters (saved date text, month, failure flag), and isLoading is cleared once
        // loadDate returns, whether or not the failure flag was set.
        val key = FinanceSettingsLoader.getStorageKey(authViewModel)
        FinanceSettingsLoader.loadDate(key, authViewModel, { savedDate = it }, { month = it }, { loadFailed = it })
        isLoading = false
    }

    // Month 1 has its own text; any other month is described together with the month before it
    val summaryText = if (month != 1) {
        // Falls back to "January" if month is outside 1..12.
        val currentMonthName = months.find { it.first == month }?.second ?: "January"
        val localizedCurrentMonth = StringResources.localized(currentMonthName)
        // Example: month 3 gives previous month 2, so the lookup below yields "February".
        val previousMonth = if (month != 1) month - 1 else 12
        val previousMonthName = months.find { it.first == previousMonth }?.second ?: "December"
        // The format resource receives the localized current month first and the localized
        // previous month second.
        stringResource(2131692083, localizedCurrentMonth, StringResources.localized(previousMonthName))
    } else {
        // Month 1 uses a separate resource that takes no format arguments.
        stringResource(2131692084)
    }

    Scaffold(
        topBar = { FinanceSettingsContent(emoji = "📅", onBack = onBack) },
        containerColor = Paper
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = ThemeSpacing.xxl),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xl)
        ) {
            // Set only after a save completes, and stays visible until the screen leaves
            // composition.
            if (successMessage != null) {
                Text(
                    text = successMessage!!,
                    color = AccentInk,
                    style = TextStyles.metaStrongStyle,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Driven by the third callback passed to loadDate.
            if (loadFailed) {
                Text(
                    text = StringResources.localized("Could not load your saved date."),
                    color = Critical,
                    style = TextStyles.metaStrongStyle,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Current selection preview
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, Border, SoftRoundedShape)
                    .padding(ThemeSpacing.xl),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes all remaining width, pushing the saved date text to the right
                // edge of the row.
                Text(
                    text = summaryText,
                    color = InkSoft,
                    style = TextStyles.bodySoftStyle,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = savedDate ?: "",
                    color = AccentInk,
                    style = TextStyles.tabLabelStyle
                )
            }

            // Month picker
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                Text(
                    text = StringResources.localized("MONTH"),
                    color = Ink,
                    style = TextStyles.sectionTitleStyle
                )
                // Wrapping the row and the DropdownMenu in one Box anchors the menu to the row, so
                // it opens at the row's position.
                Box {
                    // The click toggles rather than sets showDatePicker, so a second tap on the
                    // row closes an open menu.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(CardSurface, SoftRoundedShape)
                            .border(0.5.dp, Border, SoftRoundedShape)
                            .clickable { showDatePicker = !showDatePicker }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = StringResources.localized(months.find { it.first == month }?.second ?: "January"),
                            color = Ink,
                            style = TextStyles.buttonStyle,
                            modifier = Modifier.weight(1f)
                        )
                        Icon(
                            Icons.Filled.CalendarMonth,
                            contentDescription = StringResources.localized("Select date"),
                            tint = InkSoft,
                            modifier = Modifier.size(ThemeSpacing.lg)
                        )
                    }

                    // Dropdown
                    DropdownMenu(
                        expanded = showDatePicker,
                        onDismissRequest = { showDatePicker = false }
                    ) {
                        // One item per month; choosing an item sets month and closes the menu,
                        // which also recomputes summaryText. The currently selected month is drawn
                        // semibold.
                        months.forEach { (monthNum, monthName) ->
                            DropdownMenuItem(
                                onClick = {
                                    month = monthNum
                                    showDatePicker = false
                                },
                                text = {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = StringResources.localized(monthName),
                                            fontWeight = if (month == monthNum) FontWeight.SemiBold else FontWeight.Normal,
                                            color = Ink
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // The button is enabled only when no save is running and the initial load has
            // finished.
            PrimaryButton(
                if (isSaving) "Saving…" else "Save date of birth",
                Modifier.fillMaxWidth(),
                ButtonStyle.Primary,
                isEnabled = !isSaving && !isLoading,
                onClick = {
                    if (!isSaving) {
                        // isSaving is set before launching, so a second click is rejected by the
                        // guard and the button disables on the next recomposition.
                        isSaving = true
                        scope.launch {
                            // Only the month number is sent; for example, choosing April sends 4.
                            // If saveDate returns null, savedDate becomes null and the success
                            // message ends with empty text.
                            val finalDateText = FinanceSettingsLoader.saveDate(authViewModel, month)
                            savedDate = finalDateText
                            successMessage = "Date of birth saved: ${finalDateText ?: ""}"
                            // Cleared only after saveDate has returned, which re-enables the
                            // button.
                            isSaving = false
                        }
                    }
                }
            )
        }
    }
}
