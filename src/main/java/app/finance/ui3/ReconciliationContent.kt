/*
 * Renders one of two Compose panels from a single holder. Variant 0 shows a finance statement's
 * balance and reconciliation status with the reconcile controls. Variant 1 shows an asset
 * disposal's details, approval chain, approve/reject decision and, for approved sales, linking of
 * income lines. The two public constructors fix the variant and pack their differently typed
 * arguments into the same untyped slots and seven caller-owned MutableState fields; invoke() casts
 * those slots back according to the variant. Click handlers are action objects built once per
 * composition key, and they receive the same state objects the panel reads, so their writes show
 * up on the next recomposition.
 */
package app.finance.ui3

import actions.LinkIncomeAction
import actions.ReconcileStatementAction
import actions.ReconciledStatementAction
import actions.ReloadDisposalAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import approvals.ApprovalsApi
import app.management.ui.AssetDisposalDecisionAction
import assets.AssetDisposalLabels
import app.management.ui.ChurchAssetDisposal
import app.management.ui.ChurchAssetIncomeLine
import app.management.ui.ChurchAssetsApi
import assets.StateAction
import app.management.ui.StateSetter
import assets.disposalTypeLabel
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import components.AppButton
import components.ButtonStyles
import components.FeatureBlockedNotice
import components.formatCurrency
import components.isFeatureBlocked
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.finance.ui.ButtonStyle
import widgets.LoadIncomeLinesAction
import widgets.StatementAction
import widgets.StatementButtonLabel

/**
 * The meaning of each slot depends on variant. In variant 0, payload is the statement, callbacks
 * is onStatementUpdated, elseBlock is onReconcile and onConfirm is onResult. In variant 1, payload
 * is the asset name, callbacks is the ChurchAssetsApi, elseBlock is the asset id and onConfirm is
 * onChanged. busyOrErrorState holds a Boolean busy flag in 0 and a String? error in 1.
 * messageOrDisposalState holds a String? message in 0 and the ChurchAssetDisposal? in 1.
 * countOrLinesState holds a Number in 0 and the income-line list in 1. Because generic arguments
 * are erased, a wrong state type is not caught by the cast; it throws ClassCastException only
 * where the value is read.
 */
