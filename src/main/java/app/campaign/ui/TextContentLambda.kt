/*
 * Picks one fixed piece of composable content by an integer index. The companion object makes one
 * shared instance for each index from 0 to 11, and each instance holds only its index. Invoking an
 * instance during composition runs exactly one branch, which emits a text, an icon or a two-line
 * column. Any index without its own branch shows the error text in the last branch.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import app.finance.ui4.ReportHelpers
import app.ui.MembershipCardScreens
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/** Shared composable contents; [index] selects which one is shown. */
class TextContentLambda(private val index: Int) {
    /**
     * This reads string resources and theme values, so it can run only inside a composition. It
     * returns nothing and emits its content into the caller's layout.
     */
    @Composable
    operator fun invoke() {
        // Indexes 0 to 10 each have their own branch. A negative index or one above 10 falls
        // through to else.
        when (this.index) {
            0 -> {
                Text(
                    text = stringResource(R.string.state_empty)
                )
            }

            1 -> {
                Text(
                    text = stringResource(R.string.hint_search_proposals)
                )
            }

            2 -> {
                Text(
                    text = stringResource(R.string.state_no_proposals)
                )
            }

            3 -> {
                Text(
                    text = stringResource(R.string.action_print_all_events)
                )
            }

            4 -> {
                Text(
                    text = stringResource(R.string.state_no_units)
                )
            }

            5 -> {
                Text(
                    text = stringResource(R.string.state_no_discussions)
                )
            }

            // The null content description means accessibility services skip this icon, so it
            // should be used only where it is decorative.
            6 -> {
                Icon(
                    imageVector = ReportHelpers.searchIcon,
                    contentDescription = null,
                    tint = ColorTokens.getAccentInk()
                )
            }

            7 -> {
                // The description comes from a StringResourceIds2 call, not from a string
                // resource. The icon is fixed at 32dp whatever its parent size is.
                Icon(
                    imageVector = MembershipCardScreens.addCircleIcon,
                    contentDescription = StringResourceIds2.formatIntegerString("Create"),
                    modifier = Modifier.size(32.dp),
                    tint = ColorTokens.getAccent()
                )
            }

            8 -> {
                // Children are stacked with a 6dp gap and aligned to the start edge, inside the
                // theme's content padding.
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    val text = stringResource(R.string.label_total)
                    // copy keeps every attribute of titleSmall and overrides only the weight, so
                    // the title is a bold version of the shared style.
                    val titleSmall: TextStyle = TextStyles.titleSmall
                    Text(
                        text = text,
                        style = titleSmall.copy(fontWeight = FontWeight.Bold)
                    )
                    // The faint ink and counter style make this second line visually secondary to
                    // the bold title above it.
                    Text(
                        text = stringResource(R.string.tab_members),
                        color = ColorTokens.getInkFaint(),
                        style = TextStyles.counterStyle
                    )
                }
            }

            9 -> {
                // This uses the same colour and style as the column's second line, but with a
                // fixed 16dp padding on all sides.
                Text(
                    text = stringResource(R.string.label_budget_line_item),
                    modifier = Modifier.padding(16.dp),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.counterStyle
                )
            }

            10 -> {
                Text(
                    text = stringResource(R.string.action_clear_filters),
                    style = TextStyles.titleSmall
                )
            }

            else -> {
                // TextContentLambda(11) lands here, and so would 12 or -1.
                Text(
                    text = stringResource(R.string.error_get_proposals_failed)
                )
            }
        }
    }

    /**
     * Index 11 in FallbackTextContent has no branch of its own, so it always shows the error text.
     */
    companion object {
        val TextContentOne: TextContentLambda = TextContentLambda(0)
        val TextContentTwo: TextContentLambda = TextContentLambda(1)
        val TextContentThree: TextContentLambda = TextContentLambda(2)
        val TextContentFour: TextContentLambda = TextContentLambda(3)
        val TextContentFive: TextContentLambda = TextContentLambda(4)
        val TextContentSix: TextContentLambda = TextContentLambda(5)
        val LayoutContent: TextContentLambda = TextContentLambda(6)
        val CreateButtonContent: TextContentLambda = TextContentLambda(7)
        val DetailsColumnContent: TextContentLambda = TextContentLambda(8)
        val DetailContentNine: TextContentLambda = TextContentLambda(9)
        val DetailContentTen: TextContentLambda = TextContentLambda(10)
        val FallbackTextContent: TextContentLambda = TextContentLambda(11)
    }
}
