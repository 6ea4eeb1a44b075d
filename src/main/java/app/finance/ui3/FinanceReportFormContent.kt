/*
 * Renders the editable parts of a finance report form: a list of section toggles and four
 * narrative text fields. Neither composable holds state. Every edit builds a new FinanceReportForm
 * with copy and passes it to onEdit, so the caller must store that form and pass it back before
 * the change shows. The content selector picks which part is drawn and whether it is wrapped in an
 * ArrowUpSurface icon surface.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FINANCE_REPORT_SECTIONS
import com.melvaza.churchos.finance.model.FinanceReportForm
import androidx.compose.material3.OutlinedTextField as OutlinedTextFieldHost
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** [content] picks the section list or the narrative fields, either bare or wrapped in a surface. */
@Composable
fun FinanceReportFormContent(
    content: Int,
    form: FinanceReportForm,
    onEdit: (FinanceReportForm) -> Unit,
) {
    // Values 0 and 2 draw the bare content. Value 1 wraps the sections, and every other value,
    // including negatives, wraps the narrative body.
    when (content) {
        0 -> ReportSections(form = form, onEdit = onEdit)
        1 -> ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = {
            ReportSections(
                form = form,
                onEdit = onEdit,
            )
        })
        2 -> ReportBody(form = form, onEdit = onEdit)
        else -> ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = {
            ReportBody(
                form = form,
                onEdit = onEdit,
            )
        })
    }
}

/** Toggles for the sections included in the exported report; a section missing from the form counts as included. */
@Composable
private fun ReportSections(
    form: FinanceReportForm,
    onEdit: (FinanceReportForm) -> Unit,
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The heading is upper-cased at runtime from the string resource, so translations need not
        // be stored in capitals.
        Text(
            text = stringResource(R.string.include_in_exported_report).uppercase(),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.bodyStrongStyle,
        )
        // Rows follow the order of FINANCE_REPORT_SECTIONS, and a key not matched in the when
        // still gets a row with the unknown title. Adding a pair to the sections map replaces any
        // earlier value for that key. For example, switching notes off on an empty map gives
        // {notes=false}, while untouched keys stay absent and read as included.
        FINANCE_REPORT_SECTIONS.forEach { key ->
            FieldRow(
                label = stringResource(
                    when (key) {
                        "fundBalances" -> R.string.fund_balances_b_f
                        "bankBalances" -> R.string.bank_balances
                        "budgetVsActual" -> R.string.budget_vs_actual
                        "analysis" -> R.string.analysis
                        "incomeExpenditure" -> R.string.income_expenditure
                        "notablePayments" -> R.string.notable_payments
                        "outstanding" -> R.string.outstanding_form
                        "notes" -> R.string.notes
                        "headquartersShare" -> R.string.headquarters_share_13_5_mixed_income
                        "appendixLedger" -> R.string.in_report_ledger
                        "appendixStatement" -> R.string.appendix_statement
                        else -> R.string.unknown_title
                    },
                ),
                checked = form.sections[key] ?: true,
                enabled = true,
                onCheckedChange = { onEdit(form.copy(sections = form.sections + (key to it))) },
            )
        }
        Text(
            text = stringResource(R.string.client_side_grouping_over_existing_report_data_no_server_change_in_v1),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.counterStyle,
        )
    }
}

/** Free-text narrative fields of the report. */
@Composable
private fun ReportBody(
    form: FinanceReportForm,
    onEdit: (FinanceReportForm) -> Unit,
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.narrative_sections),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.bodyStrongStyle,
        )
        // Each field rewrites only its own property on a copy of the form, so each change produces
        // one onEdit call that carries the full updated form.
        OutlinedTextFieldHost(
            value = form.introduction,
            onValueChange = { onEdit(form.copy(introduction = it)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minLines = 2,
            label = { Text(stringResource(R.string.report_introduction)) },
        )
        // Objectives start three lines tall, one more than the other fields. All four can grow as
        // text wraps because singleLine is false.
        OutlinedTextFieldHost(
            value = form.objectives,
            onValueChange = { onEdit(form.copy(objectives = it)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minLines = 3,
            label = { Text(stringResource(R.string.report_objectives)) },
        )
        // This field edits form.notes, the narrative text. It is separate from the notes toggle in
        // the section list, which only sets sections["notes"].
        OutlinedTextFieldHost(
            value = form.notes,
            onValueChange = { onEdit(form.copy(notes = it)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minLines = 2,
            label = { Text(stringResource(R.string.notes)) },
        )
        OutlinedTextFieldHost(
            value = form.closing,
            onValueChange = { onEdit(form.copy(closing = it)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minLines = 2,
            label = { Text(stringResource(R.string.closing)) },
        )
    }
}