class ReconciliationContent private constructor(
    val variant: Int,
    val payload: Any?,
    val canEdit: Boolean,
    val scopeHolder: CoroutineScope,
    val callbacks: Any?,
    val elseBlock: Any?,
    val onConfirm: Function<*>,
    val busyOrErrorState: MutableState<*>,
    val messageOrDisposalState: MutableState<*>,
    val sharedState: MutableState<*>,
    val noteState: MutableState<*>,
    val busyState: MutableState<*>,
    val countOrLinesState: MutableState<*>,
    val actionState: MutableState<*>
) {
    /**
     * Builds variant 0 and stores arguments by position. onStatementUpdated, onReconcile and
     * onResult all land in untyped slots, so passing them in a different order still compiles but
     * makes invoke() hand the wrong callback to each action.
     */
    constructor(
        statement: FinanceSnapshotStatement,
        canEdit: Boolean,
        scopeHolder: CoroutineScope,
        onStatementUpdated: Function3<*, *, *, *>,
        onReconcile: Function2<*, *, *>,
        onResult: Function2<*, *, *>,
        busyOrErrorState: MutableState<*>,
        messageOrDisposalState: MutableState<*>,
        sharedState: MutableState<*>,
        noteState: MutableState<*>,
        busyState: MutableState<*>,
        countOrLinesState: MutableState<*>,
        actionState: MutableState<*>
    ) : this(
        0, statement, canEdit, scopeHolder, onStatementUpdated, onReconcile, onResult,
        busyOrErrorState, messageOrDisposalState, sharedState, noteState, busyState, countOrLinesState, actionState
    )

    /**
     * Builds variant 1. The argument order differs from the slot order: assetName goes to payload,
     * api to callbacks, assetId to elseBlock and onChanged to onConfirm, with canEdit moved ahead
     * of the scope.
     */
    constructor(
        assetName: String?,
        api: ChurchAssetsApi,
        scopeHolder: CoroutineScope,
        assetId: String,
        onChanged: () -> Unit,
        canEdit: Boolean,
        busyOrErrorState: MutableState<*>,
        messageOrDisposalState: MutableState<*>,
        sharedState: MutableState<*>,
        noteState: MutableState<*>,
        busyState: MutableState<*>,
        countOrLinesState: MutableState<*>,
        actionState: MutableState<*>
    ) : this(
        1, assetName, canEdit, scopeHolder, api, assetId, onChanged,
        busyOrErrorState, messageOrDisposalState, sharedState, noteState, busyState, countOrLinesState, actionState
    )

    /**
     * The suppression covers the unchecked casts that invoke() performs on the star-projected
     * states and the Any? slots.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only 0 selects the statement panel; 1, or any other value, renders the disposal panel.
        when (variant) {
                0 -> {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Throws ClassCastException if the holder was not built through the
                        // statement constructor.
                        val custom = payload as FinanceSnapshotStatement
                        // Without an explicit flag the balance matches when the variance is negligible and there are transactions.
                        val balance = custom.balanceMatches
                            ?: ((custom.variance ?: 1.0).absoluteValue < 0.01 && custom.transactions.isNotEmpty())
                        // Example: with balanceMatches null, variance -0.004 and two transactions,
                        // |-0.004| < 0.01, so balance is true and the positive colour is used. A
                        // null variance is treated as 1.0 and yields false, and so does an empty
                        // transaction list.
                        Text(
                            text = stringResource(
                                if (balance) {
                                    2131691756
                                } else {
                                    2131691757
                                }
                            ),
                            color = if (balance) ColorTokens.getPositive() else ColorTokens.getNegative(),
                            style = TextStyles.bodyStyle
                        )
                        // The reconciled flag is shown on its own line and is computed separately
                        // from the balance result, so a statement can show a mismatched balance
                        // while being marked reconciled, or the reverse.
                        Text(
                            text = stringResource(
                                if (custom.reconciled) {
                                    2131691764
                                } else {
                                    2131691762
                                }
                            ),
                            color = if (custom.reconciled) ColorTokens.getPositive() else ColorTokens.getNegative(),
                            style = TextStyles.labelStyle.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // Both flags are looked up on every composition. The reconciliation flag
                        // disables whichever reconcile button is shown; the weekly-match flag only
                        // disables the statement button further down.
                        val reconciliationBlocked = isFeatureBlocked("finance.reconciliation")
                        val weeklyMatchBlocked = isFeatureBlocked("finance.weekly_match")

                        // The notice appears only for editors, since only they get the buttons it
                        // explains.
                        if (canEdit && reconciliationBlocked) {
                            FeatureBlockedNotice()
                        }
                        // In this variant the first two shared states are read as the busy flag
                        // and the message text; the disposal variant reuses the same fields for
                        // other types.
                        val busy = busyOrErrorState as MutableState<Boolean>
                        val message = messageOrDisposalState as MutableState<String?>
                        // Viewers without edit rights see only the status lines and any message.
                        if (canEdit) {
                            val onStatementUpdated = callbacks as Function3<*, *, *, *>
                            if (custom.reconciled) {
                                // The action is rebuilt only when the scope, the callback or the
                                // statement changes. The states it captures are not keys, so the
                                // caller must keep passing the same state instances for the action
                                // to keep writing where the panel reads.
                                val onClick = remember(scopeHolder, onStatementUpdated, custom) {
                                    ReconciledStatementAction(custom, scopeHolder, onStatementUpdated, busy, message, sharedState)
                                }
                                // Enabled only while no action is running and the reconciliation
                                // feature is not blocked.
                                OutlinedButton(
                                    onClick = onClick,
                                    modifier = Modifier.fillMaxWidth(),
                                    enabled = !busy.value && !reconciliationBlocked,
                                    colors = ButtonStyles.secondary(),
                                    content = FinanceButtonLabels.reconciled
                                )
                            } else {
                                // The unreconciled path also needs the two callbacks held in
                                // elseBlock and onConfirm, cast here with their arity only.
                                val onReconcile = elseBlock as Function2<*, *, *>
                                val onResult = onConfirm as Function2<*, *, *>
                                // Unlike the reconciled action, this one also receives noteState
                                // and busyState; those two are captured but are not remember keys.
                                val onClick = remember(scopeHolder, onReconcile, custom, onResult, onStatementUpdated) {
                                    ReconcileStatementAction(
                                        scopeHolder,
                                        onReconcile,
                                        custom,
                                        onResult,
                                        noteState,
                                        busyState,
                                        onStatementUpdated,
                                        busy,
                                        message,
                                        sharedState
                                    )
                                }
                                // Gets the same enable rule as the reconciled button, but with
                                // primary styling.
                                Button(
                                    onClick = onClick,
                                    modifier = Modifier.fillMaxWidth(),
                                    enabled = !busy.value && !reconciliationBlocked,
                                    colors = ButtonStyles.primary(),
                                    content = FinanceButtonLabels.unreconciled
                                )
                            }
                        }

                        // The count is read as a Number and truncated with toInt(), so an Int or a
                        // Long both work. A value of 0.5 becomes 0 and hides the button; only a
                        // count above zero shows it, and only to editors.
                        if (canEdit && (countOrLinesState.value as Number).toInt() > 0) {
                            // Keyed on the statement alone, so a different actionState passed
                            // later is not picked up until the statement changes.
                            val onClick = remember(custom) { StatementAction(custom, 16, actionState) }
                            OutlinedButton(
                                onClick = onClick,
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !busy.value && !weeklyMatchBlocked,
                                colors = ButtonStyles.secondary()
                            ) {
                                // The button label is derived from the statement itself.
                                StatementButtonLabel(custom)
                            }
                        }
                        // The message is shown last and only when non-null, below all buttons.
                        message.value?.let { content ->
                            Text(text = content, color = ColorTokens.getAccentOn(), style = TextStyles.bodyStyle)
                        }
                    }
                }
                else -> {
                    // The disposal panel uses the theme's medium spacing for padding, where the
                    // statement panel uses a fixed 14.dp.
                    Column(
                        modifier = Modifier.padding(ThemeSpacing.md),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The heading is shown whether or not a disposal is loaded.
                        Text(
                            text = stringResource(2131691398),
                            color = ColorTokens.getInk(),
                            style = TextStyles.titleStyle.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // A null name simply omits the line; the name fills the resource's format
                        // argument.
                        val assetName = payload as String?
                        assetName?.let {
                            Text(
                                text = stringResource(2131691343, it),
                                color = ColorTokens.getInk(),
                                style = TextStyles.labelStyle.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                        // In this variant busyOrErrorState carries an error text, shown above the
                        // disposal details.
                        val errorState = busyOrErrorState as MutableState<String?>
                        errorState.value?.let { content ->
                            Text(text = content, color = ColorTokens.getAccentOn(), style = TextStyles.bodyStyle)
                        }
                        // A null disposal shows a placeholder instead of all the details below.
                        // The same state is handed to the reload, decision and link actions, so a
                        // value they store re-renders this section.
                        val disposalState = messageOrDisposalState as MutableState<ChurchAssetDisposal?>
                        val disposal = disposalState.value
                        if (disposal == null) {
                            Text(
                                text = stringResource(2131691367),
                                color = ColorTokens.getInkSoft(),
                                style = TextStyles.bodyStyle
                            )
                        } else {
                            val disposalType = disposal.disposalType
                            val typeLabel = disposalTypeLabel(disposalType)
                            val status = disposal.status
                            // approved, rejected and withdrawn each pick their own text; any other
                            // status string, including an unexpected one, falls to the default
                            // text.
                            val statusLabel = stringResource(
                                when (status) {
                                    "approved" -> 2131691388
                                    "rejected" -> 2131691391
                                    "withdrawn" -> 2131691393
                                    else -> 2131691392
                                }
                            )
                            // The type label and status text are joined with a middle dot on one
                            // line.
                            Text(
                                text = "$typeLabel \u00b7 $statusLabel",
                                color = ColorTokens.getInk(),
                                style = TextStyles.labelStyle.copy(fontWeight = FontWeight.Medium)
                            )
                            val expectedPriceCents = disposal.expectedPriceCents
                            if (expectedPriceCents != null) {
                                // The cents value is widened to Long and divided by 100.0, so
                                // 125050 becomes 1250.5 before formatCurrency. A null price omits
                                // the line.
                                val price = formatCurrency(expectedPriceCents.toLong() / 100.0)
                                Text(
                                    text = stringResource(2131691344) + ": " + price,
                                    color = ColorTokens.getInkSoft(),
                                    style = TextStyles.monoStyle.copy(
                                        fontSize = TextStyles.bodyStyle.fontSize,
                                        fontWeight = TextStyles.bodyStyle.fontWeight,
                                        lineHeight = TextStyles.bodyStyle.lineHeight
                                    )
                                )
                            }
                            Text(
                                text = disposal.description,
                                color = ColorTokens.getInkSoft(),
                                style = TextStyles.bodyStyle
                            )
                            // take(10) keeps at most the first ten characters of createdAt, and
                            // shorter strings pass through whole. A missing requester name is
                            // shown as an em dash.
                            Text(
                                text = stringResource(
                                    2131691379,
                                    disposal.requestedByName ?: "\u2014",
                                    disposal.createdAt.take(10)
                                ),
                                color = ColorTokens.getInkMuted(),
                                style = TextStyles.bodyStyle
                            )
                            // Shown only when a reason is present, in the accent colour used for
                            // errors.
                            val rejectionReason = disposal.rejectionReason
                            if (rejectionReason != null) {
                                Text(
                                    text = stringResource(2131691378, rejectionReason),
                                    color = ColorTokens.getAccentOn(),
                                    style = TextStyles.bodyStyle
                                )
                            }
                            // Steps are listed in list order. step.order is printed but not used
                            // for sorting. The step mapping reuses the approved and rejected
                            // texts, adds skipped, and sends every other status to its own
                            // default.
                            for (step in disposal.steps) {
                                val value = stringResource(
                                    when (step.status) {
                                        "rejected" -> 2131691391
                                        "approved" -> 2131691388
                                        "skipped" -> 2131691394
                                        else -> 2131691395
                                    }
                                )
                                // Example: a step with order 2 and note x renders as "2. <name> —
                                // <status> (x)". A null note adds nothing.
                                val str = step.note?.let { tag -> " ($tag)" } ?: ""
                                Text(
                                    text = "${step.order}. ${step.name} \u2014 $value$str",
                                    color = ColorTokens.getInkSoft(),
                                    style = TextStyles.bodyStyle
                                )
                            }
                            // These casts run only when a disposal is present, so a holder with
                            // mismatched slots fails only once data has loaded.
                            val permissions = disposal.permissions
                            val api = callbacks as ChurchAssetsApi
                            val assetId = elseBlock as String
                            val onChanged = onConfirm as () -> Unit
                            // ApprovalsApi is built from the assets client once per api instance,
                            // and the section is shown only when the disposal reports an approval
                            // flow.
                            if (permissions.hasApprovalFlow) {
                                val approvalsApi = remember(api) { ApprovalsApi(api.client) }
                                // When the approval chain changes, this action reloads the
                                // disposal into disposalState and reports errors into errorState.
                                // It is rebuilt only when the scope, api, asset id or onChanged
                                // changes.
                                val onApprovalChanged = remember(scopeHolder, api, assetId, onChanged) {
                                    ReloadDisposalAction(
                                        scopeHolder,
                                        onChanged,
                                        api,
                                        assetId,
                                        disposalState,
                                        errorState,
                                        sharedState,
                                        17
                                    )
                                }
                                // The chain is addressed by the fixed kind string and the
                                // disposal's id.
                                ApprovalChainSection(approvalsApi, "asset_disposal", disposal.id, onApprovalChanged)
                            }
                            // In this variant the busy flag comes from busyState, because
                            // busyOrErrorState holds the error text here.
                            val busy = busyState as MutableState<Boolean>
                            // Approve and reject share one note field and appear only when the
                            // disposal grants a decision.
                            if (permissions.canDecide) {
                                val note = noteState as MutableState<String>
                                // Remembered without keys, so the setter stays bound to the note
                                // state from the first composition.
                                val onNoteChange = remember { StateSetter(14, note) }
                                OutlinedTextField(
                                    value = note.value,
                                    onValueChange = onNoteChange,
                                    modifier = Modifier.fillMaxWidth(),
                                    label = AssetDisposalLabels.note
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    val approveText = stringResource(2131691337)
                                    // The two decision actions receive the same arguments and
                                    // differ only in their last argument, 0 here and 1 for reject.
                                    // Approve is enabled whenever nothing is busy, whatever the
                                    // note holds.
                                    val onApprove = remember(scopeHolder, api, assetId, onChanged, disposal) {
                                        AssetDisposalDecisionAction(
                                            disposal, note, scopeHolder, busy, api, onChanged,
                                            errorState, assetId, disposalState, sharedState, 0
                                        )
                                    }
                                    AppButton(text = approveText, enabled = !busy.value, onClick = onApprove)
                                    val rejectText = stringResource(2131691377)
                                    // Rejecting needs a note of at least three characters.
                                    val canReject = !busy.value && note.value.trim().length >= 3
                                    val onReject = remember(scopeHolder, api, assetId, onChanged, disposal) {
                                        AssetDisposalDecisionAction(
                                            disposal, note, scopeHolder, busy, api, onChanged,
                                            errorState, assetId, disposalState, sharedState, 1
                                        )
                                    }
                                    // Example: a note of "  ok " trims to "ok", length 2, which
                                    // leaves reject disabled; "no!" has length 3 and enables it.
                                    AppButton(
                                        text = rejectText,
                                        style = ButtonStyle.Secondary,
                                        enabled = canReject,
                                        onClick = onReject
                                    )
                                }
                            }
                            // The sale-income section depends only on type "sell" and status
                            // "approved", not on any permission. Permissions gate just the linking
                            // controls inside it.
                            if (disposalType == "sell" && status == "approved") {
                                HorizontalDivider(color = ColorTokens.getLine())
                                Text(
                                    text = stringResource(2131691364),
                                    color = ColorTokens.getInk(),
                                    style = TextStyles.labelStyle.copy(fontWeight = FontWeight.SemiBold)
                                )
                                val saleIncome = disposal.saleIncome
                                // A linked income shows its date, description and amount.
                                // Otherwise the text depends on incomeExpected, and a null
                                // saleIncome gets the same text as incomeExpected being false.
                                val income = saleIncome?.income
                                if (income != null) {
                                    val amount = formatCurrency(income.amount)
                                    Text(
                                        text = "${income.date} \u00b7 ${income.description} \u00b7 $amount",
                                        color = ColorTokens.getInk(),
                                        style = TextStyles.monoStyle.copy(
                                            fontSize = TextStyles.bodyStyle.fontSize,
                                            fontWeight = TextStyles.bodyStyle.fontWeight,
                                            lineHeight = TextStyles.bodyStyle.lineHeight
                                        )
                                    )
                                } else {
                                    Text(
                                        text = stringResource(
                                            if (saleIncome != null && saleIncome.incomeExpected) 2131691360 else 2131691362
                                        ),
                                        color = ColorTokens.getInkSoft(),
                                        style = TextStyles.bodyStyle
                                    )
                                }
                                // Only users allowed to link income see the loader or the
                                // candidate lines.
                                if (permissions.canLinkIncome) {
                                    val linesState = countOrLinesState as MutableState<List<ChurchAssetIncomeLine>?>
                                    val lines = linesState.value
                                    // A null list means the lines have not been loaded, so a load
                                    // button is shown. An empty list means they were loaded and
                                    // none were found.
                                    if (lines == null) {
                                        val loadText = stringResource(2131691365)
                                        val onLoad = remember(scopeHolder, api) {
                                            // The loader writes the fetched lines into linesState
                                            // and any failure into errorState. Its button is not
                                            // disabled by the busy flag.
                                            LoadIncomeLinesAction(scopeHolder, api, linesState, errorState, 21)
                                        }
                                        AppButton(text = loadText, style = ButtonStyle.Secondary, onClick = onLoad)
                                    } else {
                                        if (lines.isEmpty()) {
                                            Text(
                                                text = stringResource(2131691361),
                                                color = ColorTokens.getInkSoft(),
                                                style = TextStyles.bodyStyle
                                            )
                                        }
                                        // Each candidate line is its own link target. The line is
                                        // a remember key, so the action stays tied to its line
                                        // even if the list changes order.
                                        for (line in lines) {
                                            val amount = formatCurrency(line.amount)
                                            val onLink = remember(scopeHolder, api, assetId, onChanged, disposal, line) {
                                                LinkIncomeAction(
                                                    disposal, line, scopeHolder, busy, api, onChanged,
                                                    errorState, assetId, disposalState, sharedState, linesState
                                                )
                                            }
                                            // The whole row is the click target, and clicks are
                                            // ignored while a decision or link is in progress.
                                            Text(
                                                text = "${line.date} \u00b7 ${line.description} \u00b7 $amount",
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clickable(enabled = !busy.value, onClick = onLink)
                                                    .padding(vertical = 6.dp),
                                                color = ColorTokens.getAccent(),
                                                style = TextStyles.monoStyle.copy(
                                                    fontSize = TextStyles.bodyStyle.fontSize,
                                                    fontWeight = TextStyles.bodyStyle.fontWeight,
                                                    lineHeight = TextStyles.bodyStyle.lineHeight
                                                )
                                            )
                                        }
                                    }
                                }
                                // The trailing note is shown for every approved sale, regardless
                                // of permissions or whether income is linked.
                                Text(
                                    text = stringResource(2131691363),
                                    color = ColorTokens.getInkMuted(),
                                    style = TextStyles.bodyStyle
                                )
                            }
                        }
                        // Editors get the close button even when no disposal is loaded.
                        if (canEdit) {
                            val closeText = stringResource(2131691342)
                            // Remembered without keys, so it stays bound to the actionState from
                            // the first composition.
                            val onClick = remember { StateAction(29, actionState) }
                            AppButton(text = closeText, style = ButtonStyle.Secondary, onClick = onClick)
                        }
                    }
                }
            }
    }
}
