/*
 * Renders one of a fixed set of small UI pieces (titles, back icons, plain labels, two-line
 * headers, empty-state messages and settings-style rows) chosen by an integer given at
 * construction. Calling an instance runs `invoke`, whose `when` picks the branch and emits exactly
 * one root composable. Four of the branches build their row through private helpers, which share a
 * layout of leading tile, weighted text column and optional trailing chevron. The companion object
 * pre-builds one instance per index from 0 to 29. Callers reuse these instances instead of
 * constructing new ones. The class holds no state besides `index`, so no call order is needed.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.BackArrowIcons
import app.ui.FeatureIcons
import app.ui.Localization
import app.ui.RowIcons
import app.ui.icons.ApprovalIcons
import app.ui.icons.SettingsIcons
import app.ui.nav.NavIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R

// Shared composable content blocks; the index selects which one is shown.
class ChurchScreenLambda(
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Indices 0 to 28 each have a branch. Any other value, such as 29 (used by `text29`), a
        // negative number or anything larger, falls to the `else` branch and shows a single
        // resource string.
        when (index) {
            // Titles at 0, 2 and 26 use the title style. Indices 0 and 2 also set the ink colour,
            // while 26 leaves the colour to the style.
            0 -> Text(
                text = stringResource(R.string.txt_invoke_106),
                color = ColorTokens.ink(),
                style = TextStyles.title,
            )
            // Index 1 takes its accessibility label from a string resource. The otherwise
            // identical back icons at 3, 14 and 22 pass the literal "Back" through
            // `Localization.text` instead.
            1 -> Icon(
                NavIcons.back(),
                contentDescription = stringResource(R.string.txt_content_description_2),
                tint = ColorTokens.ink(),
            )
            2 -> Text(
                text = stringResource(R.string.txt_invoke_379),
                color = ColorTokens.ink(),
                style = TextStyles.title,
            )
            3 -> Icon(
                NavIcons.back(),
                contentDescription = Localization.text("Back"),
                tint = ColorTokens.ink(),
            )
            // Indices 4 to 7, 10, 11, 21 and 27 pass no style or colour. `Text` then uses the
            // surrounding Material text style, so their look depends on where they are placed.
            4 -> Text(stringResource(R.string.txt_invoke_465))
            5 -> Text(stringResource(R.string.txt_invoke_464))
            6 -> Text(stringResource(R.string.txt_invoke_433))
            7 -> Text(stringResource(R.string.txt_invoke_434))
            // Index 8 draws the icon from `BackArrowIcons`, not `NavIcons`, so it can look
            // different from the other back icons.
            8 -> Icon(
                BackArrowIcons.arrow(),
                contentDescription = Localization.text("Back"),
                tint = ColorTokens.ink(),
            )
            // Indices 9 and 12 look text up through `Localization.text` with an English literal as
            // the key, not through Android resources.
            9 -> Text(Localization.text("Confirm Vote"))
            10 -> Text(stringResource(R.string.txt_invoke_126))
            11 -> Text(stringResource(R.string.txt_invoke_130))
            12 -> Text(Localization.text("Add a comment\u2026"))
            // A bare `Modifier` means the caption-over-title header adds no spacing of its own,
            // leaving padding to the caller. Index 20 repeats this layout with resource strings.
            13 -> Column(Modifier) {
                Text(
                    text = Localization.text("MY PROFILE"),
                    color = ColorTokens.inkMuted(),
                    style = TextStyles.caption,
                )
                Text(
                    text = Localization.text("My Access"),
                    color = ColorTokens.ink(),
                    style = TextStyles.title,
                )
            }
            14 -> Icon(
                NavIcons.back(),
                contentDescription = Localization.text("Back"),
                tint = ColorTokens.ink(),
            )
            // Unlike the headers, the empty-state messages at 15 and 16 pad themselves with
            // `ThemeSpacing.rowPadding`, so they line up with list rows.
            15 -> Text(
                text = Localization.text("No active church role is assigned to you."),
                modifier = Modifier.padding(ThemeSpacing.rowPadding),
                color = ColorTokens.inkSecondary(),
                style = TextStyles.emptyState,
            )
            16 -> Text(
                text = Localization.text("No additional permission access is assigned."),
                modifier = Modifier.padding(ThemeSpacing.rowPadding),
                color = ColorTokens.inkSecondary(),
                style = TextStyles.emptyState,
            )
            // The settings icon is fixed at 24 dp and keeps a content description, unlike the
            // decorative icons inside the rows below.
            17 -> Icon(
                SettingsIcons.settings(),
                contentDescription = Localization.text("Settings"),
                modifier = Modifier.size(24.dp),
                tint = ColorTokens.inkSecondary(),
            )
            18 -> SettingsRow18()
            19 -> ApprovalWorkflowsRow()
            20 -> Column(Modifier) {
                Text(
                    text = stringResource(R.string.txt_invoke_346),
                    color = ColorTokens.inkMuted(),
                    style = TextStyles.caption,
                )
                Text(
                    text = stringResource(R.string.txt_invoke_395),
                    color = ColorTokens.ink(),
                    style = TextStyles.title,
                )
            }
            21 -> Text(stringResource(R.string.txt_invoke_357))
            22 -> Icon(
                NavIcons.back(),
                contentDescription = Localization.text("Back"),
                tint = ColorTokens.ink(),
            )
            23 -> HomeWidgetsRow()
            // The link card pads itself by 16 dp. The arrow is added in code after a space, so the
            // resource string never contains it.
            24 -> Column(Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.txt_invoke_418),
                    color = ColorTokens.inkSecondary(),
                    style = TextStyles.caption,
                )
                Text(
                    text = stringResource(R.string.txt_invoke_432) + " \u2192",
                    color = ColorTokens.accent(),
                    style = TextStyles.title,
                )
            }
            25 -> AppVersionRow()
            26 -> Text(
                text = stringResource(R.string.txt_navigation_rows_2),
                style = TextStyles.title,
            )
            27 -> Text(stringResource(R.string.txt_invoke_360))
            28 -> ResourceText28()
            else -> Text(stringResource(R.string.txt_invoke_462))
        }
    }

    @Composable
    private fun HomeWidgetsRow() {
        // The row fills the width and uses the same row padding as the empty-state texts. Its
        // children are spaced 12 dp apart and centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.rowPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading tile is clipped before the background is drawn, so the fill follows the
            // rounded 8 dp corners. Reversing these two modifiers would paint square corners.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(ColorTokens.accentContainer()),
                contentAlignment = Alignment.Center,
            ) {
                // Null content descriptions mark the tile and chevron icons as decorative. The
                // row's texts carry the meaning for screen readers.
                Icon(
                    Icons.Filled.Dashboard,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.accent(),
                )
            }
            // `weight(1f)` makes the text column take all width left over, which pushes the
            // chevron to the trailing edge however short the texts are.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = stringResource(R.string.txt_home_widgets_row),
                    color = ColorTokens.ink(),
                    style = TextStyles.title,
                )
                Text(
                    text = Localization.text("Add, remove, and reorder home widgets"),
                    color = ColorTokens.inkSecondary(),
                    style = TextStyles.caption,
                )
            }
            Icon(
                RowIcons.chevron(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorTokens.inkMuted(),
            )
        }
    }

    @Composable
    private fun AppVersionRow() {
        // `SpaceBetween` keeps the label at the start and the value at the end of the row, with
        // free space between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.rowPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = Localization.text("App Version"),
                color = ColorTokens.ink(),
                style = TextStyles.body.copy(fontWeight = FontWeight.Medium),
            )
            // The format resource receives a string and an int as its two arguments. The style
            // starts from `detail` but takes its font size and line height from `caption`.
            Text(
                text = stringResource(R.string.txt_app_version_row_1_s, "1.42", 72),
                color = ColorTokens.inkSecondary(),
                style = TextStyles.detail.copy(
                    fontSize = TextStyles.caption.fontSize,
                    lineHeight = TextStyles.caption.lineHeight,
                ),
            )
        }
    }

    /**
     * Wraps one resource string so that branch 28 stays a one-line call.
     */
    @Composable
    private fun ResourceText28() {
        Text(stringResource(R.string.txt_resource_text_12))
    }

    /**
     * Uses the same layout as `HomeWidgetsRow`, but with a 38 dp tile and 10 dp corners, and with
     * both texts taken from resources.
     */
    @Composable
    private fun SettingsRow18() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.rowPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorTokens.accentContainer()),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    FeatureIcons.featureIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.accent(),
                )
            }
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = stringResource(R.string.txt_settings_row_2),
                    color = ColorTokens.ink(),
                    style = TextStyles.title,
                )
                Text(
                    text = stringResource(R.string.txt_settings_row),
                    color = ColorTokens.inkSecondary(),
                    style = TextStyles.caption,
                )
            }
            Icon(
                RowIcons.chevron(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorTokens.inkMuted(),
            )
        }
    }

    /**
     * Differs from the other rows in three ways: a neutral tile background, a semibold body style
     * for the title, and no trailing chevron.
     */
    @Composable
    private fun ApprovalWorkflowsRow() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.rowPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorTokens.neutralContainer()),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    ApprovalIcons.approval(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.accent(),
                )
            }
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = Localization.text("Approval Workflows"),
                    color = ColorTokens.ink(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    text = Localization.text("View configured approval steps"),
                    color = ColorTokens.inkSecondary(),
                    style = TextStyles.caption,
                )
            }
        }
    }

    /**
     * Each field wraps the index in its constructor call. `text29` has no branch of its own and
     * renders the `else` text. A field's name does not change which branch runs; only the number
     * does.
     */
    companion object {
        val titleText0 = ChurchScreenLambda(0)
        val backIcon1 = ChurchScreenLambda(1)
        val titleText2 = ChurchScreenLambda(2)
        val backIcon3 = ChurchScreenLambda(3)
        val text4 = ChurchScreenLambda(4)
        val text5 = ChurchScreenLambda(5)
        val text6 = ChurchScreenLambda(6)
        val text7 = ChurchScreenLambda(7)
        val backArrowIcon = ChurchScreenLambda(8)
        val confirmVoteText = ChurchScreenLambda(9)
        val text10 = ChurchScreenLambda(10)
        val text11 = ChurchScreenLambda(11)
        val addCommentPlaceholder = ChurchScreenLambda(12)
        val myAccessHeader = ChurchScreenLambda(13)
        val backIcon14 = ChurchScreenLambda(14)
        val noChurchRoleText = ChurchScreenLambda(15)
        val noPermissionAccessText = ChurchScreenLambda(16)
        val settingsIcon = ChurchScreenLambda(17)
        val settingsRow18 = ChurchScreenLambda(18)
        val approvalWorkflowsRow = ChurchScreenLambda(19)
        val sectionHeader20 = ChurchScreenLambda(20)
        val text21 = ChurchScreenLambda(21)
        val backIcon22 = ChurchScreenLambda(22)
        val homeWidgetsRow = ChurchScreenLambda(23)
        val linkCard24 = ChurchScreenLambda(24)
        val appVersionRow = ChurchScreenLambda(25)
        val titleText26 = ChurchScreenLambda(26)
        val text27 = ChurchScreenLambda(27)
        val text28 = ChurchScreenLambda(28)
        val text29 = ChurchScreenLambda(29)
    }
}
