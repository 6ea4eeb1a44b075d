/*
 * Renders the subtitle of a budget detail view as a column of text lines, most of which appear
 * only when their source value is present. It reads several MutableState holders (detail, ABM,
 * note, footer) that callers fill in separately, and because their values are read during
 * composition, Compose redraws the column whenever any of them changes. The request total comes
 * from the build-rules header when there is one and from the loaded detail otherwise. The
 * submitted date worked out midway is reused near the end to decide whether the note is shown.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApBudgetDetail
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.BudgetBuildRules
import com.melvaza.churchos.ministry.model.BudgetCompare

/** Budget subtitle: planning year with the request total, fixed-commitment note, title ·
 *  standing, sub-unit line, return reason, submitted date, missing justifications, note and footer hint. */
@Composable
internal fun BudgetDetailContent(
    header: BudgetBuildRules.Header?,
    title: String,
    row: ApBudgetTab.Row,
    tab: ApBudgetTab,
    cycle: ApBudgetTab.Cycle,
    detailState: MutableState<ApBudgetDetail?>,
    gate: AnnualBudgetRules.SubUnitGate,
    abmState: MutableState<ApAbm?>,
    noteState: MutableState<String?>,
    previousNote: String,
    footerState: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Planning year with the request total on the right
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.budget_cycle_planning_year, cycle.planningYear),
                modifier = Modifier.weight(1f),
                style = TextStyles.bodyStyle,
            )
            // A non-null header always wins, even over loaded detail totals; with no header and no
            // detail loaded yet, totalCents is null and the right-hand total is left out.
            val totalCents = if (header == null) detailState.value?.totals?.totalAmountCents else header.totalCents
            if (totalCents != null) {
                Text(
                    formatCents(totalCents),
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        // The fixed-commitment line needs both a header and its hasFixed flag, so a null header
        // hides it just as hasFixed = false does.
        if (header != null && header.hasFixed) {
            Text(
                stringResource(
                    R.string.budget_cycle_fixed_commitment_note,
                    formatCents(header.fixedCents),
                ),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle,
            )
        }
        // Title · standing
        val brand = brandTitle(title, row.departmentName)
        // A null status (no detail or no budget yet) reads as not started, and any status string
        // not listed, such as an unexpected server value, falls back to the in-progress label.
        val standing = stringResource(
            when (detailState.value?.budget?.status) {
                null -> R.string.budget_tab_standing_not_started
                "DRAFT" -> R.string.budget_tab_standing_draft
                "SUBMITTED" -> R.string.budget_tab_standing_submitted
                "DEPARTMENT_REVIEW" -> R.string.budget_tab_standing_review
                "RETURNED_FOR_REVISION" -> R.string.budget_tab_standing_returned
                "ACCEPTED" -> R.string.budget_tab_standing_accepted
                else -> R.string.budget_tab_standing_in_progress
            }
        )
        Text(
            "$brand \u00b7 $standing",
            color = ColorTokens.getInkSoft(),
            style = TextStyles.counterStyle,
        )
        // Sub-unit line, falling back when the unit no longer exists
        val subUnitOf = tab.subUnitOf
        // Only tabs with a subUnitOf value get this line; when gate.unit is null, the
        // deleted-format string is used, and it takes subUnitOf alone with no unit name.
        if (subUnitOf != null) {
            val unit = gate.unit
            val label = if (unit != null)
                stringResource(R.string.budget_tab_subunit_line_fmt, subUnitOf, unit.name)
            else stringResource(R.string.budget_tab_subunit_line_deleted_fmt, subUnitOf)
            Text(label, color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
        }
        // BudgetBuildRules.showReturnReason decides from status and reason whether the line may
        // appear at all.
        if (BudgetBuildRules.showReturnReason(
                detailState.value?.budget?.status,
                detailState.value?.budget?.returnReason,
            )
        ) {
            // Even when the rule allows it, a null returnReason renders nothing here.
            detailState.value?.budget?.returnReason?.let { reason ->
                Text(
                    stringResource(R.string.budget_cycle_return_reason_fmt, reason),
                    color = ColorTokens.getWarning(),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
        // Submitted date, only while the budget is SUBMITTED
        val submittedDate = if (detailState.value?.budget?.status == "SUBMITTED") {
            // submittedAt is first reduced to a day by malaysiaDay, then formatted by shortDate,
            // with the Malay-locale flag picking the date style.
            BudgetCompare.shortDate(
                BudgetCompare.malaysiaDay(detailState.value?.budget?.submittedAt),
                isMalayLocale(),
            )
        } else {
            null
        }
        submittedDate?.let {
            Text(
                stringResource(R.string.budget_cycle_submitted_line_fmt, it),
                color = ColorTokens.getSuccess(),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // A null ABM, or a null list, counts as zero missing justifications, so the warning needs
        // at least one entry.
        val missing = abmState.value?.missingJustification ?: emptyList()
        if (missing.isNotEmpty()) {
            Text(
                stringResource(R.string.budget_abm_missing_line_fmt, missing.size),
                color = ColorTokens.getWarning(),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // The note is hidden when it repeats the previous one and a submitted date is shown
        val noteValue = noteState.value
        // For example, a note "Saved" equal to previousNote "Saved" on a SUBMITTED budget with a
        // date is hidden, while the same note is shown if previousNote differs or no submitted
        // date exists.
        val note = if (noteValue != null && (noteValue != previousNote || submittedDate == null)) noteValue else null
        note?.let {
            Text(
                it,
                color = ColorTokens.getSuccess(),
                style = TextStyles.counterStyle,
            )
        }
        // The footer hint is always the last line and appears only while footerState holds text.
        footerState.value?.let {
            Text(
                it,
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle,
            )
        }
    }
}
