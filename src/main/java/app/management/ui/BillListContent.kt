/*
 * Shows the renewals in summary.renewals as one column: a title, then either an empty-list message
 * or one entry per renewal, then an optional add button. Each entry has a status label coloured by
 * urgency, a summary line joined with " · ", optional last-renewed and notes lines, and action
 * buttons. Each button appears only if that renewal's own capability flags allow it. readOnly
 * hides every button, including the add button, while reducedMotion keeps them visible but
 * disabled. Clicks go straight to the caller's callbacks, and nothing is stored here.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.finance.ui.ButtonStyle
import app.ui.AddIcon
import app.ui.AppButton
import app.ui.textActionColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.util.Locale

@Composable
fun BillListContent(
    summary: RequestModel,
    readOnly: Boolean,
    options: ReturnedInfoFactory,
    reducedMotion: Boolean,
    onPay: (ChurchAssetRenewal) -> Unit,
    onEdit: (ChurchAssetRenewal) -> Unit,
    onRemind: (RequestModel, ChurchAssetRenewal) -> Unit,
    onAdd: () -> Unit,
    locale: Locale
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.sectionPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(stringResource(R.string.church_asset_renewal_title), style = TextStyles.getBodyStrongStyle(), color = ColorTokens.getInkFaint())
        val items = summary.renewals
        // The empty message appears only for an empty list; forEachIndexed then draws nothing, but
        // the add button below can still show.
        if (items.isEmpty()) Text(stringResource(R.string.church_asset_renewals_empty), style = TextStyles.getCounterStyle(), color = ColorTokens.getInkSoft())
        items.forEachIndexed { idx, rn ->
            if (idx > 0) Divider()
            // Maps urgency strings to colours: "overdue" is danger, "due_soon" is warning, and any
            // other value, unknown ones included, falls back to soft ink; this colour is only
            // applied to the due-status label, never to the completed label.
            val c = when (rn.urgency) { "overdue" -> ColorTokens.getDanger(); "due_soon" -> ColorTokens.getWarning(); else -> ColorTokens.getInkSoft() }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(FinanceScreens.renewalTitle(rn.assetName, rn.taskName), style = TextStyles.getButtonStyle().copy(fontWeight = FontWeight.Bold), modifier = Modifier.weight(1f), color = ColorTokens.getInk())
                    // A completed renewal shows the done label in the success colour instead of a
                    // due label; otherwise dueStatusLabel may return null, in which case the right
                    // side of the row stays empty.
                    if (rn.status == "completed") Text(stringResource(R.string.church_asset_renewal_done), style = TextStyles.getCounterStyle().copy(fontWeight = FontWeight.Bold), color = ColorTokens.getSuccess())
                    else FinanceScreens.dueStatusLabel(rn.daysUntilDue)?.let { Text(it, color = c, style = TextStyles.getCounterStyle().copy(fontWeight = FontWeight.Bold)) }
                }
                // Three parts always appear, joined by " · "; if formatDate returns null the raw
                // dueDate string is shown as-is.
                Text(listOf(
                    "${stringResource(R.string.church_asset_due_label)}: ${AssetUi.formatDate(rn.dueDate, locale) ?: rn.dueDate}",
                    when (val months = rn.intervalMonths) {
                        // A null interval shows the no-default text instead of a month count.
                        null -> stringResource(R.string.asset_renewal_no_default)
                        // Exactly 12 months gets the yearly wording; any other count, e.g. 6, goes
                        // into the default summary as a format argument.
                        12 -> stringResource(R.string.asset_renewal_yearly)
                        else -> stringResource(R.string.asset_renewal_default_summary, months)
                    },
                    stringResource(R.string.church_asset_renewal_schedule, rn.frequency)
                ).joinToString(" · "), color = ColorTokens.getInkSoft(), style = TextStyles.getCounterStyle())
                // Drawn only when lastRenewedAt is non-null; listOfNotNull drops the renewer part
                // when formatRenewedBy returns null, leaving just the date text. The number style
                // takes the counter style's size, weight and line height so it matches the
                // neighbouring lines.
                rn.lastRenewedAt?.let { lr -> Text(listOfNotNull(
                    stringResource(R.string.church_asset_last_renewed_label, AssetUi.formatDate(lr, locale) ?: lr),
                    AssetUi.formatRenewedBy(rn.lastRenewedBy)
                ).joinToString(" · "), color = ColorTokens.getInkSoft(), style = TextStyles.getNumberStyle().copy(
                    fontSize = TextStyles.getCounterStyle().fontSize,
                    fontWeight = TextStyles.getCounterStyle().fontWeight,
                    lineHeight = TextStyles.getCounterStyle().lineHeight
                )) }
                // Notes that are empty or whitespace-only are skipped rather than drawn as a blank
                // line.
                rn.notes?.takeIf { !it.isBlank() }?.let { Text(it, color = ColorTokens.getInk(), style = TextStyles.getCounterStyle()) }
                if (!readOnly) Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    val caps = rn.actions
                    // Pay and edit receive only the renewal, while remind below also receives the
                    // whole summary.
                    if (caps.canPay) TextButton(onClick = { onPay(rn) }, enabled = !reducedMotion, colors = textActionColors(), content = ResultUtils.payButtonContent)
                    if (caps.canEdit) TextButton(onClick = { onEdit(rn) }, enabled = !reducedMotion, colors = textActionColors(), content = ResultUtils.editButtonContent)
                    if (caps.canRemind) TextButton(onClick = { onRemind(summary, rn) }, enabled = !reducedMotion, colors = textActionColors(), content = ResultUtils.remindButtonContent)
                }
            }
        }
        // Requires both a writable screen and options.canAdd; either one being false hides the
        // button entirely.
        if (!readOnly && options.canAdd) AppButton(text = stringResource(R.string.church_asset_renewal_add), style = ButtonStyle.Secondary, enabled = !reducedMotion, icon = AddIcon) { onAdd() }
    }
}
