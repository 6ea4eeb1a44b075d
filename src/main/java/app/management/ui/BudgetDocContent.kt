/*
 * Renders one page of a budget document as a titled section of figure rows: page 0 lists one row
 * per department, with a draft warning beside the title, and any other page lists the summary
 * groups. Both pages build BdFigureRow items from the document model and append a total row from
 * document.summary. They pass the rows to BudgetSection with a grouping label read from body and
 * the shared listener.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdDocument
import kotlinx.serialization.json.JsonObject

@Composable
fun BudgetDocContent(
    page: Int,
    body: JsonObject,
    listener: BudgetSectionState,
    document: BdDocument,
) {
    // Page 0 is the department view; every other page number, including negatives, falls to the
    // summary branch.
    when (page) {
        0 -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the title the free width, so the draft warning sits at the end
                // of the row.
                Text(
                    text = stringResource(R.string.bd_section_department_budgets),
                    modifier = Modifier.weight(1f),
                    style = TextStyles.sectionTitle.copy(fontWeight = FontWeight.SemiBold),
                )
                BudgetDocDraftWarning(body, document.draft)
            }
            // A department's detail joins its status label, dropped when blank, with the line
            // count under the "lines" label, separated by " · ". Status "Draft" with 4 lines gives
            // "Draft · <label>: 4", and a blank status gives only the count part. buildTotalRow
            // receives only body and document.summary, so the closing total comes from the
            // summary, not from the department rows listed above it.
            BajetDoc.label(body, "department").let { grouping ->
                BudgetSection(
                    grouping = grouping,
                    listener = listener,
                    items = document.departments.map { department ->
                        BdFigureRow(
                            label = department.name,
                            detail = listOfNotNull(
                                department.statusLabel.ifBlank { null },
                                "${BajetDoc.label(body, "lines")}: ${department.lineCount}",
                            ).joinToString(" · "),
                            previousCents = department.previousCents,
                            proposedCents = department.proposedCents,
                            differenceCents = department.differenceCents,
                            percent = department.percent,
                            isTotal = false,
                        )
                    } + buildTotalRow(body, document.summary),
                )
            }
        }

        else -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = stringResource(R.string.bd_section_summary),
                style = TextStyles.sectionTitle.copy(fontWeight = FontWeight.SemiBold),
            )
            // Group rows carry no detail line and are never marked as totals; the single total row
            // is appended after them.
            BajetDoc.label(body, "group").let { grouping ->
                BudgetSection(
                    grouping = grouping,
                    listener = listener,
                    items = document.summary.groups.map { group ->
                        BdFigureRow(
                            label = group.label,
                            detail = null,
                            previousCents = group.previousCents,
                            proposedCents = group.proposedCents,
                            differenceCents = group.differenceCents,
                            percent = group.percent,
                            isTotal = false,
                        )
                    } + buildTotalRow(body, document.summary),
                )
            }
        }
    }
}
