/*
 * Picks one text element, empty state or titled header for a finance or attendance card from an
 * integer variant. The `index` argument means different things per branch. Most branches use it as
 * a count or label inside a formatted message. Variants 3 and 4 pass it to `StringResources.get`
 * as a resource id. The function holds no state, and each call renders exactly one element.
 */
package app.attendance

import com.melvaza.churchos.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.finance.ui3.Base64Encoder
import app.finance.ui3.LoadingSetter
import app.ui.TitledHeader
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
private fun PayrollCardContent(
    variant: Int,
    index: Int
) {
    when (variant) {
        // Only an index of exactly 0 shows "View Family"; any other value shows "Check In Family".
        0 -> Text(if (index == 0) "View Family" else "Check In Family")
        1 -> Text(StringResources.format(R.string.error_r398_nk_volunteer_timesheets_are_available_for, index))
        // The index is shifted down by one before formatting, so index 3 is displayed as "2".
        2 -> Text(
            StringResources.format(R.string.open_volunteer_a_99401, (index - 1).toString()),
            color = ColorTokens.accent,
            style = TextStyles.hintStyle
        )
        // Here `index` is passed as a string resource id rather than a number, so callers choosing
        // variants 3 or 4 must supply an id.
        3 -> Text(
            StringResources.get(index),
            color = ColorTokens.accentOn
        )
        4 -> Text(StringResources.get(index))
        // Variant 8 shows the same message through `Base64Encoder.emptyState` instead of
        // `LoadingSetter.emptyState`.
        5 -> LoadingSetter.emptyState("No payslips have been issued for $index.")
        6 -> LoadingSetter.emptyState("No giving records for $index.")
        // The subtitle joins its parts with a middle dot (U+00B7).
        7 -> TitledHeader(
            title = StringResourceIds2.formatIntegerString("Payslip Administration"),
            subtitle = "SECURE PAYROLL \u00B7 $index",
            summary = "Create or edit staff payslips. Statutory calculations remain authoritative on web.",
            activeSection = null
        )
        8 -> Base64Encoder.emptyState("No payslips have been issued for $index.")
        9 -> TitledHeader(
            title = StringResourceIds2.formatIntegerString("Stewardship"),
            subtitle = "FINANCE \u00B7 FY $index",
            summary = "Giving analysis and authorized stewardship operations.",
            activeSection = null
        )
        // The index is converted to a string before formatting here and in variant 11, whereas
        // variants 1, 12 and 13 pass it as an Int.
        10 -> TitledHeader(
            title = StringResourceIds2.formatIntegerString("Weekly Finance Report"),
            subtitle = StringResources.format(R.string.public_channel_the_latest_registry_period_of_5420, index.toString()),
            summary = StringResources.get(R.string.public_channel_activity_in_the_public_replication_feed),
            activeSection = null
        )
        11 -> Base64Encoder.emptyState(StringResources.format(R.string.the_public_channel_queue_has_no_pending_records_for_5422, index.toString()))
        12 -> Text(StringResources.format(R.string.errorl_life_church_attendance_fact_is_ready_for_this_2672, index))
        13 -> Text(StringResources.format(R.string.add_a_new_life_volunteer_attendance_fact_for_9015, index))
        else -> Text(
            StringUtils.join(
                StringResourceIds2.formatIntegerString("Account in this file"),
                ": ",
                StringResourceIds2.formatIntegerString("Account " + (index + 1)),
            ),
        )
    }
}
