/*
 * Builds the body of a confirmation prompt for a review action on either a proposal or a report: a
 * question, a reason text field, and an error line. The caller owns reasonState and errorState, so
 * typed text survives recomposition and can be read or cleared outside.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Confirmation body for a review action: kind 0 asks about a proposal, any other kind about a report. */
private class ReviewActionContent(
    private val action: String,
    private val subject: String,
    private val reasonState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // kind only picks the wording and the placeholder. Both branches lay out the same
        // question, field and error line.
        when (kind) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The action "return" gets fixed wording. Any other action inserts subject into
                // the question, so subject "approve" gives "Are you sure you want to approve this
                // proposal?".
                Text(
                    if (action == "return") "Return this proposal to its author for changes?"
                    else "Are you sure you want to $subject this proposal?",
                )
                // Reading the state here subscribes this composable, and the field writes each
                // keystroke straight back, so the text field shows every edit.
                val reasonValue = reasonState.value
                OutlinedTextField(
                    value = reasonValue,
                    onValueChange = { reasonState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = ProposalReviewSingletons.reasonPlaceholder,
                )
                val errorValue = errorState.value
                // The error line appears only while the message is non-null. An empty string still
                // adds an empty line to the column.
                if (errorValue != null) {
                    Text(
                        errorValue,
                        color = ColorTokens.error(),
                        style = TextStyles.small,
                    )
                }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Same wording rule as the proposal branch, with "report" in place of "proposal".
                Text(
                    if (action == "return") "Return this report to its author for changes?"
                    else "Are you sure you want to $subject this report?",
                )
                val reasonValue = reasonState.value
                // Same binding as the proposal field, but the placeholder comes from
                // ReportReviewSingletons.
                OutlinedTextField(
                    value = reasonValue,
                    onValueChange = { reasonState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = ReportReviewSingletons.reasonPlaceholder,
                )
                val errorValue = errorState.value
                if (errorValue != null) {
                    Text(
                        errorValue,
                        color = ColorTokens.error(),
                        style = TextStyles.small,
                    )
                }
            }
        }
    }
}
