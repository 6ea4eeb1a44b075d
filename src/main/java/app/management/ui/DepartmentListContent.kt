/*
 * Composable that shows a heading, then one row per department from a BjMasterReport. Each row has
 * the name in bold, an extra faint badge line for departments marked leftOut, and the total amount
 * at the right end. It keeps no state and redraws from the list it is given. An empty list shows
 * only the heading.
 */
package app.management.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import com.melvaza.churchos.management.model.BjMasterReport
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
internal fun DepartmentListContent(departments: List<BjMasterReport.Department>) {
    // Spacing of 4.dp separates the heading from the first row and each row from the next.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.bj_completed_users),
            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
        )
        // Rows follow list order and are emitted without keys, so they are identified by position.
        departments.forEach { department ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1f lets the name column take all width the amount text leaves free,
                // which pushes the amount to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = department.name,
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                    )
                    // The badge line is shown only for leftOut departments, under the name, in
                    // faint ink.
                    if (department.leftOut) {
                        Text(
                            text = stringResource(R.string.bj_left_out_badge),
                            style = TextStyles.counterStyle,
                            color = ColorTokens.getInkFaint(),
                        )
                    }
                }
                // The amount is passed to departmentDailyPayText as the raw cents value.
                Text(
                    text = departmentDailyPayText(department.totalAmountCents),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
