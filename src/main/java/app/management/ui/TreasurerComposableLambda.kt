/*
 * Renders one of a fixed set of small pieces of Compose UI, chosen by the integer each instance
 * was built with: mostly single labels, plus icon-and-label rows, a loading spinner, empty-state
 * messages and section titles. The class is itself a composable function type of one argument, so
 * an instance can be passed wherever such a content lambda is accepted, and the companion object
 * supplies ready-made instances. invoke ignores its argument and branches on the index alone.
 * Label text comes either from resource ids through stringResource or from literal English passed
 * to localizedString, while colours and styles come from ColorTokens and TextStyles. An instance
 * holds no state besides its index, so the same instance can be reused across recompositions.
 */
package app.management.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.ArrowBackIcon
import app.ui.FontSizes
import app.ui.PlanScreens
import app.ui.localizedString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Shared composable content lambdas for buttons, scaffolds and list items; [index] selects the content.
 */
class TreasurerComposableLambda(val index: Int) : @Composable (Any) -> Unit {
    /**
     * Thirty shared instances, indices 0 through 29, are created once when the companion is first
     * accessed; LAMBDA_29 has no branch of its own in invoke and renders the fallback text of the
     * else branch.
     */
    companion object {
        val LAMBDA_0 = TreasurerComposableLambda(0)
        val LAMBDA_1 = TreasurerComposableLambda(1)
        val LAMBDA_2 = TreasurerComposableLambda(2)
        val LAMBDA_3 = TreasurerComposableLambda(3)
        val LAMBDA_4 = TreasurerComposableLambda(4)
        val LAMBDA_5 = TreasurerComposableLambda(5)
        val LAMBDA_6 = TreasurerComposableLambda(6)
        val LAMBDA_7 = TreasurerComposableLambda(7)
        val LAMBDA_8 = TreasurerComposableLambda(8)
        val LAMBDA_9 = TreasurerComposableLambda(9)
        val LAMBDA_10 = TreasurerComposableLambda(10)
        val LAMBDA_11 = TreasurerComposableLambda(11)
        val LAMBDA_12 = TreasurerComposableLambda(12)
        val LAMBDA_13 = TreasurerComposableLambda(13)
        val LAMBDA_14 = TreasurerComposableLambda(14)
        val LAMBDA_15 = TreasurerComposableLambda(15)
        val LAMBDA_16 = TreasurerComposableLambda(16)
        val LAMBDA_17 = TreasurerComposableLambda(17)
        val LAMBDA_18 = TreasurerComposableLambda(18)
        val LAMBDA_19 = TreasurerComposableLambda(19)
        val LAMBDA_20 = TreasurerComposableLambda(20)
        val LAMBDA_21 = TreasurerComposableLambda(21)
        val LAMBDA_22 = TreasurerComposableLambda(22)
        val LAMBDA_23 = TreasurerComposableLambda(23)
        val LAMBDA_24 = TreasurerComposableLambda(24)
        val LAMBDA_25 = TreasurerComposableLambda(25)
        val LAMBDA_26 = TreasurerComposableLambda(26)
        val LAMBDA_27 = TreasurerComposableLambda(27)
        val LAMBDA_28 = TreasurerComposableLambda(28)
        val LAMBDA_29 = TreasurerComposableLambda(29)
    }

