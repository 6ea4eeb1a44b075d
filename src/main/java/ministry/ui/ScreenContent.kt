/*
 * Draws one of a fixed set of small Compose fragments, chosen by the integer id given at
 * construction. Each id draws one piece: a label, an icon, a hint line, or a small grouped block.
 * The instance is called like a composable function. Some labels are translated from literal text
 * and others come from packaged string resources.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.PettyCashFundScreenKt
import app.finance.ui4.RecallIcons
import app.finance.ui4.ReportHelpers
import app.finance.ui4.ResponsiveSizes
import app.icons.ArrowBackIcon
import app.ui.ChevronRightIconHolder
import app.ui.DeleteIcons
import app.ui.MenuItemKt
import app.ui.PlanScreens
import app.ui.Translations
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/** Small fixed pieces of screen content; [id] selects which one is drawn. */
class ScreenContent(val id: Int) {
    @Composable
    operator fun invoke() {
        // Only ids 0 through 28 have their own branches, and any other value reaches else, so ids
        // 29 and -1 draw the same text.
        when (id) {
            // Literal English text goes through Translations.translate, while the numbered
            // branches below use stringResource for text stored as resources.
            0 -> Text(Translations.translate("Evaluation becomes available after the service or event starts."), modifier = Modifier.padding(14.dp), color = ColorTokens.getInkSoft(), style = TextStyles.footnoteStyle)
            1 -> Text(Translations.translate("Attendance"))
            2 -> Text(Translations.translate("Volunteers scheduled"))
            // Passing a content description makes screen readers announce this back icon, unlike
            // the null-described decorative icons.
            3 -> Icon(ArrowBackIcon.arrowBack(), Translations.translate("Back"), tint = ColorTokens.getInk())
            // The column fills the width and centers its icon and two text lines horizontally,
            // with 6dp gaps between them and 16dp above and below.
            4 -> Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                // A null content description marks the success icon as decorative, so the text
                // below carries the meaning.
                Icon(MenuItemKt.successIcon(), null, Modifier.size(28.dp), ColorTokens.getSuccess())
                Text(Translations.translate("All Clear"), color = ColorTokens.getInk(), style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
                Text(Translations.translate("No pending approvals, overdue follow-ups, or serving conflicts at this time."), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            }
            // Id 5 draws exactly what id 3 draws.
            5 -> Icon(ArrowBackIcon.arrowBack(), Translations.translate("Back"), tint = ColorTokens.getInk())
            6 -> Text(Translations.translate("No ministry reports yet."), modifier = Modifier.padding(16.dp), color = ColorTokens.getInkSoft(), style = TextStyles.footnoteStyle)
            7 -> Text(stringResource(2131694117), modifier = Modifier.padding(ThemeSpacing.contentPadding), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            8 -> Text(stringResource(2131694641))
            9 -> Icon(ReportHelpers.emptyStateIcon(), null, tint = ColorTokens.getInkFaint())
            10 -> Text(stringResource(2131694026), modifier = Modifier.padding(ThemeSpacing.contentPadding), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            11 -> Text(stringResource(2131691678))
            12 -> Text(stringResource(2131691677))
            13 -> Text(stringResource(2131695546))
            14 -> Text(stringResource(2131694120), modifier = Modifier.padding(ThemeSpacing.contentPadding), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            15 -> Text(stringResource(2131690743))
            // Each item in the row is vertically centered, with 10dp between the leading icon, the
            // text column and the trailing chevron.
            16 -> Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(ResponsiveSizes.volunteersIcon(), null, tint = ColorTokens.getAccent())
                // weight(1f) gives the text column all the width left over, which pushes the
                // chevron to the row's end.
                Column(modifier = Modifier.weight(1.0f)) {
                    Text(Translations.translate("Volunteers"), style = TextStyles.overlineStyle)
                    Text(Translations.translate("Serving roles, rota, availability, and assignments."), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
                }
                Icon(ChevronRightIconHolder.chevronRight(), null, Modifier.size(18.dp))
            }
            // Id 17 emits no UI at all.
            17 -> Unit
            // Unlike ids 3 and 5, this back icon takes its image from PlanScreens.
            18 -> Icon(PlanScreens.backArrow(), Translations.translate("Back"), tint = ColorTokens.getInk())
            // The delete icon is fixed at 18dp and tinted with the critical color.
            19 -> Icon(DeleteIcons.delete(), Translations.translate("Delete"), Modifier.size(18.dp), ColorTokens.getCritical())
            20 -> Text(Translations.translate("Add to discussion..."))
            21 -> Icon(PettyCashFundScreenKt.printIcon(), Translations.translate("Print Preview"), tint = ColorTokens.getAccent())
            22 -> Text(stringResource(2131690776))
            23 -> Text(stringResource(2131690774))
            24 -> Text(stringResource(2131694240))
            // Ids 25, 26 and 27 provide the recall prompt's question, its explanation and its
            // icon.
            25 -> Text(Translations.translate("Recall this proposal?"))
            26 -> Text(Translations.translate("The current approval round will be withdrawn. Previous decisions remain in the proposal's history. You can then edit and resubmit it."))
            27 -> Icon(RecallIcons.recall(), Translations.translate("Recall Proposal"), tint = ColorTokens.getWarning())
            // Id 28 and the fallback look up two different string resources.
            28 -> Text(stringResource(2131692487))
            else -> Text(stringResource(2131692488))
        }
    }
}
