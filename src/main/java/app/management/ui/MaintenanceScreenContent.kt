/*
 * Renders an asset's maintenance history as a card: a title, an empty-state message when there are
 * no entries, then one block per entry. Each block has a header row with kind, date and status,
 * then optional notes, detail and finance lines, attachment rows, and a row of action buttons.
 * Each button is gated by the entry's own permissions, usually together with the constructor's
 * canManage flag, and the row buttons are disabled rather than hidden while isReadOnly is true.
 * Click handlers are action objects kept in remember, so they survive recomposition until a key
 * changes. Many of them share the entry's API path or the MutableState fields passed in. Below the
 * list, managers get an add button, and other users get a report button when uiState allows it.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ReportProblem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.actions.EditEntryAction
import app.actions.PickAttachmentAction
import app.assets.DeleteAttachmentAction
import app.assets.SelectPathAction
import app.attachments.MaintenanceAttachmentsHandler
import app.navigation.INavigator
import app.shared.OpenAttachmentAction
import app.ui.buttons.ButtonVariant
import app.ui.components.ActionButtonColors
import app.ui.components.AddRecordIcon
import app.ui.components.AppButton
import app.ui.components.AttachmentIcon
import app.ui.components.MoneyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.util.Locale

/**
 * Takes all its input through the constructor and is drawn by calling the instance. The three
 * MutableState parameters are never read here; they are only handed to the action objects built
 * below.
 */
