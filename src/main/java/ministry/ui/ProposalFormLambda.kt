/*
 * Supplies a fixed set of composable lambdas for proposal screens: form field labels, toolbar
 * icons and a governance escalation notice. The companion object builds one instance for each
 * numeric id from 0 to 29 and exposes only that instance's content lambda. The constructor is
 * private, so other code cannot create further ids. When a lambda is invoked, content switches on
 * the stored id and emits the matching Text, Icon or Column. The id is the only link between a
 * public name and what it draws, so renumbering a companion entry changes what that name renders.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.getShareIcon
import app.finance.ui4.printIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.localized
import app.ui.nav.NavIcons
import com.melvaza.churchos.R

/**
 * Shared composable content for the proposal form and detail screens.
 * Each instance shows the label, icon or notice selected by [id].
 */
class ProposalFormLambda private constructor(
    private val id: Int,
) {

    /**
     * Each property is initialized once, when the companion object is first accessed, so every
     * caller of a given name shares the same lambda instance.
     */
    companion object {
        /**
         * Ids 0 and 1 read their text from Android string resources through stringResource, while
         * most other ids pass literal English to localized.
         */
        val proposalHeading: @Composable () -> Unit = ProposalFormLambda(0).content
        val proposalSubheading: @Composable () -> Unit = ProposalFormLambda(1).content
        val governanceEscalationContent: @Composable () -> Unit = ProposalFormLambda(2).content
        val backNavIconLabel: @Composable () -> Unit = ProposalFormLambda(3).content
        val shareButtonLabel: @Composable () -> Unit = ProposalFormLambda(4).content
        val printButtonLabel: @Composable () -> Unit = ProposalFormLambda(5).content
        val backNavLabel: @Composable () -> Unit = ProposalFormLambda(6).content
        val expectedParticipantsLabel: @Composable () -> Unit = ProposalFormLambda(7).content
        val statusCaption: @Composable () -> Unit = ProposalFormLambda(8).content
        val budgetEstimateMyrLabel: @Composable () -> Unit = ProposalFormLambda(9).content
        val budgetNotesLabel: @Composable () -> Unit = ProposalFormLambda(10).content
        val tentativeProgrammeLabel: @Composable () -> Unit = ProposalFormLambda(11).content
        val volunteersNeededLabel: @Composable () -> Unit = ProposalFormLambda(12).content
        val risksLabel: @Composable () -> Unit = ProposalFormLambda(13).content
        val titleRequiredLabel: @Composable () -> Unit = ProposalFormLambda(14).content
        val summaryLabel: @Composable () -> Unit = ProposalFormLambda(15).content
        val objectivesLabel: @Composable () -> Unit = ProposalFormLambda(16).content
        val startDateLabel: @Composable () -> Unit = ProposalFormLambda(17).content
        val endDateLabel: @Composable () -> Unit = ProposalFormLambda(18).content
        val locationLabel: @Composable () -> Unit = ProposalFormLambda(19).content
        /**
         * Ids 7 and 20 draw the same text through separate branches, so editing one branch leaves
         * the other unchanged. The same holds for the pairs 14/22, 17/25, 18/26 and 19/27, and for
         * the back icons at ids 3, 6 and 28.
         */
        val expectedParticipantsLabelAlt: @Composable () -> Unit = ProposalFormLambda(20).content
        val budgetEstimateLabel: @Composable () -> Unit = ProposalFormLambda(21).content
        val titleRequiredLabelAlt: @Composable () -> Unit = ProposalFormLambda(22).content
        val summaryRequiredLabel: @Composable () -> Unit = ProposalFormLambda(23).content
        val objectivesOptionalLabel: @Composable () -> Unit = ProposalFormLambda(24).content
        val startDateLabelAlt: @Composable () -> Unit = ProposalFormLambda(25).content
        val endDateLabelAlt: @Composable () -> Unit = ProposalFormLambda(26).content
        val locationLabelAlt: @Composable () -> Unit = ProposalFormLambda(27).content
        val backButtonLabelAlt: @Composable () -> Unit = ProposalFormLambda(28).content
        /**
         * Id 29 has no branch in the when below and falls through to else, which shows a third
         * string resource. Any id outside 0..28 would do the same.
         */
        val defaultResourceLabel: @Composable () -> Unit = ProposalFormLambda(29).content
    }

    /**
     * The lambda captures this instance and reads id only when it is invoked. Because id is a val
     * and never changes, each public lambda always renders the same branch.
     */
    private val content: @Composable () -> Unit = {
        when (id) {
            0 -> Text(text = stringResource(R.string.txt_proposal_form_lambda))
            1 -> Text(text = stringResource(R.string.txt_proposal_form_lambda_2))
            // Lays out three texts in a column, spaced 6 dp apart and start-aligned, inside the
            // theme's content padding.
            2 -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The warning colour and the bold footnote style mark this text as the
                    // notice's heading.
                    Text(
                        text = localized("ESCALATED TO GOVERNANCE"),
                        color = ColorTokens.warning,
                        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold),
                    )
                    // This paragraph uses inkSoft with counterStyle, the same base style as the
                    // status line below it.
                    Text(
                        text = localized("MG voting resulted in a tie. This proposal has been escalated to the Majlis Pentadbir Gereja (MPG) in Governance for the final tie-break decision."),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                    // Copies counterStyle and changes only the weight to SemiBold, so the status
                    // keeps the paragraph's size but stands out in full ink.
                    Text(
                        text = localized("Status: Awaiting MPG Decision (View-only in Ministry)"),
                        color = ColorTokens.ink,
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
            // Back icons are tinted with ink, while the share and print icons at ids 4 and 5 use
            // accent. Every icon carries a contentDescription for accessibility services.
            3 -> Icon(
                NavIcons.back(),
                contentDescription = localized("Back"),
                tint = ColorTokens.ink,
            )
            4 -> Icon(getShareIcon(), contentDescription = localized("Share"), tint = ColorTokens.accent)
            5 -> Icon(
                printIcon(),
                contentDescription = localized("Print"),
                tint = ColorTokens.accent,
            )
            6 -> Icon(
                NavIcons.back(),
                contentDescription = localized("Back"),
                tint = ColorTokens.ink,
            )
            7 -> Text(text = localized("Expected Participants"))
            // Id 8 is the only plain text with its own padding, colour and footnote style, so it
            // reads as a caption rather than a field label.
            8 -> Text(
                text = stringResource(R.string.txt_hidden_text),
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                color = ColorTokens.inkSoft,
                style = TextStyles.footnoteStyle,
            )
            9 -> Text(text = localized("Budget Estimate (MYR)"))
            10 -> Text(text = localized("Budget Notes / Fund Source (Optional)"))
            11 -> Text(text = localized("Tentative Programme / Rundown (Optional)"))
            12 -> Text(text = localized("Volunteers Needed (Optional)"))
            13 -> Text(text = localized("Risks & Contingency Plan (Optional)"))
            // The asterisk is only part of the label text. This class does not check whether the
            // field is filled.
            14 -> Text(text = localized("Title *"))
            15 -> Text(text = localized("Summary"))
            16 -> Text(text = localized("Objectives"))
            17 -> Text(text = localized("Start Date"))
            18 -> Text(text = localized("End Date"))
            19 -> Text(text = localized("Location"))
            20 -> Text(text = localized("Expected Participants"))
            21 -> Text(text = localized("Budget Estimate"))
            22 -> Text(text = localized("Title *"))
            23 -> Text(text = localized("Summary *"))
            // Id 24 marks objectives as optional, whereas id 16 shows the plain "Objectives"
            // label.
            24 -> Text(text = localized("Objectives (Optional)"))
            25 -> Text(text = localized("Start Date"))
            26 -> Text(text = localized("End Date"))
            27 -> Text(text = localized("Location"))
            // Id 28 is the last explicit branch. Any higher id reaches else.
            28 -> Icon(
                NavIcons.back(),
                contentDescription = localized("Back"),
                tint = ColorTokens.ink,
            )
            else -> Text(text = stringResource(R.string.txt_proposal_form_lambda_3))
        }
    }
}