    /**
     * The scope argument is never read, so an instance renders the same output whatever receiver
     * or value the caller supplies.
     */
    @Composable
    override fun invoke(scope: Any) {
        // Every index has its own branch even where the output matches: indices 1, 5 and 8 emit
        // the same Text with the same resource id, so editing one leaves the others unchanged. Any
        // index not listed, such as 29 or a negative number, falls to the final else branch
        // instead of failing.
        when (index) {
            // Indices 0, 7 and 16 colour their label with the critical token; the other
            // single-label branches without a color argument take their colour from the
            // surrounding defaults.
            0 -> Text(
                text = stringResource(id = 2131691291),
                color = ColorTokens.critical
            )
            1 -> Text(
                text = stringResource(id = 2131691196)
            )
            // Icon, Spacer and Text are emitted as siblings with no wrapper, so the caller's
            // layout arranges them. Inside a Row they sit left to right with a 4 dp gap, but
            // inside a Box they would overlap.
            2 -> {
                val icon = ArrowBackIcon.get()
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the label that follows it.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = 2131691196)
                )
            }
            3 -> Text(
                text = stringResource(id = 2131691206)
            )
            4 -> Text(
                text = stringResource(id = 2131691278)
            )
            5 -> Text(
                text = stringResource(id = 2131691196)
            )
            // Uses the same icon, gap and label layout as index 2, but the label has a different
            // resource id.
            6 -> {
                val icon = ArrowBackIcon.get()
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = 2131691194)
                )
            }
            7 -> Text(
                text = stringResource(id = 2131691187),
                color = ColorTokens.critical
            )
            8 -> Text(
                text = stringResource(id = 2131691196)
            )
            9 -> Text(
                text = stringResource(id = 2131689680)
            )
            10 -> Text(
                text = stringResource(id = 2131689655)
            )
            // The plus sign is concatenated in code rather than stored in the resource, so the "+
            // " prefix is identical in every locale; a resource value X is shown as "+ X".
            11 -> Text(
                text = "+ " + stringResource(id = 2131689651),
                color = ColorTokens.accent,
                fontWeight = FontWeight.Medium
            )
            // Only a full-width modifier is supplied here; everything the section draws is defined
            // inside PlanScreens.
            12 -> PlanScreens.PlanStatusSection(
                modifier = Modifier.fillMaxWidth()
            )
            13 -> Text(
                text = stringResource(id = 2131695236)
            )
            14 -> Text(
                text = stringResource(id = 2131691925)
            )
            15 -> Text(
                text = stringResource(id = 2131691916)
            )
            16 -> Text(
                text = stringResource(id = 2131689494),
                color = ColorTokens.critical
            )
            17 -> Text(
                text = stringResource(id = 2131689476)
            )
            18 -> Text(
                text = stringResource(id = 2131689495)
            )
            19 -> {
                // This branch and indices 20 and 22 through 25 pass literal English to
                // localizedString instead of a resource id. The explicit inkSoft colour takes
                // precedence over any colour set in the description style, because Text uses its
                // color parameter whenever one is given.
                val description = localizedString("Temporarily appoint a Department Lead as Acting Treasurer when both the Treasurer and Assistant Treasurer are unavailable.")
                val descriptionStyle = TextStyles.description
                Text(
                    text = description,
                    style = descriptionStyle,
                    color = ColorTokens.inkSoft
                )
            }
            20 -> Text(
                text = localizedString("Activate Substitution"),
                color = ColorTokens.accentOn,
                fontWeight = FontWeight.SemiBold
            )
            21 -> {
                // On a full-width box, the 24 dp vertical padding reserves a fixed band above and
                // below the spinner, and centre alignment keeps it in the middle horizontally.
                val modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp)
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.accent)
                }
            }
            // Index 25 repeats this emptyState style and inkSoft colour with different wording, so
            // the two empty-state messages look alike.
            22 -> {
                val message = localizedString("No Treasurer substitutions have been activated.")
                val messageStyle = TextStyles.emptyState
                Text(
                    text = message,
                    style = messageStyle,
                    color = ColorTokens.inkSoft
                )
            }
            // Revoke uses the critical colour with SemiBold weight, while Cancel at index 24 uses
            // the softer ink colour at default weight, which keeps the two labels visually
            // distinct.
            23 -> Text(
                text = localizedString("Revoke"),
                color = ColorTokens.critical,
                fontWeight = FontWeight.SemiBold
            )
            24 -> Text(
                text = localizedString("Cancel"),
                color = ColorTokens.inkSoft
            )
            25 -> {
                val message = localizedString("No attendance records for this session yet.")
                val messageStyle = TextStyles.emptyState
                Text(
                    text = message,
                    style = messageStyle,
                    color = ColorTokens.inkSoft
                )
            }
            // Indices 26 and 27 differ only in resource id; both use the sectionTitle style, with
            // the accent colour overriding any colour in that style.
            26 -> {
                val title = stringResource(id = 2131693974)
                val titleStyle = TextStyles.sectionTitle
                Text(
                    text = title,
                    style = titleStyle,
                    color = ColorTokens.accent
                )
            }
            27 -> {
                val title = stringResource(id = 2131694437)
                val titleStyle = TextStyles.sectionTitle
                Text(
                    text = title,
                    style = titleStyle,
                    color = ColorTokens.accent
                )
            }
            // Unlike indices 2 and 6, this icon comes from FontSizes.icon() and is tinted with the
            // accent colour to match the Medium-weight accent label.
            28 -> {
                val icon = FontSizes.icon()
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.accent
                )
                // The gap here is 6 dp, wider than the 4 dp used by the arrow rows at indices 2
                // and 6.
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(id = 2131690270),
                    color = ColorTokens.accent,
                    fontWeight = FontWeight.Medium
                )
            }
            else -> Text(
                text = stringResource(id = 2131693472)
            )
        }
    }
}