class MaintenanceScreenContent(
    private val maintenance: ChurchAssetDetail,
    private val canManage: Boolean,
    private val isReadOnly: Boolean,
    private val uiState: ChurchAssetsUiState,
    private val locale: Locale,
    private val navigator: INavigator,
    private val context: Context,
    private val repository: IChurchAssetRepository,
    private val onItemTap: (String) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val faultReportsOnly: Boolean,
    private val handler: MaintenanceAttachmentsHandler,
    private val reportTarget: MutableState<ChurchAssetMaintenanceEntry?>,
    private val refreshTrigger: MutableState<Int>,
    private val deleteTarget: MutableState<ChurchAssetMaintenanceEntry?>,
) {
    /**
     * As an operator, it lets a caller draw the card by writing instance() inside a composable.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                stringResource(2131691273),
                color = ColorTokens.titleText,
                style = TextStyles.bodyStrongStyle,
            )
            // Entries are shown in list order, with no sorting or filtering applied here.
            val entries = maintenance.maintenance
            // The empty message is added on top of the rest: the title and the add or report
            // button below are still drawn.
            if (entries.isEmpty()) {
                Text(
                    stringResource(2131691267),
                    color = ColorTokens.mutedText,
                    style = TextStyles.counterStyle,
                )
            }
            entries.forEachIndexed { index, entry ->
                if (index > 0) {
                    HorizontalDivider()
                }
                // Built from the asset id and the entry id, so asset a1 and entry m7 give
                // /api/church-assets/a1/maintenance/m7. It is the remember key and target for the
                // delete, status and selection actions of this entry.
                val path = "/api/church-assets/${maintenance.id}/maintenance/${entry.id}"
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    val kind = entry.kind
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only the kind fault_report gets its own color; every other kind,
                        // including unrecognised ones, uses the service color.
                        Text(
                            MaintenanceKindLabels.label(kind),
                            color = if (kind == "fault_report") ColorTokens.faultReportKind else ColorTokens.serviceKind,
                            style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Bold),
                        )
                        // Falls back to the raw value when the date cannot be formatted
                        Text(
                            AssetUi.formatDate(entry.performedOn, locale) ?: entry.performedOn,
                            modifier = Modifier.weight(1f),
                            color = ColorTokens.mutedText,
                            style = TextStyles.counterStyle,
                        )
                        // Only the exact status "open" counts as open; any other value shows the
                        // closed label and color.
                        val isOpen = entry.status == "open"
                        Text(
                            stringResource(if (isOpen) 2131691270 else 2131691266),
                            color = if (isOpen) ColorTokens.statusOpen else ColorTokens.statusClosed,
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                        )
                    }

                    // Blank or whitespace-only notes count as absent, so no empty text line is
                    // drawn.
                    val notes = entry.notes?.takeUnless { it.isBlank() }
                    if (notes != null) {
                        Text(notes, color = ColorTokens.bodyText, style = TextStyles.bodyStyle)
                    }

                    // Each part is null when its source is missing: cost when entry.cost is null,
                    // next-due when formatInterval returns null, and vendor when entry.vendor is
                    // null. The vendor text is the vendor value inserted into a format string
                    // resource.
                    val cost = entry.cost?.let { stringResource(2131691236) + ": " + AssetUi.formatAmount(it) }
                    val nextDue = AssetUi.formatInterval(entry.nextDue)?.let { stringResource(2131691217) + ": " + it }
                    val vendor = entry.vendor?.let { stringResource(2131691195, it) }
                    // Missing parts are dropped, so with only cost and vendor present the line
                    // reads "cost · vendor". When all three are missing, the line is left out.
                    val details = listOfNotNull(cost, nextDue, vendor)
                    if (details.isNotEmpty()) {
                        Text(
                            details.joinToString(" · "),
                            color = ColorTokens.mutedText,
                            style = TextStyles.counterStyle,
                        )
                    }

                    val financePreview = entry.financePreview
                    // A finance preview takes precedence: the pending message appears only when
                    // there is no preview and financePending is true.
                    if (financePreview != null) {
                        val postedAt = AssetUi.formatDate(financePreview.postedAt, locale) ?: financePreview.postedAt
                        val amount = MoneyFormatter.formatCents(financePreview.amountCents)
                        // Uses numberStyle but copies size, weight and line height from
                        // counterStyle, so the line matches the detail line above while keeping
                        // numberStyle's other attributes.
                        val base = TextStyles.counterStyle
                        Text(
                            "$postedAt · ${financePreview.category} · $amount",
                            color = ColorTokens.accent,
                            style = TextStyles.numberStyle.copy(
                                fontSize = base.fontSize,
                                fontWeight = base.fontWeight,
                                lineHeight = base.lineHeight,
                            ),
                        )
                    } else if (entry.financePending) {
                        Text(
                            stringResource(2131691253),
                            color = ColorTokens.accent,
                            style = TextStyles.counterStyle,
                        )
                    }

                    // Read once per entry and shared by the attachment remove buttons and the
                    // action row.
                    val permissions = entry.permissions
                    entry.attachments.forEach { attachment ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                AttachmentIcon.imageVector(),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = ColorTokens.link,
                            )
                            Spacer(Modifier.width(4.dp))
                            // A new OpenAttachmentAction is created only when one of these keys
                            // changes. It serves as the click handler for the file name.
                            val onOpen = remember(navigator, context, repository, attachment, onItemTap) {
                                OpenAttachmentAction(navigator, context, repository, attachment, onItemTap, 11)
                            }
                            // Weight 1f gives the name the remaining width, so the remove icon
                            // keeps its place. A long name is cut to one line with an ellipsis.
                            Text(
                                attachment.fileName,
                                modifier = Modifier.weight(1f).clickable(onClick = onOpen),
                                color = ColorTokens.link,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyles.counterStyle,
                            )
                            // The remove icon needs both the caller-level canManage and the
                            // entry's canEdit permission.
                            if (canManage && permissions.canEdit) {
                                // Keyed on both the path and the attachment, so each row's action
                                // targets its own attachment within this entry.
                                val onRemove = remember(navigator, onEdit, onDelete, repository, path, attachment) {
                                    DeleteAttachmentAction(repository, path, attachment, navigator, onEdit, onDelete)
                                }
                                IconButton(
                                    onClick = onRemove,
                                    modifier = Modifier.size(32.dp),
                                    content = MaintenanceButtonContent.deleteAttachmentIcon,
                                )
                            }
                        }
                    }

                    // Each button is decided on its own, so any mix can appear, including both
                    // resolve and reopen when both permissions are set.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // With faultReportsOnly set, attachments can only be added to fault reports
                        if (permissions.canAttach && (!faultReportsOnly || kind == "fault_report")) {
                            val colors = ActionButtonColors.colors()
                            // reportTarget is not a key because it is a constructor field that is
                            // fixed for this instance.
                            val onAttach = remember(entry, handler) {
                                PickAttachmentAction(entry, handler, reportTarget, 10)
                            }
                            TextButton(
                                onClick = onAttach,
                                enabled = !isReadOnly,
                                colors = colors,
                                content = MaintenanceButtonContent.attachLabel,
                            )
                        }
                        if (canManage && permissions.canEdit) {
                            val colors = ActionButtonColors.colors()
                            // Keyed on the entry alone, so a changed entry object yields a fresh
                            // action bound to refreshTrigger.
                            val onEditEntry = remember(entry) { EditEntryAction(entry, 12, refreshTrigger) }
                            TextButton(
                                onClick = onEditEntry,
                                enabled = !isReadOnly,
                                colors = colors,
                                content = MaintenanceButtonContent.editLabel,
                            )
                        }
                        if (canManage && permissions.canResolve) {
                            val colors = ActionButtonColors.colors()
                            // Resolve and reopen use the same action class with the same
                            // repository, path and callbacks; they differ only in the last
                            // argument.
                            val onResolve = remember(navigator, onEdit, onDelete, repository, path) {
                                StatusChangeAction(repository, path, navigator, onEdit, onDelete, 0)
                            }
                            TextButton(
                                onClick = onResolve,
                                enabled = !isReadOnly,
                                colors = colors,
                                content = MaintenanceButtonContent.resolveLabel,
                            )
                        }
                        if (canManage && permissions.canReopen) {
                            val colors = ActionButtonColors.colors()
                            val onReopen = remember(navigator, onEdit, onDelete, repository, path) {
                                StatusChangeAction(repository, path, navigator, onEdit, onDelete, 1)
                            }
                            TextButton(
                                onClick = onReopen,
                                enabled = !isReadOnly,
                                colors = colors,
                                content = MaintenanceButtonContent.reopenLabel,
                            )
                        }
                        if (canManage && permissions.canDelete) {
                            val colors = ActionButtonColors.colors()
                            // Deleting an entry does not call the repository here: it hands the
                            // entry path and deleteTarget to SelectPathAction.
                            val onRemoveEntry = remember(path) { SelectPathAction(path, deleteTarget, 27) }
                            TextButton(
                                onClick = onRemoveEntry,
                                enabled = !isReadOnly,
                                colors = colors,
                                content = MaintenanceButtonContent.deleteLabel,
                            )
                        }
                    }
                }
            }

            // Managers always get the add button. Non-managers get the report button only when
            // uiState.canReport is true, and neither button appears otherwise.
            if (canManage) {
                val label = stringResource(2131691179)
                val icon = AddRecordIcon.imageVector()
                // With no keys, the action is created once for this composition slot and then
                // reused on every recomposition.
                val onAdd = remember { OpenDialogAction(20, refreshTrigger) }
                AppButton(
                    text = label,
                    variant = ButtonVariant.Secondary,
                    enabled = !isReadOnly,
                    icon = icon,
                    onClick = onAdd,
                )
            } else if (uiState.canReport) {
                val label = stringResource(2131691311)
                // Same keyless remember as the add button, built with a different first argument.
                val onReport = remember { OpenDialogAction(21, refreshTrigger) }
                AppButton(
                    text = label,
                    variant = ButtonVariant.Secondary,
                    enabled = !isReadOnly,
                    icon = Icons.Filled.ReportProblem,
                    onClick = onReport,
                )
            }
        }
    }
}
