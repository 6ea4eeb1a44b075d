/*
 * Renders one finance list row, card or label for a single model object, choosing the layout from
 * an integer kind that is fixed at construction together with the item. Because the class
 * implements Function2<Composer, Int, Unit>, a caller can invoke an instance directly as
 * composable content. On each call, invoke re-runs the when over kind. That when casts item to the
 * model type for that branch and lays out Text, Row, Column, Box and Icon children. Kinds 0 to 28
 * each have their own branch, and any other value draws a weekly report row. Most amounts go
 * through FinanceText.money with the "MYR" code, and most statuses map to a label and a
 * ColorTokens colour in the same branch.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.api.ClaimErrorMessages
import app.finance.api.ReceiptExtractionResult
import app.finance.shared.ProgressSources
import app.finance.shared.StatusTone
import app.finance.ui4.FinanceText
import app.finance.ui4.PettyCashScreens
import app.finance.ui4.SummaryRows
import app.finance.ui3.WeeklyReportComposables
import app.ui.AmountFormat
import app.ui.LocalizedStrings
import app.ui.NoteTranslator
import app.ui.RowIcons
import app.ui.StatusBadge
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.ClaimApprovalData
import com.melvaza.churchos.finance.model.ClaimDetailItem
import com.melvaza.churchos.finance.model.DepartmentFundClaimContext
import com.melvaza.churchos.finance.model.DirectPaymentRow
import com.melvaza.churchos.finance.model.DirectPaymentStep
import com.melvaza.churchos.finance.model.FinanceActivityTransaction
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.FinanceReportType
import com.melvaza.churchos.finance.model.ForeignBankOption
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.PaymentVoucherApprovalStep
import com.melvaza.churchos.finance.model.PaymentVoucherBudgetInfo
import com.melvaza.churchos.finance.model.PaymentVoucherListRow
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.finance.model.PettyCashApprovalData
import com.melvaza.churchos.finance.model.PettyCashDetailData
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.finance.model.PettyCashTahunanLine
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipDonor
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipTrends
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WithdrawalApprovalData
import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition

/**
 * Holds the branch selector and the object it draws. item must be an instance of the type cast in
 * the branch that kind selects. Only kinds 17 and 18 use nullable casts, so a null there is a
 * valid input. Any other mismatch, including null for a non-nullable cast, makes the cast throw
 * when the content composes.
 */
