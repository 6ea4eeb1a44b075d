/*
 * Renders one of thirty small pieces of Compose UI, picked by an integer index fixed when the
 * object is made. Compose calls invoke with a Composer and a change mask, and the index then
 * chooses a single icon, label or notice. Icons, colours, text styles and spacing come from shared
 * theme and icon objects, so those objects shape every piece. The companion object builds one
 * shared instance for each index, and screens can pass one wherever a composable of type
 * (Composer, Int) -> Unit is expected.
 */
package app.growth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.ReportHelpers
import app.finance.ui4.StringResources
import app.finance.ui4.getRemoveIcon
import app.finance.ui4.getScheduleIcon
import app.finance.ui4.getShareIcon
import app.ui.AccessPermissionsScreen
import app.ui.ArrowUpSurface
import app.ui.ArrowBackIcon
import app.ui.DeleteIcons
import app.ui.DispatcherProvider
import app.ui.DownloadShareMenu
import app.ui.IncomeLineResponse
import app.ui.MembershipCardScreens
import app.ui.MeetingRef
import app.ui.StringResourceIds2
import app.ui.getAddIcon
import app.ui.icons.ScriptureIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Small composable content pieces (icons, labels and notices) used by the
 * Bible reading and plan screens, selected by [index].
 */
class ScreenRenderer(val index: Int) : Function2<Composer, Int, Unit> {

