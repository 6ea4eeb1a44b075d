/*
 * Renders fixed labels, hints, icons and empty-state messages for ministry activity screens:
 * serving-slot forms, activity details, post-activity reports, team messages, checklists and
 * order-of-service templates. A single class implements Function2 taking a Composer and an Int, so
 * an instance can be passed wherever such a function is expected. The integer given at
 * construction picks one branch of the when expression in invoke, and the companion object builds
 * one shared instance per branch when the class is first used. Instances hold only that immutable
 * index, so one instance can be reused in any number of places.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.CloseIcons
import app.ui.PlanScreens
import app.ui.ResourceIcons
import app.ui.UiStrings
import kotlin.Function2

/**
 * Composable bodies for labels, placeholders and icons. [caseIndex] selects which body
 * [invoke] renders; each companion value is one of them.
 */
class MembershipCardBody(val caseIndex: Int) : Function2<Composer, Int, Unit> {
    /**
     * Runs only the branch chosen by caseIndex. What it draws depends on that index and on the
     * values the theme objects and UiStrings return at call time.
     */
    override fun invoke(composer: Composer, param: Int) {
        // Branches match exact values with no range check. For example, MembershipCardBody(-1) and
        // MembershipCardBody(40) draw the same thing as noRowsPlaceholder.
        when (caseIndex) {
            0 -> {
                // The modifier and color are passed by position, and the style by name.
                // contentPadding insets the message from the edges of its container.
                Text(
                    UiStrings.localized("No follow-up notes recorded yet. Use 'Update Status' to log progress."),
                    Modifier.padding(ThemeSpacing.contentPadding),
                    ColorTokens.inkSoft,
                    style = TextStyles.counterStyle,
                )
            }

            1 -> {
                // The localized "Back" string is the content description read by accessibility
                // services. Case 11 draws exactly the same icon.
                Icon(
                    PlanScreens.getArrowBackIcon(),
                    UiStrings.localized("Back"),
                    tint = app.ui.theme.ColorTokens.ink,
                )
            }

            2 -> {
                // Plain Text calls with no style take whatever LocalTextStyle the caller provides,
                // as Material buttons and text fields do for their labels and placeholders.
                Text(UiStrings.localized("Add Serving Slot"))
            }

            3 -> {
                Text(UiStrings.localized("Custom Role"))
            }

            4 -> {
                Text(UiStrings.localized("Role Title (e.g. Worship Leader)"))
            }

            5 -> {
                Text(UiStrings.localized("Volunteers Needed"))
            }

            6 -> {
                Text(UiStrings.localized("Notes / Instructions"))
            }

            7 -> {
                Text(UiStrings.localized("Specific instructions or duty"))
            }

            8 -> {
                // Padding comes first in the chain, so the 20 dp margin comes out of the full
                // width. In a 360 dp wide slot, the column's content is 320 dp wide.
                val columnModifier = Modifier.padding(20.dp).fillMaxWidth()
                // Children sit 6 dp apart vertically. Horizontal placement comes from Alignment.a0
                // as given.
                Column(columnModifier, Arrangement.spacedBy(6.dp), Alignment.a0) {
                    // The icon has a null content description because the text beneath it carries
                    // the meaning.
                    Icon(
                        ResourceIcons.emptyStateIcon(),
                        null,
                        Modifier.size(28.dp),
                        ColorTokens.inkFaint,
                    )
                    Text(
                        UiStrings.localized("No Serving Slots Yet"),
                        style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.U),
                    )
                    Text(
                        UiStrings.localized("Create serving roles needed for this activity."),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                }
            }

            9 -> {
                // This Cancel icon is smaller and fainter than the back arrows. It still has a
                // localized content description for accessibility.
                Icon(
                    CloseIcons.getCloseIcon(),
                    UiStrings.localized("Cancel"),
                    Modifier.size(14.dp),
                    ColorTokens.inkFaint,
                )
            }

            10 -> {
                // This is the only branch that reads the app's packaged string resources by
                // numeric id instead of going through UiStrings.localized. That id must exist in
                // the built resources, or stringResource throws at runtime.
                Text(stringResource(2131695670))
            }

            11 -> {
                Icon(
                    PlanScreens.getArrowBackIcon(),
                    UiStrings.localized("Back"),
                    tint = app.ui.theme.ColorTokens.ink,
                )
            }

            12 -> {
                Text(UiStrings.localized("— No linked proposal —"))
            }

            13 -> {
                // The trailing asterisk that marks a required field is part of the label text.
                // This class does not enforce it.
                Text(UiStrings.localized("Activity Title *"))
            }

            14 -> {
                Text(UiStrings.localized("Location / Venue"))
            }

            15 -> {
                // The sample in the label is an ISO 8601 instant with a Z (UTC) suffix. The label
                // only shows that format and checks nothing.
                Text(UiStrings.localized("Start Date/Time (e.g. 2026-09-20T19:00:00Z) *"))
            }

            16 -> {
                Text(UiStrings.localized("End Date/Time (Optional)"))
            }

            17 -> {
                Text(UiStrings.localized("Budget Amount (RM)"))
            }

            18 -> {
                Text(UiStrings.localized("— No budget code —"))
            }

            19 -> {
                Text(UiStrings.localized("Summary or notes about this activity..."))
            }

            20 -> {
                // Same pattern as case 0, but with a fixed 14 dp padding and footnoteStyle instead
                // of the theme's contentPadding and counterStyle.
                Text(
                    UiStrings.localized("No team messages yet. Start the discussion here."),
                    Modifier.padding(14.dp),
                    ColorTokens.inkSoft,
                    style = TextStyles.footnoteStyle,
                )
            }

            21 -> {
                Text(UiStrings.localized("Volunteers present"))
            }

            22 -> {
                Text(UiStrings.localized("What went well?"))
            }

            23 -> {
                Text(UiStrings.localized("Challenges"))
            }

            24 -> {
                Text(UiStrings.localized("Follow-up actions"))
            }

            25 -> {
                Text(UiStrings.localized("Testimonies and highlights"))
            }

            26 -> {
                Text(UiStrings.localized("Share an update, reminder, or serving instruction"))
            }

            27 -> {
                // Cases 27 and 28 share this layout: 14 dp padding, 4 dp spacing and Alignment.Z.
                // They differ only in their strings, so a layout change to one usually belongs in
                // both.
                Column(
                    Modifier.padding(14.dp),
                    Arrangement.spacedBy(4.dp),
                    Alignment.Z,
                ) {
                    Text(
                        UiStrings.localized("No checklist tasks set up yet"),
                        style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.T),
                    )
                    Text(
                        UiStrings.localized("This department hasn't set up any checklist tasks yet."),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                }
            }

            28 -> {
                Column(
                    Modifier.padding(14.dp),
                    Arrangement.spacedBy(4.dp),
                    Alignment.Z,
                ) {
                    Text(
                        UiStrings.localized("No order of service template set up yet"),
                        style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.T),
                    )
                    Text(
                        UiStrings.localized("This department hasn't set up an order of service template yet."),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                }
            }

            else -> {
                // The fallback has slightly smaller padding (12 dp) than the other footnote-style
                // message (14 dp in case 20).
                Text(
                    UiStrings.localized("No rows yet."),
                    Modifier.padding(12.dp),
                    ColorTokens.inkSoft,
                    style = TextStyles.footnoteStyle,
                )
            }
        }
    }

