/*
 * Renders the finance report form as a padded column with several parts: a report type picker,
 * then either a fiscal year picker for YEAR_END reports or From/To month fields with quick range
 * chips, then a meeting picker and a language picker. Every control reads its shown value from
 * form. Edits go out through a FormFieldUpdater or FinanceReportAction built around onFormChange
 * and form. The class keeps no state of its own, so a change appears only when a new form is
 * passed in. Because form is a remember key, every new form also rebuilds the remembered updaters.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportMeeting
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.FinanceReportType
import java.util.Locale
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.tr
import com.melvaza.churchos.R

/**
 * Holds the inputs for one render. The today value feeds FinanceReportRules.currentFiscalYear and
 * the shortcut actions, and meetings fills the meeting picker.
 */
internal class FinanceReportContent(
    val form: FinanceReportForm,
    val readOnly: Boolean,
    val onFormChange: (Any?) -> Unit,
    val today: Int,
    val meetings: List<FinanceReportMeeting>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(stringResource(R.string.txt_invoke_160).uppercase(Locale.ROOT), color = ColorTokens.getInkFaint(), style = TextStyles.bodyStrongStyle)
            val typeLabel = stringResource(R.string.txt_type_label_3)
            val typeValue = reportTypeLabel(form.reportType)
            // Options follow the declaration order of FinanceReportType.entries, and each type is
            // paired with its label from reportTypeLabel.
            val typeOptions = ArrayList<Pair<FinanceReportType, String>>()
            val entries = FinanceReportType.entries
            var index = 0
            while (index < entries.size) {
                val type = entries[index]
                val pair = Pair<FinanceReportType, String>(type, reportTypeLabel(type))
                typeOptions.add(pair)
                index++
            }
            // Index 0 tags the report type field; the year, from, to, meeting and language fields
            // use 1 to 5. The index and form go into the updater with onFormChange.
            val typeChange = remember(onFormChange, form) { FormFieldUpdater(0, onFormChange, form) }
            ReportPanel(typeLabel, typeValue, typeOptions, readOnly, typeChange)
            // Only YEAR_END shows the year picker. Every other type gets the month range fields
            // and the shortcut chips instead.
            if (form.reportType == FinanceReportType.YEAR_END) {
                val currentYear = FinanceReportRules.currentFiscalYear(today)
                val yearLabel = stringResource(R.string.txt_year_label)
                val yearValue = form.fiscalYear.toString()
                val yearOptions = ArrayList<Pair<Int, String>>()
                var offset = 0
                // Offsets 0 to 3 give four years, newest first: for a current fiscal year Y the
                // options are Y, Y-1, Y-2 and Y-3. A form.fiscalYear outside that range is still
                // shown as the value.
                while (offset <= 3) {
                    val y = currentYear - offset
                    yearOptions.add(Pair<Int, String>(y, y.toString()))
                    offset++
                }
                val yearChange = remember(onFormChange, form) { FormFieldUpdater(1, onFormChange, form) }
                ReportPanel(yearLabel, yearValue, yearOptions, false, yearChange)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // These are free text fields. The YYYY-MM placeholder is only a hint, nothing
                    // here checks the format, and each keystroke goes straight to its updater.
                    OutlinedTextField(
                        value = form.from,
                        onValueChange = remember(onFormChange, form) { FormFieldUpdater(2, onFormChange, form) },
                        modifier = Modifier.weight(1f),
                        label = { Text(tr("From")) },
                        placeholder = { Text("YYYY-MM") },
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = form.to,
                        onValueChange = remember(onFormChange, form) { FormFieldUpdater(3, onFormChange, form) },
                        modifier = Modifier.weight(1f),
                        label = { Text(tr("To")) },
                        placeholder = { Text("YYYY-MM") },
                        singleLine = true,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val shortcuts = listOf(
                        Pair(FinanceReportRules.Shortcut.MONTH, R.string.txt_invoke_165),
                        Pair(FinanceReportRules.Shortcut.QUARTER, R.string.txt_invoke_161),
                        Pair(FinanceReportRules.Shortcut.YEAR_TO_DATE, R.string.txt_invoke_166),
                    )
                    var s = 0
                    // One chip is shown per shortcut, in the order listed. Each click action is
                    // remembered per shortcut and also keyed on today, so a different today builds
                    // a new action.
                    while (s < shortcuts.size) {
                        val pair = shortcuts[s]
                        val shortcut = pair.first
                        val labelRes = pair.second
                        AssistChip(
                            onClick = remember(shortcut, today, onFormChange, form) {
                                FinanceReportAction(0, shortcut, onFormChange, today, form)
                            },
                            label = { Text(stringResource(labelRes)) },
                        )
                        s++
                    }
                }
            }
            val noneLabel = stringResource(R.string.txt_none_label)
            val noNoted = stringResource(R.string.txt_no_noted)
            // Linear search: the first meeting whose id equals form.meetingId wins. An empty list
            // or no match leaves matched null, so the none label is shown.
            var matched: FinanceReportMeeting? = null
            var mi = 0
            while (mi < meetings.size) {
                val m = meetings[mi]
                if (m.id == form.meetingId) { matched = m; break }
                mi++
            }
            val meetingValue = matched?.label ?: noneLabel
            // The none option comes first, ahead of the meetings in their given order.
            val meetingOptions = listOf(Pair("", noneLabel)) + meetings.map { m -> Pair(m.id, m.label) }
            val meetingChange = remember(onFormChange, form) { FormFieldUpdater(4, onFormChange, form) }
            ReportPanel(noNoted, meetingValue, meetingOptions, false, meetingChange)
            val langLabel = stringResource(R.string.txt_lang_label)
            // Only the exact code en shows the txt_lang_value label. Any other value, including an
            // unknown code, shows the same label as the ms option.
            val langValue = if (form.language == "en") stringResource(R.string.txt_lang_value) else stringResource(R.string.txt_lang_value_2)
            val langOptions = listOf(
                Pair("ms", stringResource(R.string.txt_lang_value_2)),
                Pair("en", stringResource(R.string.txt_lang_value)),
            )
            val langChange = remember(onFormChange, form) { FormFieldUpdater(5, onFormChange, form) }
            ReportPanel(langLabel, langValue, langOptions, false, langChange)
        }
    }
}
