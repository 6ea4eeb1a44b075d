/*
 * Renders one budget's summary: the period with the header total, an optional fixed cost, a joined
 * status line, an optional return reason, the preparers, a status footnote, then error and toast
 * messages. Header and budget arrive as plain values, while bj, error and toast are read through
 * MutableState, so writes to them recompose this block.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.ministry.model.BudgetBuildRules

@Composable
private fun BudgetDetailSection(
    header: BudgetBuildRules.Header?,
    bpStatus: String?,
    manageBudget: BjDeptDetail.Budget?,
    periodType: String,
    bj: MutableState<BjDeptDetail?>,
    error: MutableState<String?>,
    toast: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = periodType,
                style = TextStyles.bodyStyle,
                modifier = Modifier.weight(1f),
            )
            // The total shows only when bj totals and header both exist, yet the amount comes from
            // header.totalCents, not from totals.
            val totals = bj.value?.totals
            if (totals != null && header != null) {
                Text(
                    text = formatKrw(header.totalCents),
                    style = TextStyles.footnoteStyle.copy(fontWeight = u1.t_2.U),
                )
            }
        }
        // Same two conditions plus header.hasFixed; the line is right-aligned across the full
        // width.
        if (bj.value?.totals != null && header != null && header.hasFixed) {
            Text(
                text = stringResource(R.string.bud029_fixed_cost, formatKrw(header.fixedCents)),
                style = TextStyles.counterStyle,
                color = ColorTokens.getInkSoft(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
            )
        }
        // 제출 상태별 라벨
        val statusLabel = stringResource(
            when (bpStatus) {
                // Null has its own label; any unlisted value, including NO_SUBMISSION, falls to
                // the else label.
                null -> 2131692363
                "DEPARTMENT_REVIEW" -> 2131692365
                "ACCEPTED" -> 2131692360
                "SUBMITTED" -> 2131692366
                "RETURNED_FOR_REVISION" -> 2131692364
                "DRAFT" -> 2131692361
                else -> 2131692362
            }
        )
        // 제출 횟수는 1 이상일 때만 표시
        val submissionCount = manageBudget?.submissionCount?.takeIf { it > 0 }
        // Each suffix is added with a middle-dot separator only when its value is present: count 0
        // and no submittedAt leave just the label, while count 2 adds one count segment.
        Text(
            text = "$statusLabel${
                submissionCount?.let { " · ${stringResource(2131689960, it)}" } ?: ""
            }${
                manageBudget?.submittedAt?.let { " · ${stringResource(2131689968, formatInstant(it))}" } ?: ""
            }",
            style = TextStyles.counterStyle,
            color = ColorTokens.getInkSoft(),
        )
        // Shown only when BudgetBuildRules.showReturnReason accepts the reason for this status;
        // returnedAt then adds a time in parentheses.
        val returnReason = manageBudget?.returnReason?.takeIf { BudgetBuildRules.showReturnReason(bpStatus, it) }
        if (returnReason != null) {
            Text(
                text = "${stringResource(2131689945, returnReason)}${
                    manageBudget?.returnedAt?.let { " (${formatInstant(it)})" } ?: ""
                }",
                style = TextStyles.counterStyle.copy(fontWeight = u1.t_2.T),
                color = ColorTokens.getWarning(),
            )
        }
        // A null bj or null preparers falls back to an empty list, which chooses the no-preparers
        // text; otherwise names are joined with slashes, e.g. A / B.
        val preparers = bj.value?.preparers ?: emptyList()
        Text(
            text = if (preparers.isNotEmpty()) {
                stringResource(2131692461, preparers.joinToString(" / "))
            } else {
                stringResource(2131692459)
            },
            style = TextStyles.counterStyle,
            color = ColorTokens.getInkSoft(),
        )
        // Null and NO_SUBMISSION get soft-ink notes, SUBMITTED gets accent ink and ACCEPTED the
        // success color; DRAFT and other statuses show no footnote.
        if (bpStatus == null) {
            Text(stringResource(2131689931), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        } else if (bpStatus == "NO_SUBMISSION") {
            Text(stringResource(2131689929), style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        } else if (bpStatus == "SUBMITTED") {
            Text(stringResource(2131689975), style = TextStyles.counterStyle,
                color = ColorTokens.getAccentInk())
        } else if (bpStatus == "ACCEPTED") {
            Text(stringResource(2131689797), style = TextStyles.counterStyle,
                color = ColorTokens.getSuccess())
        }
        // Messages render last, below all budget details.
        StatusMessages(error.value, toast.value)
    }
}
