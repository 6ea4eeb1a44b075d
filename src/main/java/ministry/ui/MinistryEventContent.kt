/*
 * Renders four read-only views of one MinistryEventItem: a compact row, a full detail column, a
 * financial reconciliation block and a summary. Each composable depends only on the item passed
 * in, and all four share the theme's card padding and text styles. Where a status is shown,
 * followUpStatusLabel is preferred and the raw followUpStatus is the fallback. Optional fields are
 * mostly skipped when null or blank, so rows appear or vanish with the data.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.MinistryEventItem
import kotlin.math.abs
import localization.localizedString
import app.ui.theme.ColorTokens
import theme.StatusUrgent
import theme.StatusVerified
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/** Compact row: title and start date on the left, upper-cased follow-up status on the right. */
@Composable
internal fun MinistryEventCompactContent(item: MinistryEventItem) {
	Row(
		modifier = Modifier.padding(ThemeSpacing.cardPadding),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The weight lets the title column take all leftover width, so the status text on the
		// right keeps its natural size.
		Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
			Text(item.title, style = TextStyles.title.copy(fontWeight = FontWeight.U))
			if (!item.startAt.isNullOrBlank()) {
				// The elvis fallback only satisfies the nullable type, since the guard above
				// already excludes null.
				Text(item.startAt ?: "", color = ColorTokens.accent(), style = TextStyles.caption)
			}
		}
		// Kotlin's uppercase() is locale-invariant, so a label such as "pending" always becomes
		// "PENDING".
		Text(
			(item.followUpStatusLabel ?: item.followUpStatus).uppercase(),
			color = ColorTokens.statusText(),
			style = TextStyles.label,
		)
	}
}

/** Event details: scope label with tracker badge, title, description and the info rows. */
@Composable
internal fun MinistryEventContent(item: MinistryEventItem) {
	Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
		Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
			// Only the exact string "church" counts as a church event. For example, eventScope
			// "department" with unitName "Youth" gives "DEPARTMENT ACTIVITY · YOUTH".
			val scope = item.eventScope == "church"
			Text(
				text = if (scope) "CHURCH EVENT" else "DEPARTMENT ACTIVITY · ${(item.unitName ?: "").uppercase()}",
				style = TextStyles.label,
				color = if (scope) ColorTokens.accent() else StatusVerified,
			)
			// The badge gets the display text and the raw status as separate arguments.
			DUSeksyenTrackerBadge(item.followUpStatusLabel ?: item.followUpStatus, item.followUpStatus)
		}
		Text(item.title, style = TextStyles.title.copy(fontWeight = FontWeight.U))
		if (!item.description.isNullOrBlank()) Text(item.description, style = TextStyles.body, color = ColorTokens.secondaryText())
		HorizontalDivider(color = ColorTokens.divider())
		// With startAt "10:00" and endAt "12:00" the row reads "10:00 → 12:00". With a null endAt,
		// only the start is shown.
		val endAtSuffix = item.endAt?.let { " → $it" } ?: ""
		DUSeksyenInfoRow(app.ui.V2_2.b(), "Date & Time", "${item.startAt}$endAtSuffix")
		if (!item.location.isNullOrBlank()) DUSeksyenInfoRow(p3.o4_2.b(), "Location", item.location)
		// takeIf turns an empty list into null, so the PIC row is left out for both null and empty
		// lists. Unit names are joined with ", ".
		item.picUnits?.takeIf { it.isNotEmpty() }?.let { pics ->
			DUSeksyenInfoRow(app.ui.B4_2.a(), localizedString("Assigned PIC"), pics.joinToString(", ") { it.unitName })
		}
		// Only null hides this row, so a blank proposal title still shows.
		if (item.proposalTitle != null) {
			DUSeksyenInfoRow(p3.w3_2.a(), "Originating Proposal", item.proposalTitle)
		}
	}
}

/** Financial reconciliation: approved budget, actual spending and the resulting savings or overrun. */
@Composable
internal fun MinistryEventFinancialContent(item: MinistryEventItem) {
	Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
		Text(localizedString("FINANCIAL RECONCILIATION"), style = TextStyles.label, color = ColorTokens.accent())
		Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
			// Each amount becomes a Double for the block, and a null amount drops its block, so
			// the row can hold fewer than three.
			item.approvedBudget?.let { DUSeksyenFinancialBlock("Approved Budget", it.toDouble(), ColorTokens.amountText()) }
			item.actualExpenses?.let { DUSeksyenFinancialBlock("Actual Spending", it.toDouble(), ColorTokens.amountText()) }
			// abs moves the sign into the prefix and colour. A variance of -250.0 shows "Overrun"
			// and "- " with 250.0, and exactly 0.0 shows as "+ " Savings.
			item.variance?.let { v ->
				// A non-negative variance means the event stayed under budget.
				val saving = v >= 0.0
				DUSeksyenFinancialBlock(
					label = if (saving) "Savings" else "Overrun",
					amount = abs(v),
					color = if (saving) StatusVerified else StatusUrgent,
					prefix = if (saving) "+ " else "- ",
				)
			}
		}
	}
}

/** Summary: title with upper-cased follow-up status, then unit name and start date. */
@Composable
internal fun MinistryEventSummaryContent(item: MinistryEventItem) {
	Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
		Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
			// Weighting the title keeps the status label visible when a long title wraps.
			Text(item.title, modifier = Modifier.weight(1f), style = TextStyles.title.copy(fontWeight = FontWeight.U))
			Text(
				(item.followUpStatusLabel ?: item.followUpStatus).uppercase(),
				color = ColorTokens.statusText(),
				style = TextStyles.label,
			)
		}
		if (!item.unitName.isNullOrBlank()) Text(item.unitName ?: "", style = TextStyles.caption, color = ColorTokens.secondaryText())
		if (!item.startAt.isNullOrBlank()) Text(item.startAt ?: "", style = TextStyles.caption, color = ColorTokens.accent())
	}
}
