/*
 * Draws one composable chosen by an integer kind, with label supplying the text. Kinds 0, 5 and 10
 * build small layouts: a header row, a centred pair of empty-state messages, and a success line
 * with a check icon. The other kinds emit a single Text that shows label as is, or label passed
 * through a StringResourceIds2 helper or localizeString. Kind and label are fixed when the object
 * is built, and invoke must run inside composition because it reads string resources.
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
import app.ui.StringResourceIds2
import app.ui.checkCircleIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.localizeString
import com.melvaza.churchos.R

// Renders one of several small text blocks for [label], selected by [kind].
internal class BudgetScreenContent (private val label: String,
    private val kind: Int) {

    /**
     * Only one branch runs per call, and a kind outside 0 to 20, including a negative one, falls
     * to the last branch.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // SpaceBetween together with the weighted label keeps the uppercase resource text
                // at the right edge, so a long label wraps instead of pushing that text off the
                // row.
                Row(modifier = Modifier.padding(ThemeSpacing.itemPadding).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = label, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold), modifier = Modifier.weight(1f))
                    // The resource string is uppercased at render time with the invariant locale,
                    // so the stored translations need not be in capitals.
                    Text(text = stringResource(R.string.txt_invoke_431).uppercase(), style = TextStyles.captionStyle, color = ColorTokens.inkFaint)
                }
            }

            1 -> {
                // The label is prefixed before lookup, so the label "delete" passes "Confirm
                // delete" to localizeDescription.
                Text(text = StringResourceIds2.localizeDescription("Confirm ".plus(label)))
            }

            2 -> {
                Text(text = label)
            }

            3 -> {
                // Produces the same output as kind 1.
                Text(text = StringResourceIds2.localizeDescription("Confirm ".plus(label)))
            }

            4 -> {
                Text(text = label)
            }

            5 -> {
                // In this block label is matched as a key and never shown; "saved", "church" and
                // "ministries" pick fixed messages, and any other value uses the two string
                // resources.
                Column(modifier = Modifier.fillMaxWidth().padding(32.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Matching is exact and case-sensitive, so "Saved" gets the resource fallback.
                    Text(text = when (label) {
                        "saved" -> StringResourceIds2.formatIntegerString("No saved posts")
                        "church" -> StringResourceIds2.formatIntegerString("No church posts yet")
                        "ministries" -> StringResourceIds2.formatIntegerString("No department posts yet")
                        else -> stringResource(R.string.txt_invoke_376)
                    }, style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.Bold), color = ColorTokens.ink)
                    // This body text uses the same three keys as the title above, so a new key has
                    // to be added to both when expressions.
                    Text(text = when (label) {
                        "saved" -> StringResourceIds2.formatIntegerString("Use the bookmark button on a post to keep a reference here.")
                        "church" -> StringResourceIds2.formatIntegerString("Official church updates will appear here.")
                        "ministries" -> StringResourceIds2.formatIntegerString("Updates from your ministries and departments will appear here.")
                        else -> stringResource(R.string.txt_invoke_352)
                    }, style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
                }
            }

            6 -> {
                // Unlike kinds 7, 8 and 9, this branch adds item padding and the soft footnote
                // styling.
                Text(text = StringResourceIds2.formatIntegerString(label), modifier = Modifier.padding(ThemeSpacing.itemPadding), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            }

            7 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            8 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            9 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            10 -> {
                Row(modifier = Modifier.padding(ThemeSpacing.itemPadding), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The icon has no content description, so screen readers announce only the
                    // text beside it.
                    Icon(imageVector = checkCircleIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = ColorTokens.success)
                    Text(text = StringResourceIds2.formatIntegerString(label), style = TextStyles.footnoteStyle, color = ColorTokens.success)
                }
            }

            11 -> {
                Text(text = label, color = ColorTokens.inkSoft)
            }

            12 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            13 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            14 -> {
                Text(text = label)
            }

            15 -> {
                Text(text = StringResourceIds2.formatIntegerString(label))
            }

            16 -> {
                Text(text = label, style = TextStyles.footnoteStyle)
            }

            17 -> {
                Text(text = label)
            }

            18 -> {
                Text(text = label)
            }

            19 -> {
                Text(text = label)
            }

            20 -> {
                Text(text = label)
            }

            else -> {
                // Any unlisted kind shows label through localizeString rather than raw.
                Text(text = localizeString(label))
            }
        }
    }
}
