/*
 * Draws one BjRow as a composable: a title line with a status pill, a muted subtitle, optional ABM
 * pills and, when the rules allow, a Remind button. The instance is itself the composable lambda,
 * so callers hand over the row, permissions (can) and cycle as fields and invoke it inside
 * composition. Two MutableStates are shared with the caller: busyState is only read here, to
 * disable the button, and pending is only written, receiving the row whose reminder was asked for.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjRow
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import ui.compactButtonColors

class BjRowContent(
    val row: BjRow,
    val can: BjCan,
    val cycle: BjCycle,
    val busyState: MutableState<Boolean>,
    val pending: MutableState<BjRow?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Rows of kind "church" and "mpg" use fixed string resources; any other kind shows
                // its own department name.
                val s = when (row.kind) {
                    "church" -> stringResource(2131692397)
                    "mpg" -> stringResource(2131692402)
                    else -> row.departmentName
                }
                // weight(1f) gives the name all free width, which pushes the bucket pill to the
                // end of the line.
                Text(
                    text = s,
                    modifier = Modifier.weight(1f),
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium),
                )
                StatusPill(
                    bucketLabel(row.bucket),
                    bucketTone(row.bucket),
                )
            }

            // For department rows the subtitle names the leads; with leads named A and B the
            // format argument is "A, B", and with no leads a separate resource is used instead.
            val subtitleBase = when (row.kind) {
                "church" -> stringResource(2131689818)
                "mpg" -> stringResource(2131689914)
                else ->
                    if (row.leads.isNotEmpty()) {
                        val leads = row.leads
                        val str = leads.joinToString(", ") { it.name }
                        stringResource(2131689831, str)
                    } else {
                        stringResource(2131689926)
                    }
            }
            val submittedAt = row.submittedAt
            // A null submittedAt adds nothing; otherwise the subtitle becomes the base text, then
            // " · ", then the formatted submission label.
            val submittedSuffix = if (submittedAt == null) null else " · " + stringResource(2131689968, formatDate(submittedAt))
            Text(
                text = subtitleBase + (submittedSuffix ?: ""),
                color = ColorTokens.textMuted(),
                style = TextStyles.captionStyle,
            )

            // The pill row is emitted only when at least one pill will show, so no empty Row takes
            // up spacing.
            if (row.abmSignedAt != null || row.abmMissingJustification > 0) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    if (row.abmSignedAt != null) {
                        StatusPill(
                            stringResource(2131689795),
                            "good",
                        )
                    }
                    if (row.abmMissingJustification > 0) {
                        StatusPill(
                            stringResource(2131689912, row.abmMissingJustification),
                            "warn",
                        )
                    }
                }
            }

            val status = cycle.status

            // Whether the button appears is decided by Bajet2027Rules from the row, the
            // permissions and the current cycle status.
            if (Bajet2027Rules.canRemindRow(row, can, status)) {
                // The handler is remembered keyed on row, so a different row gets a new handler
                // rather than one writing the old row; reading busyState here makes the button
                // recompose and disable while the caller is busy.
                Button(
                    onClick = remember(row) {
                        {
                            // The click only records the row; acting on pending is left to
                            // whatever observes it.
                            pending.value = row
                        }
                    },
                    modifier = Modifier,
                    enabled = !busyState.value,
                    colors = compactButtonColors(),
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
                    content = { Text(text = "Remind") },
                )
            }
        }
    }
}