    /**
     * Compose calls this with the current composer and a bit mask of changes. Only the low two
     * bits are tested. For example, changed = 6 gives 6 and 3 = 2, so the body is skipped if the
     * composer allows it, while changed = 3 gives 3 and the content is drawn again.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping this group.
        if ((changed and 3) == 2 && composer.skipping) {
            // Moves the composer past this group's recorded content, so the output from the last
            // composition stays on screen unchanged; returning without this call would leave the
            // group unbalanced.
            composer.skipToGroupEnd()
            return
        }
        (@Composable { when (index) {
            // Index 0 is a Back arrow in the ink colour; indexes 1, 11 and 19 emit the same icon,
            // so changing one of these branches does not change the others.
            0 -> Icon(
                imageVector = ArrowBackIcon.getIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                tint = ColorTokens.getInk()
            )

            1 -> Icon(
                imageVector = ArrowBackIcon.getIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                tint = ColorTokens.getInk()
            )

            // Search icon with a spoken description and the softer ink tint; indexes 8 and 12 use
            // the same icon, but fainter and with a null description, so accessibility services
            // skip them.
            2 -> Icon(
                imageVector = ReportHelpers.getSearchIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Search reference or keyword"),
                tint = ColorTokens.getInkSoft()
            )

            // No tint is given, so the icon takes the default content colour from where it is
            // placed.
            3 -> Icon(
                imageVector = getShareIcon(),
                contentDescription = null
            )

            // Centred empty-state block, full width with 24 dp padding and 8 dp gaps: an accent
            // icon, a medium-weight title and a softer subtitle. Both texts are looked up by
            // numeric resource id through StringResources.getString.
            4 -> Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 32 dp size keeps the icon the same whatever the parent's constraints.
                Icon(
                    imageVector = AccessPermissionsScreen.getChecklistIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = ColorTokens.getAccent()
                )
                Text(
                    text = StringResources.getString(2131694124),
                    color = ColorTokens.getInk(),
                    style = TextStyles.overlineStyle.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
                Text(
                    text = StringResources.getString(2131694470),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }

            // Same layout as index 4 but with a different icon and resource ids, so a style change
            // must be made in both branches to keep them matching.
            5 -> Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = DispatcherProvider.getIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = ColorTokens.getAccent()
                )
                Text(
                    text = StringResources.getString(2131695079),
                    color = ColorTokens.getInk(),
                    style = TextStyles.overlineStyle.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
                Text(
                    text = StringResources.getString(2131693261),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // Indexes 6 and 7 show the same resource string with default styling.
            6 -> Text(text = StringResources.getString(2131694636))
            7 -> Text(text = StringResources.getString(2131694636))
            // Decorative faint search icon; the null description hides it from screen readers.
            8 -> Icon(
                imageVector = ReportHelpers.getSearchIcon(),
                contentDescription = null,
                tint = ColorTokens.getInkFaint()
            )

            9 -> Icon(
                imageVector = ScriptureIcons.getIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Search Scripture"),
                tint = ColorTokens.getAccent()
            )
            // Footnote-styled text padded by the theme's content padding; index 13 is identical.
            10 -> Text(
                text = StringResources.getString(2131694091),
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.footnoteStyle
            )
            11 -> Icon(
                imageVector = ArrowBackIcon.getIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                tint = ColorTokens.getInk()
            )

            12 -> Icon(
                imageVector = ReportHelpers.getSearchIcon(),
                contentDescription = null,
                tint = ColorTokens.getInkFaint()
            )
            13 -> Text(
                text = StringResources.getString(2131694091),
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.footnoteStyle
            )
            // One-line notice: a 16 dp faint schedule icon next to medium-weight text, spaced 8 dp
            // and centred vertically.
            14 -> Row(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = getScheduleIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.getInkFaint()
                )
                Text(
                    text = StringResourceIds2.formatIntegerString("Bible text is temporarily unavailable. Please try again later."),
                    color = ColorTokens.getInk(),
                    style = TextStyles.buttonAliasStyle.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
            // Left-aligned notice made of a heading row, with a 14 dp icon and the title, above a
            // longer footnote paragraph, all 8 dp apart.
            15 -> Column(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = IncomeLineResponse.getIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = ColorTokens.getInkFaint()
                    )
                    Text(
                        text = StringResourceIds2.formatIntegerString("Full Bible text is not yet available"),
                        color = ColorTokens.getInk(),
                        style = TextStyles.buttonAliasStyle.copy(
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // Literal text is passed through StringResourceIds2.formatIntegerString, like the
                // other quoted labels, instead of being looked up by resource id.
                Text(
                    text = StringResourceIds2.formatIntegerString("ExampleApp is currently obtaining the appropriate Bible-content licensing. Full Scripture reading will become available here when an approved Bible provider is connected."),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.footnoteStyle
                )
            }
            // Plain labels with no colour or style set, so they inherit from the enclosing text
            // style, such as a menu item.
            16 -> Text(text = StringResourceIds2.formatIntegerString("Copy verse"))
            17 -> Icon(
                imageVector = MeetingRef.getIcon(),
                contentDescription = null
            )

            18 -> Text(text = StringResourceIds2.formatIntegerString("Share"))
            19 -> Icon(
                imageVector = ArrowBackIcon.getIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                tint = ColorTokens.getInk()
            )

            // Move-up and move-down icons are both faint and have descriptions, so each stays
            // distinguishable when read aloud.
            20 -> Text(text = StringResourceIds2.formatIntegerString("Description"))
            21 -> Icon(
                imageVector = ArrowUpSurface.arrowUpIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Move up"),
                tint = ColorTokens.getInkFaint()
            )

            22 -> Icon(
                imageVector = DownloadShareMenu.getArrowDownwardIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Move down"),
                tint = ColorTokens.getInkFaint()
            )

            // The delete icon alone uses the critical colour; the add icon uses the accent colour.
            23 -> Icon(
                imageVector = DeleteIcons.getDeleteIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Delete"),
                tint = ColorTokens.getCritical()
            )

            24 -> Icon(
                imageVector = MembershipCardScreens.getAddCircleIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Add"),
                tint = ColorTokens.getAccent()
            )

            // Confirmation-prompt text for plan actions; the buttons and dialog around it are
            // supplied by the caller.
            25 -> Text(text = StringResourceIds2.formatIntegerString("Delete this plan?"))
            26 -> Text(text = StringResourceIds2.formatIntegerString("Archive this plan?"))
            27 -> Text(text = StringResourceIds2.formatIntegerString("Review Day"))
            // Index 28 is a remove icon. Every index not matched above, meaning 29, any negative
            // value or anything above 29, falls to the else branch and draws the add icon.
            28 -> Icon(
                imageVector = getRemoveIcon(),
                contentDescription = null
            )

            else -> Icon(
                imageVector = getAddIcon(),
                contentDescription = null
            )
        } } as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * One shared, stateless instance per index, 0 through 29, so callers reuse these instead of
     * building new renderers.
     */
    companion object {
        /**
         * Four Back-arrow instances (0, 1, 11 and 19) exist even though they render the same
         * thing.
         */
        val backNavigation = ScreenRenderer(0)
        val backNavigationAlt = ScreenRenderer(1)
        val searchReferenceHint = ScreenRenderer(2)
        val shareIcon = ScreenRenderer(3)
        val scriptureReadingScreen = ScreenRenderer(4)
        val scriptureReadingScreenAlt = ScreenRenderer(5)
        val resourceTextLabel = ScreenRenderer(6)
        val resourceTextLabelAlt = ScreenRenderer(7)
        val searchIcon = ScreenRenderer(8)
        val searchScriptureIcon = ScreenRenderer(9)
        val searchScriptureText = ScreenRenderer(10)
        val backNavigationThird = ScreenRenderer(11)
        val searchFooterIcon = ScreenRenderer(12)
        val searchFooterText = ScreenRenderer(13)
        val bibleUnavailableNotice = ScreenRenderer(14)
        val bibleLicensingNotice = ScreenRenderer(15)
        val copyVerseLabel = ScreenRenderer(16)
        val meetingRefIcon = ScreenRenderer(17)
        val shareLabel = ScreenRenderer(18)
        val backNavigationFourth = ScreenRenderer(19)
        val descriptionLabel = ScreenRenderer(20)
        val moveUpButton = ScreenRenderer(21)
        val moveDownButton = ScreenRenderer(22)
        val deleteButton = ScreenRenderer(23)
        val addButton = ScreenRenderer(24)
        val deletePlanPrompt = ScreenRenderer(25)
        val archivePlanPrompt = ScreenRenderer(26)
        val reviewDayLabel = ScreenRenderer(27)
        val removeIcon = ScreenRenderer(28)
        /**
         * Index 29 has no branch of its own and renders through the else case.
         */
        val addIcon = ScreenRenderer(29)
    }
}
