/*
 * Swaps fixed English text for string resources and builds an account-circle vector icon, which is
 * kept after first use. localizedString and resolveNote compare the whole input against exact
 * literals. Unmatched text goes on to stringLocalizer in localizedString and comes back unchanged
 * from resolveNote.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R

/**
 * Matching is exact and case-sensitive, so "Quick Actions" returns txt_quick_actions, while "quick
 * actions" or a trailing space falls to else. Rewording a caller's text without updating this
 * literal sends it to stringLocalizer instead of its resource.
 */
@Composable fun localizedString(value: String) = when (value) { "Quick Actions" -> stringResource(R.string.txt_quick_actions); "One-tap shortcuts: add an entry, import a statement, open the Bible." -> stringResource(R.string.txt_one_tap_shortcuts_add_an); "Your income, spending and giving for the month, with a six-month trend." -> stringResource(R.string.txt_your_income_spending_and_giving); "Giving Goal" -> stringResource(R.string.txt_giving_goal); "How far you are toward the share of income you want to give." -> stringResource(R.string.txt_how_far_you_are_toward); "Net Worth" -> stringResource(R.string.txt_net_worth); "What you own minus what you owe, with its trend over 12 months." -> stringResource(R.string.txt_what_you_own_minus_what); "Which spending budgets are on track, close to the limit or over." -> stringResource(R.string.txt_which_spending_budgets_are_on); "Bills that are due now and the next one coming up." -> stringResource(R.string.txt_bills_that_are_due_now); "Debts & Instalments" -> stringResource(R.string.txt_debts_instalments); "What you owe, monthly instalments and how long they run." -> stringResource(R.string.txt_what_you_owe_monthly_instalments); "Savings Goals" -> stringResource(R.string.txt_savings_goals); "Progress toward the things you are saving for." -> stringResource(R.string.txt_progress_toward_the_things_you); "Verse of the Day" -> stringResource(R.string.txt_verse_of_the_day); "Today's Scripture and a short reflection." -> stringResource(R.string.txt_today_s_scripture_and_a); "Bible Notes" -> stringResource(R.string.txt_bible_notes); "Your most recent study notes." -> stringResource(R.string.txt_your_most_recent_study_notes); "Your own Bible, Growth and Finance" -> stringResource(R.string.txt_your_own_bible_growth_and); "Church workspace" -> stringResource(R.string.txt_church_workspace); else -> value.stringLocalizer() }

fun accountCircleIcon(): ImageVector {
    // Once the cache is set, every call returns that same ImageVector. Only the first call runs
    // the builder, and also stores the result.
    cachedIcon?.let { return it }
    return ImageVector.Builder("Filled.AccountCircle", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f); curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f); reflectiveCurveToRelative(4.48f, 10f, 10f, 10f); reflectiveCurveToRelative(10f, -4.48f, 10f, -10f); reflectiveCurveTo(17.52f, 2f, 12f, 2f); close(); moveTo(12f, 6f); curveToRelative(1.93f, 0f, 3.5f, 1.57f, 3.5f, 3.5f); reflectiveCurveTo(13.93f, 13f, 12f, 13f); reflectiveCurveToRelative(-3.5f, -1.57f, -3.5f, -3.5f); reflectiveCurveTo(10.07f, 6f, 12f, 6f); close(); moveTo(12f, 20f); curveToRelative(-2.03f, 0f, -4.43f, -0.82f, -6.14f, -2.88f); curveTo(7.55f, 15.8f, 9.68f, 15f, 12f, 15f); reflectiveCurveToRelative(4.45f, 0.8f, 6.14f, 2.12f); curveTo(16.43f, 19.18f, 14.03f, 20f, 12f, 20f); close()
        }
    }.build().also { cachedIcon = it }
}

/**
 * Private to this file, so it is a separate variable from the same-named cache in PeopleIcons.kt.
 */
private var cachedIcon: ImageVector? = null

/**
 * Only this one exact sentence is replaced by a resource. Any other note, including a reworded
 * one, is returned as given.
 */
@Composable fun resolveNote(note: String) = if (note == "Skipped: the requester leads this department.") stringResource(R.string.txt_resolve_note) else note
