/*
 * Turns a fixed integer index into one small piece of Compose UI: a text label, an icon, or a
 * three-line header block. Instances are prebuilt once in the companion object. Callers invoke an
 * instance like a composable function. Indices 0 to 25 each render exactly one `Text` or `Icon`.
 * Any other index, including 26 held by `rosterSlot`, falls to the roster header column. Labels
 * come from two sources, either `stringResource` with a numeric resource id or
 * `Translations.translate` with an English key. Renaming or renumbering a branch therefore changes
 * what every holder of the matching slot shows.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import backarrow.ArrowBackIcon
import leftarrow.PreviousWeekIcon
import rightarrow.NextWeekIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.DeleteIcons
import app.ui.ForgotPasswordScreen
import app.ui.LocalizedStrings
import app.ui.PlanScreens
import ui.Translations

/**
 * `index` is not range-checked. A value outside 0 to 25 silently renders the roster header instead
 * of failing.
 */
class MinistryScreenContent(@JvmField val index: Int) {

    /**
     * Holds 27 shared instances, one for each index from 0 to 26. For example, `slot4()` renders
     * the "Follow-up Actions" label and `slot19()` the previous-week icon.
     */
    companion object {
        @JvmField val slot0 = MinistryScreenContent(0)
        @JvmField val slot1 = MinistryScreenContent(1)
        @JvmField val slot2 = MinistryScreenContent(2)
        @JvmField val slot3 = MinistryScreenContent(3)
        @JvmField val slot4 = MinistryScreenContent(4)
        @JvmField val slot5 = MinistryScreenContent(5)
        @JvmField val slot6 = MinistryScreenContent(6)
        @JvmField val slot7 = MinistryScreenContent(7)
        @JvmField val slot8 = MinistryScreenContent(8)
        @JvmField val slot9 = MinistryScreenContent(9)
        @JvmField val slot10 = MinistryScreenContent(10)
        @JvmField val slot11 = MinistryScreenContent(11)
        @JvmField val slot12 = MinistryScreenContent(12)
        @JvmField val slot13 = MinistryScreenContent(13)
        @JvmField val slot14 = MinistryScreenContent(14)
        @JvmField val slot15 = MinistryScreenContent(15)
        @JvmField val slot16 = MinistryScreenContent(16)
        @JvmField val slot17 = MinistryScreenContent(17)
        @JvmField val slot18 = MinistryScreenContent(18)
        @JvmField val slot19 = MinistryScreenContent(19)
        @JvmField val slot20 = MinistryScreenContent(20)
        @JvmField val slot21 = MinistryScreenContent(21)
        @JvmField val slot22 = MinistryScreenContent(22)
        @JvmField val slot23 = MinistryScreenContent(23)
        @JvmField val slot24 = MinistryScreenContent(24)
        @JvmField val slot25 = MinistryScreenContent(25)
        @JvmField val rosterSlot = MinistryScreenContent(26)
    }

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> Text(text = stringResource(2131690720))
            1 -> Text(text = stringResource(2131694240))
            // Branches 2 and 5 share the delete icon and critical tint. They differ in size, 18dp
            // against 16dp, and in the accessibility text, "Delete" against "Remove".
            2 -> Icon(DeleteIcons.icon(), contentDescription = Translations.translate("Delete"), modifier = Modifier.size(18.dp), tint = ColorTokens.critical)
            // Branches 3 and 23 both describe themselves as "Back", but they draw icons from
            // different sources.
            3 -> Icon(PlanScreens.icon(), contentDescription = Translations.translate("Back"), tint = ColorTokens.ink)
            4 -> Text(text = Translations.translate("Follow-up Actions"))
            5 -> Icon(DeleteIcons.icon(), contentDescription = Translations.translate("Remove"), modifier = Modifier.size(16.dp), tint = ColorTokens.critical)
            6 -> Text(text = Translations.translate("Report Title"))
            7 -> Text(text = Translations.translate("Start Date"))
            8 -> Text(text = Translations.translate("End Date"))
            9 -> Text(text = Translations.translate("Location / Venue"))
            10 -> Text(text = Translations.translate("Attendance"))
            11 -> Text(text = Translations.translate("Executive Summary (Required)"))
            12 -> Text(text = Translations.translate("Highlights & Breakthroughs"))
            13 -> Text(text = Translations.translate("Challenges & Lessons Learned"))
            // Only branches 14 and 21 apply the overline style. All other plain labels use the
            // default text style.
            14 -> Text(text = stringResource(2131695685), style = TextStyles.overlineStyle)
            15 -> Text(text = stringResource(2131695687))
            16 -> Text(text = stringResource(2131695661))
            17 -> Text(text = stringResource(2131695678))
            18 -> Text(text = stringResource(2131695682))
            // Branches 19 and 20 form a pair of week navigation icons, both tinted ink.
            19 -> Icon(PreviousWeekIcon.icon(), contentDescription = Translations.translate("Previous week"), tint = ColorTokens.ink)
            20 -> Icon(NextWeekIcon.icon(), contentDescription = Translations.translate("Next week"), tint = ColorTokens.ink)
            21 -> Text(text = Translations.translate("Decline Serving"), style = TextStyles.overlineStyle)
            22 -> Text(text = Translations.translate("Reason (optional)"))
            23 -> Icon(ArrowBackIcon.icon(), contentDescription = Translations.translate("Back"), tint = ColorTokens.ink)
            // This is the only icon whose accessibility text comes from a string resource rather
            // than from Translations.
            24 -> Icon(ForgotPasswordScreen.icon(), contentDescription = stringResource(2131695683), tint = ColorTokens.ink)
            25 -> Icon(LocalizedStrings.icon(), contentDescription = Translations.translate("My Volunteer Profile"), tint = ColorTokens.ink)
            else -> Column(modifier = Modifier.padding(ThemeSpacing.screenPadding), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = H0.b_2.Z) {
                // `copy` overrides only the font weight and keeps the rest of the counter style,
                // so this line keeps its size while differing in weight and accent color.
                Text(text = Translations.translate("MINISTRY ROSTER"), style = TextStyles.counterStyle.copy(fontWeight = u1.t_2.U), color = ColorTokens.accentInk)
                Text(text = Translations.translate("Team & Serving Schedule"), style = TextStyles.overlineStyle.copy(fontWeight = u1.t_2.U), color = ColorTokens.ink)
                // The description keeps the unmodified counter style and the softer ink color,
                // which sets it apart from the two header lines above it.
                Text(
                    text = Translations.translate("Manage event serving slots, volunteer assignments, response confirmations, and cross-department releases."),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft
                )
            }
        }
    }
}
