/*
 * Lists each officer seat of the workspace response as an uppercase role title followed by the
 * seat's holders. Each holder line shows the name and the formatted start date.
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
private fun ColumnScope.MpgOfficerList(
    response: MpgWorkspaceResponse,
) {
    response.officers.forEach { officer ->
        Text(
            roleTitle(officer.seat).uppercase(),
            color = ColorTokens.accentInk,
            style = TextStyles.bodyStrongStyle,
        )

        // A seat with no holders shows a not-assigned note, so every title is followed by at least
        // one line.
        if (officer.holders.isEmpty()) {
            Text(
                stringResource(R.string.mpg_workspace_not_assigned),
                color = ColorTokens.inkSoft,
                style = TextStyles.footnoteStyle,
            )
        }

        // Each holder line joins the name and the localized since text with " · " between them.
        officer.holders.forEach { holder ->
            Text(
                "${holder.name} · ${
                    stringResource(
                        R.string.mpg_workspace_since_value,
                        formatDate(holder.since),
                    )
                }",
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}
