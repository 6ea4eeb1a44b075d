/*
 * Lists a workspace response's meeting decisions one line each, as meeting title, number and text,
 * and shows a placeholder message when there are none.
 */
package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

@Composable
internal fun MpgDecisionsContent(
    response: MpgWorkspaceResponse,
) {
    if (response.decisions.isEmpty()) {
        Text(stringResource(R.string.mpg_no_decisions), style = TextStyles.counterStyle, color = ColorTokens.InkSoft)
    }
    // For example, a decision titled Board with number 3 renders as "Board #3 — " followed by its
    // text.
    response.decisions.forEach { d ->
        Text(
            text = "${d.meetingTitle} #${d.decisionNumber} — ${d.text}",
            style = TextStyles.counterStyle,
        )
    }
}
