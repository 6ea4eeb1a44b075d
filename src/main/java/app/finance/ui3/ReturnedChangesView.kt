/*
 * Renders a piece of a claim-return screen, either a button or a status column, depending on which
 * constructor built it. Each constructor fixes kind and supplies only the fields that its branch
 * reads, so invoke can unwrap them with !!. Which lines the column shows depends on two flags: the
 * treasurer view gets a hint, other views get a waiting line or a no-changes line, and once the
 * claim is resubmitted only the title, the note and the change list remain.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui2.StateUpdateLambda
import app.report.Language
import app.report.WeeklyReportFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ClaimReturnedInfo

/**
 * Kind 0 is a button that is enabled while [isTreasurerView] is set and [isResubmitted] is not.
 *
 * Kind 1 shows what changed since an item was returned: who returned it, the note, each receipt
 * added or removed (when, and the file name if there is one), and a hint about resubmitting.
 */
internal class ReturnedChangesView private constructor(
    private val kind: Int,
    private val info: ClaimReturnedInfo?,
    private val isTreasurerView: Boolean,
    private val isResubmitted: Boolean,
    private val language: Language?,
    private val onClick: ((Any?) -> Unit)?,
    private val state: MutableState<Boolean>?,
) {
    /**
     * Builds kind 1; onClick and state stay null, and the column branch never reads them.
     */
    constructor(
        info: ClaimReturnedInfo,
        isTreasurerView: Boolean,
        isResubmitted: Boolean,
        language: Language,
    ) : this(1, info, isTreasurerView, isResubmitted, language, null, null)
    /**
     * Builds kind 0; info and language stay null, and the button branch never reads them.
     */
    constructor(
        isTreasurerView: Boolean,
        isResubmitted: Boolean,
        onClick: (Any?) -> Unit,
        state: MutableState<Boolean>,
    ) : this(0, null, isTreasurerView, isResubmitted, null, onClick, state)

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            val colors = primaryButtonColors()
            // A treasurer view of an item that has not been resubmitted gets an enabled button;
            // after resubmission, or outside the treasurer view, the button is shown disabled.
            val enabled = isTreasurerView && !isResubmitted
            // The handler is remembered per onClick, so a new state passed with the same onClick
            // stays unused until onClick changes.
            Button(
                onClick = remember(onClick) { StateUpdateLambda(onClick!!, state!!, 2) },
                enabled = enabled,
                colors = colors,
                content = ReturnedButtonContent.label,
            )
        } else {
            // These !! hold because the only constructor that sets kind 1 always passes a non-null
            // info and language.
            val info = this.info!!
            val language = this.language!!
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The returner's name, when present, fills the %s of the template; otherwise the
                // shorter title without a name is used.
                val title = if (info.byName != null) {
                    tr("Returned for changes by %s").format(info.byName)
                } else {
                    tr("Returned for changes")
                }
                Text(
                    text = title,
                    color = ColorTokens.Warning,
                    style = TextStyles.BodyStrong.copy(fontWeight = FontWeight.Bold),
                )

                // A null, empty or whitespace-only note adds no line; any other note is shown
                // between curly quotes.
                info.note?.takeIf { it.isNotBlank() }?.let { note ->
                    Text(
                        text = "\u201c" + note + "\u201d",
                        style = TextStyles.BodyStrong,
                    )
                }
                if (!isTreasurerView && !isResubmitted) {
                    val template = tr("Returned to the claimant on %s \u2014 waiting for them to edit and resubmit.")
                    val at = info.at
                    val formatted = WeeklyReportFormatter.formatTimestamp(at, language)
                    // Falls back to the raw timestamp when formatTimestamp gives null, and to an
                    // empty string when there is no timestamp, so %s is always filled.
                    val shown = formatted ?: (at ?: "")
                    Text(
                        text = template.format(shown),
                        style = TextStyles.BodyStrong.copy(fontWeight = FontWeight.Normal),
                    )
                }

                for (change in info.changes) {
                    val sb = StringBuilder()
                    // Any kind other than receipt_added is worded as a removal.
                    val template = tr(if (change.kind == "receipt_added") "New receipt added %s" else "Receipt removed %s")
                    val at = change.at
                    val formatted = WeeklyReportFormatter.formatTimestamp(at, language)
                    sb.append(template.format(formatted ?: (at ?: "")))
                    val fileName = change.fileName
                    // The dash and name are appended only when fileName is non-null; for example,
                    // a removal with the file scan.pdf ends with "— scan.pdf".
                    sb.append(if (fileName == null) "" else " \u2014 $fileName")
                    Text(
                        text = sb.toString(),
                        color = ColorTokens.InkSoft,
                        style = TextStyles.Meta,
                    )
                }

                // Shown only outside the treasurer view and before resubmission, when the change
                // list is empty.
                if (info.changes.isEmpty() && !isTreasurerView && !isResubmitted) {
                    Text(
                        text = tr("No changes since it was returned."),
                        color = ColorTokens.InkSoft,
                        style = TextStyles.Meta,
                    )
                }

                // Before resubmission, a treasurer with no changes sees that approval restarts;
                // with any change, a bold warning says nothing is sent until they resubmit.
                if (isTreasurerView && !isResubmitted) {
                    if (info.changes.isEmpty()) {
                        Text(
                            text = tr("Change what was asked, then resubmit. Approval starts again from step 1."),
                            color = ColorTokens.InkSoft,
                            style = TextStyles.Meta,
                        )
                    } else {
                        Text(
                            text = tr("Your changes are not sent until you resubmit."),
                            color = ColorTokens.Warning,
                            style = TextStyles.BodyStrong.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
        }
    }
}