    /**
     * MembershipCardBody is not a data class, so equality is reference identity. Two separately
     * built MembershipCardBody(1) objects are not equal, while repeated reads of backButton always
     * return the same object.
     */
    companion object {
        /**
         * Each argument must match a branch index in invoke. Renumbering a branch without updating
         * its value here makes that name draw a different body.
         */
        public val emptyFollowUpNotesPlaceholder: MembershipCardBody = MembershipCardBody(0)

        public val backButton: MembershipCardBody = MembershipCardBody(1)

        public val addServingSlotButton: MembershipCardBody = MembershipCardBody(2)

        public val customRoleLabel: MembershipCardBody = MembershipCardBody(3)

        public val roleTitleLabel: MembershipCardBody = MembershipCardBody(4)

        public val volunteersNeededLabel: MembershipCardBody = MembershipCardBody(5)

        public val notesInstructionsLabel: MembershipCardBody = MembershipCardBody(6)

        public val dutyInstructionsLabel: MembershipCardBody = MembershipCardBody(7)

        public val noServingSlotsPlaceholder: MembershipCardBody = MembershipCardBody(8)

        public val cancelButton: MembershipCardBody = MembershipCardBody(9)

        /**
         * Index 10 is the resource-backed branch, so only this instance depends on the packaged
         * string id.
         */
        public val resourceLabel: MembershipCardBody = MembershipCardBody(10)

        /**
         * Draws the same arrow as backButton but is a separate instance, so the two are never
         * equal to each other.
         */
        public val backLinkButton: MembershipCardBody = MembershipCardBody(11)

        public val noLinkedProposalText: MembershipCardBody = MembershipCardBody(12)

        public val activityTitleLabel: MembershipCardBody = MembershipCardBody(13)

        public val locationLabel: MembershipCardBody = MembershipCardBody(14)

        public val startDateTimeLabel: MembershipCardBody = MembershipCardBody(15)

        public val endDateTimeLabel: MembershipCardBody = MembershipCardBody(16)

        public val budgetAmountLabel: MembershipCardBody = MembershipCardBody(17)

        public val noBudgetCodeText: MembershipCardBody = MembershipCardBody(18)

        public val summaryHint: MembershipCardBody = MembershipCardBody(19)

        public val noTeamMessagesPlaceholder: MembershipCardBody = MembershipCardBody(20)

        public val volunteersPresentLabel: MembershipCardBody = MembershipCardBody(21)

        public val whatWentWellLabel: MembershipCardBody = MembershipCardBody(22)

        public val challengesLabel: MembershipCardBody = MembershipCardBody(23)

        public val followUpActionsLabel: MembershipCardBody = MembershipCardBody(24)

        public val testimoniesHighlightsLabel: MembershipCardBody = MembershipCardBody(25)

        public val shareUpdateHint: MembershipCardBody = MembershipCardBody(26)

        /**
         * Index 27 draws the two-line empty checklist message.
         */
        public val noChecklistTasksPlaceholder: MembershipCardBody = MembershipCardBody(27)

        /**
         * Index 28 draws the matching two-line empty template message, sharing the layout of index
         * 27.
         */
        public val noOrderOfServiceTemplatePlaceholder: MembershipCardBody = MembershipCardBody(28)

        // Any index outside 0..28 renders the "No rows yet." placeholder.
        public val noRowsPlaceholder: MembershipCardBody = MembershipCardBody(29)
    }
}
