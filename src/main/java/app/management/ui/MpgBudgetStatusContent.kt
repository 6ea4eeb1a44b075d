/*
 * Renders, inside a column, the budget status from the response's bajetMpg. When bajetMpg is null
 * it shows only an empty-summary message. Otherwise it shows "FY" with the planning year, a colon
 * and a localized status label. When unitId is present it adds an action that passes that id to
 * onUnitClick.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

@Composable
internal fun ColumnScope.MpgBudgetStatusContent(
    response: MpgWorkspaceResponse,
    onUnitClick: (String) -> Unit,
) {
    val mpg = response.bajetMpg
    if (mpg == null) {
        Text(
            text = stringResource(R.string.mpg_summary_empty),
            color = ColorTokens.inkSoft,
            style = TextStyles.counterStyle,
        )
        // The early return keeps the status line and the action out when there is no bajetMpg.
        return
    }

    val years = mpg.planningYear
    val status = mpg.status

    // Known status strings map to their own labels; any other value, for example "REJECTED", shows
    // mpg_status_other.
    val label = stringResource(
        when (status) {
            "DRAFT" -> R.string.mpg_status_draft
            "NO_SUBMISSION" -> R.string.mpg_status_no_submission
            "SUBMITTED" -> R.string.mpg_status_submitted
            "DEPARTMENT_REVIEW" -> R.string.mpg_status_dept_review
            "RETURNED_FOR_REVISION" -> R.string.mpg_status_returned
            "ACCEPTED" -> R.string.mpg_status_accepted
            else -> R.string.mpg_status_other
        }
    )

    Text(
        text = "FY$years: $label",
        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
    )

    // Copying unitId into a local keeps the non-null smart cast valid inside the click lambda.
    val unitId = mpg.unitId
    if (unitId != null) {
        actionButton(
            onClick = { onUnitClick(unitId) },
            label = stringResource(R.string.mpg_view_unit),
        )
    }
}
