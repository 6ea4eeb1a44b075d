/*
 * Two Compose UI pieces live here: a save button for a manual account form, and a card that
 * renders one moderation report with its action buttons. Neither composable does the work itself.
 * Each button's click handler is an action object built from the caller's MutableState holders and
 * callbacks and cached with remember, so results flow back through those shared states. Whether a
 * button can be pressed comes only from the flags passed in: canSave and saving for the form, busy
 * for the card. Which moderation buttons appear depends on the report's status and on the isHidden
 * flag.
 */
package app.finance.ui3

import accounts.ManualAccountSaveLabel
import accounts.SaveManualAccountAction
import actions.ReportAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.one.model.OneModerationPerson
import com.melvaza.churchos.one.model.OneModerationReport
import components.primaryButtonColors
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.post.ui.ModerationAction
import moderation.ModerationButtonContent
import theme.accentColor
import theme.bodyStyle
import theme.bodyTextColor
import theme.captionStyle
import theme.cardPadding
import theme.labelStyle
import theme.mutedTextColor
import theme.secondaryTextColor
import theme.warningColor
import viewmodels.ModerationViewModel

/**
 * Save button of the manual account form; enabled only when the form can be saved and no save is running.
 */
@Composable
fun ManualAccountSaveButton(
    canSave: Boolean,
    saving: Boolean,
    onSaved: (ManualAccountRow) -> Unit,
    accountName: MutableState<String>,
    accountNumber: MutableState<String>,
    bankName: MutableState<String>,
    bankCode: MutableState<String>,
    sortCode: MutableState<String>,
    mobileNumber: MutableState<String>,
    bvn: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    row: ManualAccountRow?,
    actionError: MutableState<String?>,
) {
    val colors = primaryButtonColors()
    // Both conditions must hold, so with canSave true but saving also true the button stays
    // disabled and a second save cannot be started while one is running.
    val enabled = canSave && !saving
    // The keys are the state holder objects, not the strings they contain, so typing into a field
    // does not rebuild the action. A new action is built only when a different holder, callback or
    // row is passed in.
    val onClick = remember(
        onSaved, accountName, accountNumber, bankName, bankCode, sortCode, mobileNumber, bvn,
        firstName, lastName, row, actionError,
    ) {
        SaveManualAccountAction(
            onSaved, accountName, accountNumber, bankName, bankCode, sortCode, mobileNumber, bvn,
            firstName, lastName, row, actionError,
        )
    }
    Button(onClick = onClick, enabled = enabled, colors = colors) {
        ManualAccountSaveLabel(saving)
    }
}

/**
 * Card showing a moderation report together with the actions allowed for its state.
 */
@Composable
fun ModerationReportContent(
    report: OneModerationReport,
    isHidden: Boolean,
    busy: Boolean,
    onOpenReport: (OneModerationReport) -> Unit,
    scope: CoroutineScope,
    context: Context,
    viewModel: ModerationViewModel,
    actingOn: MutableState<String?>,
    actionError: MutableState<String?>,
    actionMessage: MutableState<String?>,
    statusFilter: MutableState<String?>,
    targetFilter: MutableState<String?>,
    noteDraft: MutableState<String?>,
    pendingHide: MutableState<OneModerationReport?>,
) {
    Column(
        modifier = Modifier.padding(cardPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Any target type other than exactly "post" takes the second string resource.
            // Uppercasing with Locale.ROOT gives the same result on every device locale, for
            // example avoiding the Turkish dotted capital I.
            Text(
                text = stringResource(if (report.targetType == "post") 2131691945 else 2131691933)
                    .uppercase(Locale.ROOT),
                color = accentColor(),
                style = labelStyle,
            )
            // The hidden marker follows the caller's isHidden flag only; nothing on the report
            // object is checked here.
            if (isHidden) {
                Text(
                    text = stringResource(2131691938),
                    color = warningColor(),
                    style = captionStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            // The weighted spacer takes all leftover width, which pushes the date to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // Only the date part of the timestamp.
            Text(
                text = report.createdAt.take(10),
                color = mutedTextColor(),
                style = captionStyle,
            )
        }
        // Bodies longer than four lines are cut off.
        Text(
            text = report.content.body,
            color = bodyTextColor(),
            maxLines = 4,
            style = bodyStyle,
        )
        // The reason fills the format string's single argument.
        Text(
            text = stringResource(2131691946, report.reason),
            color = bodyTextColor(),
            style = captionStyle.copy(fontWeight = FontWeight.Medium),
        )
        // Argument order matters here: the reporter's name fills the first placeholder and the
        // author's name fills the second.
        Text(
            text = stringResource(2131691947, report.reporter.name, report.author.name),
            color = secondaryTextColor(),
            style = captionStyle,
        )
        // Copying the value into a local val lets Kotlin smart-cast it to non-null inside the
        // check.
        val resolvedBy: OneModerationPerson? = report.resolvedBy
        if (resolvedBy != null) {
            Text(
                text = stringResource(2131691952, resolvedBy.name),
                color = secondaryTextColor(),
                style = captionStyle,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // One flag gates every button in this row, so none of them can be pressed while busy
            // is true.
            val enabled = !busy
            // The Int argument selects which action the shared action class performs.
            Button(
                colors = primaryButtonColors(),
                onClick = remember(onOpenReport, report) { ReportAction(onOpenReport, 11, report) },
                enabled = enabled,
                content = ModerationButtonContent.view,
            )
            Spacer(Modifier.weight(1f))
            // Dismiss and hide appear only when the status is exactly "open". Any other status,
            // including a different casing, shows neither button.
            if (report.status == "open") {
                Button(
                    colors = primaryButtonColors(),
                    onClick = remember(scope, context, viewModel, report) {
                        // The dismiss button passes 0 as the last argument. The unhide button
                        // below passes 1 to the same class with otherwise identical arguments.
                        ModerationAction(
                            report, viewModel, scope, actingOn, actionError, actionMessage, context,
                            statusFilter, targetFilter, noteDraft, 0,
                        )
                    },
                    enabled = enabled,
                    content = ModerationButtonContent.dismiss,
                )
                // An open report that is already hidden gets no hide button; the unhide button
                // below is shown instead.
                if (!isHidden) {
                    Button(
                        colors = primaryButtonColors(),
                        onClick = remember(report) { ReportAction(report, 12, pendingHide) },
                        enabled = enabled,
                        content = ModerationButtonContent.hide,
                    )
                }
            }
            // Unhide depends only on isHidden, not on status. For example, an open, visible report
            // shows view, dismiss and hide; an open, hidden report shows view, dismiss and unhide;
            // a hidden report with any other status shows view and unhide.
            if (isHidden) {
                Button(
                    colors = primaryButtonColors(),
                    onClick = remember(scope, context, viewModel, report) {
                        ModerationAction(
                            report, viewModel, scope, actingOn, actionError, actionMessage, context,
                            statusFilter, targetFilter, noteDraft, 1,
                        )
                    },
                    enabled = enabled,
                    content = ModerationButtonContent.unhide,
                )
            }
        }
    }
}