class ForeignOptionContent(
    val kind: Int,
    val item: Any?,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The composable lambda is cast to a plain (Composer, Int) -> Unit and called at once with the
     * caller's composer and changed flags. Its content therefore composes inside whatever group
     * the caller has open. The flags are passed through unchanged and are not inspected here.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) = (@Composable {
        // Kinds 0 through 28 are matched explicitly. Every other value, including negative
        // numbers, falls to the else branch and is drawn as a weekly report row.
        when (kind) {
            0 -> {
                // Withdrawal approval step: a name and detail column on the left and a status
                // label on the right, pushed apart by SpaceBetween.
                val data = item as WithdrawalApprovalData
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // The heading tries positionName first, then stepName, then the localized
                        // "Approver" text. A step with neither name still gets a heading.
                        Text(
                            text = data.positionName ?: data.stepName ?: LocalizedStrings.localize("Approver"),
                            color = ColorTokens.ink,
                            style = TextStyles.body.copy(fontWeight = FontWeight.T),
                        )
                        // stepOrder is formatted into the localized "Step %d" pattern. For
                        // example, stepOrder 3 gives "Step 3" when the pattern is left unchanged
                        // by localization.
                        Text(
                            text = LocalizedStrings.localize("Step %d").format(data.stepOrder),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.caption,
                        )
                        // The note appears only when it is non-null and non-empty, and it passes
                        // through NoteTranslator first. An empty note adds no blank caption.
                        data.note?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = NoteTranslator.translate(it),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.caption,
                            )
                        }
                        val decidedByName = data.decidedByName
                        val decidedAt = data.decidedAt
                        // The decider line needs both the name and the timestamp to be non-empty.
                        // If either one is missing, the whole line is left out rather than shown
                        // half filled.
                        if (!decidedByName.isNullOrEmpty() && !decidedAt.isNullOrEmpty()) {
                            // take(10) keeps at most the first ten characters of decidedAt, and a
                            // shorter string is kept whole.
                            Text(
                                text = "$decidedByName · ${decidedAt.take(10)}",
                                color = ColorTokens.inkFaint,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    // Only the status "returned" gets the warning colour. Every other status
                    // string is drawn in the info colour, while WithdrawalStatusLabels supplies
                    // the text.
                    Text(
                        text = WithdrawalStatusLabels.label(data.status),
                        color = if (data.status == "returned") ColorTokens.warning else ColorTokens.info,
                        style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                    )
                }
            }
            1 -> {
                // Reconciliation summary card: a total and badge row on top, with three summary
                // counters below it.
                val response = item as FinanceReconciliationResponse
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            // A caption heading from a string resource sits above the large
                            // department total.
                            Text(
                                text = stringResource(2131694896),
                                color = ColorTokens.inkFaint,
                                style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                            )
                            // This total uses AmountFormat.format instead of FinanceText.money, so
                            // no currency code is passed for it.
                            Text(
                                text = AmountFormat.format(response.departmentTotal),
                                color = ColorTokens.accent,
                                style = TextStyles.amount.copy(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.U,
                                    lineHeight = TextStyles.display.lineHeight,
                                ),
                            )
                            // The "As of" line appears only for a non-null, non-blank reportMonth.
                            // The month is built into the text before localizeDynamic is called,
                            // so the value becomes part of the string it receives.
                            response.departmentReports.reportMonth?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = LocalizedStrings.localizeDynamic("As of $it"),
                                    color = ColorTokens.inkFaint,
                                    style = TextStyles.caption,
                                )
                            }
                        }
                        // The single reconciled flag drives three things together: the badge tint,
                        // the label and the text colour. true gives success tint with
                        // "RECONCILED", and false gives warning tint with "NEEDS REVIEW".
                        val badgeBackground = if (response.reconciled) ColorTokens.successTint else ColorTokens.warningTint
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(badgeBackground)
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        ) {
                            Text(
                                text = LocalizedStrings.localize(if (response.reconciled) "RECONCILED" else "NEEDS REVIEW"),
                                color = if (response.reconciled) ColorTokens.success else ColorTokens.warning,
                                style = TextStyles.caption.copy(fontSize = 9.sp, fontWeight = FontWeight.U),
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Counts the nodes in departmentReports, so an empty node list shows "0".
                        SummaryRows.Item("Departments", response.departmentReports.nodes.size.toString())
                        // Sums transactionCount over every node. For example, nodes with counts 3
                        // and 5 show "8", and no nodes show "0".
                        SummaryRows.Item(
                            "Matched entries",
                            response.departmentReports.nodes.sumOf { it.transactionCount }.toString(),
                        )
                        // The bank balance shares AmountFormat with the department total above, so
                        // the two are formatted alike.
                        SummaryRows.Item("Bank balance", AmountFormat.format(response.bankBalance))
                    }
                }
            }
            2 -> {
                // Direct payment list row: payee, purpose and metadata on the left, with amount
                // and status aligned to the end on the right.
                val row = item as DirectPaymentRow
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            text = row.payeeName,
                            color = ColorTokens.ink,
                            style = TextStyles.label.copy(fontWeight = FontWeight.T),
                        )
                        // The purpose is capped at two lines so long descriptions cannot grow the
                        // row without limit.
                        Text(
                            text = row.purpose,
                            color = ColorTokens.inkSoft,
                            maxLines = 2,
                            style = TextStyles.body,
                        )
                        // Picks the first non-null of paidDate, dueDate and createdAt. When all
                        // three are null, no date joins the metadata.
                        val date = row.paidDate ?: row.dueDate ?: row.createdAt
                        // listOfNotNull drops missing parts, so separators appear only between
                        // present values. For example, budgetCode "B1" and voucherNumber "V7",
                        // with the rest null, give "B1 · V7".
                        val meta = listOfNotNull(
                            row.budgetCode,
                            row.voucherNumber,
                            row.recurringTemplateName,
                            date?.take(10),
                        )
                        // When all four metadata values are null the caption is skipped entirely,
                        // so no empty line appears.
                        if (meta.isNotEmpty()) {
                            Text(
                                text = meta.joinToString(" · "),
                                color = ColorTokens.inkFaint,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // The amount is passed to FinanceText.money with the fixed "MYR" code.
                        Text(
                            text = FinanceText.money(row.amount, "MYR"),
                            color = ColorTokens.ink,
                            style = TextStyles.amount,
                        )
                        // The label and the colour both come from DirectPaymentStatus with the
                        // same status value, so they stay paired.
                        Text(
                            text = DirectPaymentStatus.label(row.status),
                            color = DirectPaymentStatus.color(row.status),
                            style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                        )
                    }
                }
            }
            3 -> {
                // Direct payment approval step, laid out like the withdrawal step but with
                // resource-based texts.
                val step = item as DirectPaymentStep
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // Here stepName is tried before positionName, the reverse of the
                        // withdrawal and claim cards. When both are null, a string resource is the
                        // fallback.
                        Text(
                            text = step.stepName ?: step.positionName ?: stringResource(2131690072),
                            color = ColorTokens.ink,
                            style = TextStyles.body.copy(fontWeight = FontWeight.T),
                        )
                        // The seat line appears only when there are at least two seats. The names
                        // are joined with " / " and passed as the resource's format argument, so
                        // ["A", "B"] becomes "A / B". A single seat shows nothing.
                        if (step.seatNames.size > 1) {
                            Text(
                                text = stringResource(2131690069, step.seatNames.joinToString(" / ")),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.caption,
                            )
                        }
                        // The note is shown only when non-null and non-empty, and it is translated
                        // first, as on the withdrawal card.
                        step.note?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = NoteTranslator.translate(it),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.caption,
                            )
                        }
                        val decidedByName = step.decidedByName
                        // Only null is checked on the name. An empty name therefore still yields a
                        // decider line whenever decidedAt is non-empty, unlike the withdrawal
                        // card, which checks both for emptiness.
                        if (decidedByName != null) {
                            val decidedAt = step.decidedAt
                            if (!decidedAt.isNullOrEmpty()) {
                                Text(
                                    text = "$decidedByName · ${decidedAt.take(10)}",
                                    color = ColorTokens.inkFaint,
                                    style = TextStyles.caption,
                                )
                            }
                        }
                    }
                    // Five known status strings each pick their own string resource. Any other
                    // status, including null or an unrecognised value, uses the default resource
                    // in the else arm.
                    val statusLabel = stringResource(
                        when (step.status) {
                            "superseded" -> 2131690190
                            "rejected" -> 2131690187
                            "returned" -> 2131690188
                            "approved" -> 2131690185
                            "skipped" -> 2131690189
                            else -> 2131690186
                        },
                    )
                    // Only "returned" (warning) and "rejected" (danger) get special colours. Every
                    // other status, "approved" among them, uses info.
                    Text(
                        text = statusLabel,
                        color = when (step.status) {
                            "returned" -> ColorTokens.warning
                            "rejected" -> ColorTokens.danger
                            else -> ColorTokens.info
                        },
                        style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                    )
                }
            }
            4 -> {
                // Department fund snapshot for a claim, shown as an overline followed by labelled
                // detail lines.
                val context = item as DepartmentFundClaimContext
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(text = LocalizedStrings.localize("DEPARTMENT FUND"), style = TextStyles.overline)
                    DetailRows.Line("Department", context.organizationUnitName)
                    // The Allocation line is added only when budgetCode is non-null and not blank.
                    context.budgetCode?.takeIf { it.isNotBlank() }?.let {
                        DetailRows.Line("Allocation", it)
                    }
                    // The fund amounts follow in a fixed order: released, consumed, reserved, then
                    // availability at submission beside availability now, and finally the claim's
                    // own amount. Each is formatted with "MYR".
                    DetailRows.Line("Released", FinanceText.money(context.releasedAmount, "MYR"))
                    DetailRows.Line("Consumed", FinanceText.money(context.consumedAmount, "MYR"))
                    DetailRows.Line("Reserved", FinanceText.money(context.reservedAmount, "MYR"))
                    DetailRows.Line("Available at submission", FinanceText.money(context.availableAtSubmission, "MYR"))
                    DetailRows.Line("Available now", FinanceText.money(context.currentAvailableAmount, "MYR"))
                    DetailRows.Line("This claim's amount", FinanceText.money(context.requestAmount, "MYR"))
                }
            }
            5 -> {
                // Claim line item. The local item shadows the class property, so inside this
                // branch item means the cast ClaimDetailItem.
                val item = item as ClaimDetailItem
                Row(modifier = Modifier.padding(14.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = item.description)
                        // Four known item types map to English labels. Any other value passes
                        // through unchanged, so "parking" reaches localize as "parking".
                        val typeLabel = when (item.itemType) {
                            "travel" -> "Travel"
                            "meal" -> "Meal"
                            "misc" -> "Miscellaneous"
                            "mileage" -> "Mileage"
                            else -> item.itemType
                        }
                        // The type label is localized, then joined to the raw item.date with " ·
                        // ".
                        Text(
                            text = "${LocalizedStrings.localize(typeLabel)} · ${item.date}",
                            color = ColorTokens.inkSoft,
                            style = TextStyles.caption,
                        )
                        // The receipt reference line appears only for a non-null, non-blank
                        // receiptRef, formatted into the localized "Receipt: %s" pattern.
                        item.receiptRef?.takeIf { it.isNotBlank() }?.let {
                            Text(
                                text = LocalizedStrings.localize("Receipt: %s").format(it),
                                color = ColorTokens.accent,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    Text(
                        text = FinanceText.money(item.amount, "MYR"),
                        style = TextStyles.amount,
                    )
                }
            }
            6 -> {
                // Claim approval step, with a status text coloured by outcome.
                val item = item as ClaimApprovalData
                Row(modifier = Modifier.padding(14.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        // The heading falls back from positionName to stepName, then to the
                        // localized "Approver".
                        Text(text = item.positionName ?: item.stepName ?: LocalizedStrings.localize("Approver"))
                        // Only a null note is skipped here. Any non-null note, even an empty one,
                        // appends " · " plus its translation. For example, stepOrder 2 with a note
                        // gives "Step 2 · " followed by the translated note.
                        val noteSuffix = item.note?.let { " · ${NoteTranslator.translate(it)}" }
                        Text(
                            text = LocalizedStrings.localize("Step %d").format(item.stepOrder) + (noteSuffix ?: ""),
                            style = TextStyles.caption,
                        )
                        // The decided line needs only decidedAt. With a name it reads "name · "
                        // plus the first ten characters. Without a name it falls back to the
                        // localized "Decided %s" pattern holding those same characters.
                        val decidedAt = item.decidedAt
                        if (decidedAt != null) {
                            Text(
                                text = item.decidedByName?.let { "$it · ${decidedAt.take(10)}" }
                                    ?: LocalizedStrings.localize("Decided %s").format(decidedAt.take(10)),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    // ApiResultMessages supplies the label. The colour is success for "approved",
                    // danger for "rejected", and warning for every other status.
                    Text(
                        text = ApiResultMessages.claimStatusLabel(item.status),
                        color = when (item.status) {
                            "approved" -> ColorTokens.success
                            "rejected" -> ColorTokens.danger
                            else -> ColorTokens.warning
                        },
                        style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                    )
                }
            }
            7 -> {
                // Payslip summary row: month and position, then net pay, then a trailing icon.
                val item = item as MemberPayslipSummary
                Row(modifier = Modifier.padding(14.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(item.month, style = TextStyles.title)
                        Text(item.position, style = TextStyles.caption)
                    }
                    // Net pay is formatted with "MYR" and drawn in the accent colour.
                    Text(
                        text = FinanceText.money(item.netPay, "MYR"),
                        color = ColorTokens.accent,
                        fontWeight = FontWeight.U,
                        style = TextStyles.amount,
                    )
                    // contentDescription is null, so accessibility services treat this icon as
                    // decorative.
                    Icon(RowIcons.trailing(), contentDescription = null)
                }
            }
            8 -> {
                // Trend card: mom and yoy values pass through DetailRows.trendText before display.
                val item = item as StewardshipTrends
                Column(modifier = Modifier.padding(14.dp)) {
                    DetailRows.Line("Month over month", DetailRows.trendText(item.mom))
                    DetailRows.Line("Year over year", DetailRows.trendText(item.yoy))
                }
            }
            9 -> {
                // Activity transaction row, with the description and metadata on the left and a
                // coloured amount on the right.
                val item = item as FinanceActivityTransaction
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // The raw description passes through FinanceText.description before it is
                        // shown.
                        Text(
                            text = FinanceText.description(item.description),
                            style = TextStyles.title.copy(fontWeight = FontWeight.U),
                        )
                        // The metadata row shows date and account, then the category only when it
                        // is non-null and non-empty. The second bullet is emitted inside the same
                        // let, so no bullet is ever left trailing.
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(item.date, color = ColorTokens.inkFaint, style = TextStyles.caption)
                            Text("•", color = ColorTokens.inkFaint, style = TextStyles.caption)
                            Text(item.accountName, color = ColorTokens.inkSoft, style = TextStyles.caption)
                            item.categorySubcategory?.takeIf { it.isNotEmpty() }?.let {
                                Text("•", color = ColorTokens.inkFaint, style = TextStyles.caption)
                                Text(it, color = ColorTokens.inkSoft, style = TextStyles.caption)
                            }
                        }
                    }
                    // The colour depends on kind matched against "expense" ignoring case.
                    // "Expense" or "EXPENSE" give danger, and any other value, including "income",
                    // gives success.
                    Text(
                        text = AmountFormat.format(item.amount),
                        color = if (item.kind.equals("expense", true)) ColorTokens.danger else ColorTokens.success,
                        style = TextStyles.amount.copy(
                            fontSize = TextStyles.body.fontSize,
                            fontWeight = FontWeight.U,
                            lineHeight = TextStyles.body.lineHeight,
                        ),
                    )
                }
            }
            10 -> {
                // reportTypeLabel turns the report type into its display text.
                Text(text = reportTypeLabel(item as FinanceReportType))
            }
            11 -> {
                // Shows only the bank option's name, with no extra styling.
                Text(text = (item as ForeignBankOption).name)
            }
            12 -> {
                // Budget summary line: four amounts are concatenated with fixed English labels and
                // " · " separators. No localization call is made in this branch.
                val item = item as PaymentVoucherBudgetInfo
                // The amount style is reused but with caption size, weight and line height, so
                // this line matches nearby captions while keeping the amount font.
                Text(
                    text = "Approved " + FinanceText.money(item.approvedAmount, "MYR") +
                        " · Spent " + FinanceText.money(item.actualSpent, "MYR") +
                        " · Committed " + FinanceText.money(item.committedAmount, "MYR") +
                        " · Available " + FinanceText.money(item.availableAmount, "MYR"),
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    color = ColorTokens.inkSoft,
                    style = TextStyles.amount.copy(
                        fontSize = TextStyles.caption.fontSize,
                        fontWeight = TextStyles.caption.fontWeight,
                        lineHeight = TextStyles.caption.lineHeight,
                    ),
                )
            }
            13 -> {
                // Payment voucher approval step: name and decider on the left, status on the
                // right.
                val item = item as PaymentVoucherApprovalStep
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column {
                        Text(
                            text = item.positionName ?: item.stepName ?: LocalizedStrings.localize("Approver"),
                            color = ColorTokens.ink,
                            style = TextStyles.body.copy(fontWeight = FontWeight.T),
                        )
                        val decidedByName = item.decidedByName
                        val decidedAt = item.decidedAt
                        // As on the withdrawal card, both the name and the timestamp must be
                        // non-empty before the decider line is drawn.
                        if (!decidedByName.isNullOrEmpty() && !decidedAt.isNullOrEmpty()) {
                            Text(
                                "$decidedByName · ${decidedAt.take(10)}",
                                color = ColorTokens.inkFaint,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    // The first character of the status is uppercased before localization, so
                    // "approved" becomes "Approved". An empty status stays empty.
                    Text(
                        LocalizedStrings.localize(item.status.replaceFirstChar { it.uppercase() }),
                        color = ColorTokens.accent,
                        style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                    )
                }
            }
            14 -> {
                // Payment voucher list row: voucher number and payee on the left, amount and badge
                // on the right.
                val item = item as PaymentVoucherListRow
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            item.voucherNumber,
                            color = ColorTokens.ink,
                            style = TextStyles.label.copy(fontWeight = FontWeight.T),
                        )
                        // A null payeeName is replaced by the localized "Payee". unitName follows
                        // after " · ".
                        Text(
                            "${item.payeeName ?: LocalizedStrings.localize("Payee")} · ${item.unitName}",
                            color = ColorTokens.inkSoft,
                            style = TextStyles.caption,
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = FinanceText.money(item.approvedAmount, "MYR"),
                            color = ColorTokens.ink,
                            style = TextStyles.amount.copy(
                                fontSize = TextStyles.body.fontSize,
                                fontWeight = FontWeight.T,
                                lineHeight = TextStyles.body.lineHeight,
                            ),
                        )
                        // Status matching is case-sensitive against uppercase values. "PAID" and
                        // "RECONCILED" give the Approved tone and "VOID" gives Overdue, while
                        // anything else, including lowercase "paid", gives Pending.
                        val badgeType = when (item.status) {
                            "PAID", "RECONCILED" -> StatusTone.Approved
                            "VOID" -> StatusTone.Overdue
                            else -> StatusTone.Pending
                        }
                        // The badge text comes from PayslipDefaults.statusText and is then
                        // localized. The final argument is passed as null.
                        StatusBadge(badgeType, LocalizedStrings.localize(PayslipDefaults.statusText(item.status)), null)
                    }
                }
            }
            15 -> {
                // Only equality with FinanceMarker.UNDO_PAYMENT matters here. That marker selects
                // one string resource, and every other marker selects the other.
                Text(stringResource(if (item as FinanceMarker == FinanceMarker.UNDO_PAYMENT) 2131695163 else 2131695169))
            }
            16 -> {
                // Staff picker entry: the member's name in title style.
                Text(text = (item as PayrollStaffMember).name, style = TextStyles.title)
            }
            17 -> {
                // Only the nullness of the entry matters. null selects the first resource and any
                // entry selects the second, whatever its fields.
                Text(text = stringResource(if ((item as PettyCashFundEntry?) == null) 2131692551 else 2131691739))
            }
            18 -> {
                // Same null test as the branch above, applied to petty cash detail data with its
                // own pair of resources.
                Text(text = stringResource(if ((item as PettyCashDetailData?) == null) 2131692573 else 2131691685))
            }
            19 -> {
                // Petty cash request detail header: amount and status chip on top, then either
                // release proof or a spending summary, then the paid timestamp.
                val item = item as PettyCashDetailResponse
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The request amount uses the amount font at headline size and line
                        // height.
                        Text(
                            text = FinanceText.money(item.request.amount, "MYR"),
                            style = TextStyles.amount.copy(
                                fontSize = TextStyles.headline.fontSize,
                                fontWeight = FontWeight.U,
                                lineHeight = TextStyles.headline.lineHeight,
                            ),
                        )
                        PettyCashScreens.StatusChip(item.request.status)
                    }
                    // The proof line appears only when releaseMethod is set. It joins a fixed
                    // resource, a method resource and a non-blank releaseReference. "cash" picks
                    // one method resource and any other method picks the second, so cash with a
                    // blank reference gives two parts joined by " · ".
                    val releaseMethod = item.request.releaseMethod
                    if (releaseMethod != null) {
                        val proof = listOfNotNull(
                            stringResource(2131691707),
                            stringResource(if (releaseMethod == "cash") 2131691683 else 2131691702),
                            item.request.releaseReference?.takeIf { it.isNotBlank() },
                        ).joinToString(" · ")
                        Text(text = proof, color = ColorTokens.inkSoft, style = TextStyles.body)
                    }
                    // The spent and balance line needs no release method and at least one
                    // transaction. A released request shows proof instead, and an unreleased
                    // request with no transactions shows neither line.
                    if (item.request.releaseMethod == null && item.transactions.isNotEmpty()) {
                        Text(
                            text = LocalizedStrings.localizeDynamic(
                                "Spent " + FinanceText.money(item.spent, "MYR") +
                                    " · Balance " + FinanceText.money(item.balance, "MYR"),
                            ),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.amount.copy(
                                fontSize = TextStyles.body.fontSize,
                                fontWeight = TextStyles.body.fontWeight,
                                lineHeight = TextStyles.body.lineHeight,
                            ),
                        )
                    }
                    // paidAt is passed whole as the resource's format argument. It is not cut to
                    // ten characters as elsewhere.
                    item.request.paidAt?.let {
                        Text(
                            text = stringResource(2131692097, it),
                            color = ColorTokens.inkFaint,
                            style = TextStyles.caption,
                        )
                    }
                }
            }
            20 -> {
                // Petty cash request list row: text column, amount, then a tinted trailing icon.
                val item = item as PettyCashRequestRow
                Row(
                    modifier = Modifier.padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                    ) {
                        // A blank or null purpose falls back to unitName, so the title is never
                        // empty when unitName has text.
                        Text(
                            item.purpose?.takeIf { it.isNotBlank() } ?: item.unitName,
                            style = TextStyles.title.copy(fontWeight = FontWeight.U),
                        )
                        // The annual flag chooses between two resources. That text is followed by
                        // unitName and month, all joined with " · ".
                        Text(
                            text = "${stringResource(if (item.annual) 2131692568 else 2131692570)} · ${item.unitName} · ${item.month}",
                            color = ColorTokens.inkSoft,
                            style = TextStyles.caption,
                        )
                        PettyCashScreens.StatusChip(item.status)
                    }
                    Text(
                        text = FinanceText.money(item.amount, "MYR"),
                        style = TextStyles.amount.copy(
                            fontSize = TextStyles.label.fontSize,
                            fontWeight = FontWeight.U,
                            lineHeight = TextStyles.label.lineHeight,
                        ),
                    )
                    Icon(RowIcons.trailing(), contentDescription = null, tint = ColorTokens.inkFaint)
                }
            }
            21 -> {
                // Petty cash approval step: step text on the left, status chip on the right.
                val item = item as PettyCashApprovalData
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Unlike the other approval cards, there is no positionName fallback here.
                        // Only stepName is tried, then "Approver".
                        Text(
                            item.stepName ?: LocalizedStrings.localize("Approver"),
                            style = TextStyles.label.copy(fontWeight = FontWeight.U),
                        )
                        val noteSuffix = item.note?.let { " · ${NoteTranslator.translate(it)}" }
                        // The step number goes into the text through a template before
                        // localizeDynamic is called, rather than through the "Step %d" format used
                        // on other cards. Any non-null note appends " · " plus its translation.
                        Text(
                            LocalizedStrings.localizeDynamic("Step ${item.stepOrder}") + (noteSuffix ?: ""),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.caption,
                        )
                        // The decider name shows only when it is non-blank and the status is
                        // neither "pending" nor "skipped". For example, "approved" with name "X"
                        // shows "X", while "pending" hides the name even when one is set.
                        val deciderLine = item.decidedByName?.takeIf {
                            it.isNotBlank() && item.status != "pending" && item.status != "skipped"
                        }
                        deciderLine?.let {
                            Text(text = it, color = ColorTokens.inkSoft, style = TextStyles.caption)
                        }
                    }
                    PettyCashScreens.StatusChip(item.status)
                }
            }
            22 -> {
                // The line's code is passed as the format argument of the string resource.
                Text(text = stringResource(2131695126, (item as PettyCashTahunanLine).code))
            }
            23 -> {
                // Raw receipt text from extraction is capped at eight lines of caption text.
                Text(
                    text = (item as ReceiptExtractionResult).rawText,
                    modifier = Modifier.padding(12.dp),
                    color = ColorTokens.inkSoft,
                    maxLines = 8,
                    style = TextStyles.caption,
                )
            }
            24 -> {
                // messageRes may return null for an error code. In that case this branch draws
                // nothing, and otherwise it shows the resolved resource string.
                ClaimErrorMessages.messageRes((item as ClaimErrorState).error.code)?.let {
                    Text(stringResource(it))
                }
            }
            25 -> {
                // Stewardship record row: donor label on the left, amount on the right.
                val item = item as StewardshipRecord
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The label is derived from giverCode, donorType and donorNameSnapshot
                    // together.
                    val label = StewardshipDonor.label(item.giverCode, item.donorType, item.donorNameSnapshot)
                    // The donor helper returns this marker for anonymous gifts
                    val donorName = when {
                        // The marker is compared exactly and swapped for the localized
                        // "Anonymous", so the raw marker text never reaches the screen.
                        label == "\u0000anonymous" -> LocalizedStrings.localize("Anonymous")
                        // A null label falls back to a string resource. Any other label is shown
                        // unchanged.
                        label == null -> stringResource(2131690491)
                        else -> label
                    }
                    Text(
                        text = donorName,
                        style = TextStyles.body.copy(fontWeight = FontWeight.T),
                    )
                    Text(text = FinanceText.money(item.amount, "MYR"), style = TextStyles.amount)
                }
            }
            26 -> {
                // Stewardship batch card: service label, date and count line, then status and
                // total.
                val item = item as StewardshipBatch
                Column(modifier = Modifier.padding(14.dp)) {
                    Text(item.serviceLabel, style = TextStyles.title)
                    // The first ten characters of serviceDate, the recordCount and the " records"
                    // suffix are concatenated into one string before localizeDynamic is called.
                    Text(
                        text = LocalizedStrings.localizeDynamic(
                            item.serviceDate.take(10) + " · " + item.recordCount + " records",
                        ),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.caption,
                    )
                    // BatchStatus turns the status into a label, which BatchSummary.StatusAmount
                    // draws together with the "MYR" total.
                    BatchSummary.StatusAmount(
                        BatchStatus.label(item.status),
                        FinanceText.money(item.totalAmount, "MYR"),
                    )
                }
            }
            27 -> {
                // Campaign progress card: name, progress bar, received and target amounts, and a
                // status pill.
                val item = item as StewardshipCampaignRow
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        item.name,
                        maxLines = 2,
                        style = TextStyles.body.copy(fontWeight = FontWeight.T),
                    )
                    // remember is keyed on item, so the progress source survives recomposition and
                    // is rebuilt only when the item changes by equality. The value 5 and the item
                    // are passed to ProgressSources as they stand.
                    val progress = remember(item) { ProgressSources(5, item) }
                    // The bar is 6 dp tall with a 3 dp corner radius, half its height, so both
                    // ends are fully rounded. The Butt cap, zero gap and null stop indicator keep
                    // it a plain filled track.
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                        color = ColorTokens.accent,
                        trackColor = ColorTokens.track,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = null,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Received and target amounts sit at opposite ends under the bar. Received
                        // is accent and semibold-styled, while target is faint with caption
                        // weight.
                        Text(
                            text = FinanceText.money(item.receivedTotal, "MYR"),
                            color = ColorTokens.accent,
                            style = TextStyles.amount.copy(
                                fontSize = TextStyles.caption.fontSize,
                                fontWeight = FontWeight.T,
                                lineHeight = TextStyles.caption.lineHeight,
                            ),
                        )
                        Text(
                            text = FinanceText.money(item.targetAmount, "MYR"),
                            color = ColorTokens.inkFaint,
                            style = TextStyles.amount.copy(
                                fontSize = TextStyles.caption.fontSize,
                                fontWeight = TextStyles.caption.fontWeight,
                                lineHeight = TextStyles.caption.lineHeight,
                            ),
                        )
                    }
                    // "active" maps to success, "completed" to info, and every other status to
                    // muted.
                    val statusColor = when (item.status) {
                        "active" -> ColorTokens.success
                        "completed" -> ColorTokens.info
                        else -> ColorTokens.muted
                    }
                    // The pill background is the status colour at 15% alpha and the text uses the
                    // full colour, so both stay the same hue.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(statusColor.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    ) {
                        // Only the first character is uppercased, so "active" shows as "Active"
                        // and the rest of the string keeps its case.
                        Text(
                            text = item.status.replaceFirstChar { it.uppercase() },
                            color = statusColor,
                            style = TextStyles.caption.copy(fontWeight = FontWeight.U),
                        )
                    }
                }
            }
            28 -> {
                // Department picker entry: shows the definition's name only.
                Text(text = (item as WorkspaceDepartmentDefinition).name)
            }
            else -> {
                // Fallback for every unmatched kind, including values above 28: a weekly report
                // row.
                val item = item as WeeklyReportRow
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // A blank weekLabel is replaced by the date, so weekTitle then receives
                        // the date for both of its arguments.
                        Text(
                            WeeklyReportComposables.weekTitle(
                                item.date,
                                if (item.weekLabel.isBlank()) item.date else item.weekLabel,
                            ),
                            style = TextStyles.title,
                        )
                        Text(ReceiptHelpers.weekDateText(item.date), style = TextStyles.caption)
                        // The marker is drawn under the date only when
                        // WeeklyReportMarkers.isMarked returns true for this row.
                        if (WeeklyReportMarkers.isMarked(item)) {
                            WeeklyReportMarkers.Marker()
                        }
                    }
                    // The offering total is formatted with "MYR" and drawn in the accent colour.
                    Text(
                        text = FinanceText.money(item.offeringTotal, "MYR"),
                        color = ColorTokens.accent,
                        style = TextStyles.amount,
                    )
                    // This trailing icon has a null contentDescription, so it is treated as
                    // decorative.
                    Icon(RowIcons.trailing(), contentDescription = null)
                }
            }
        }
    } as (Composer, Int) -> Unit)(composer, changed)
}
