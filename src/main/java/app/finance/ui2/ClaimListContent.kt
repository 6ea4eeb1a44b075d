/*
 * Turns an integer variant into a composable lambda that shows the nullable string in one of about
 * thirty fixed presentations: coloured or styled text, a titled header, an empty-state or notice
 * message, a section surface, or text next to an icon. The variant is checked once, when this
 * function is called. Each branch returns a lambda that captures the string and ignores its own
 * Any argument. The string is shown as given, passed through localized, or used to choose or fill
 * a string resource.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui3.EmptyStateText
import app.finance.ui3.NoticeText
import app.ui.SectionSurface
import app.ui.SolutionResources
import app.ui.TitledHeader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Content for claim list items and buttons; the variant picks which one.
internal fun claimIconSurface(stringValue: String?, variant: Int): @Composable (Any) -> Unit {
    // Every branch discards the lambda's Any parameter, so composing the result twice with
    // different arguments draws the same content.
    return when (variant) {
        // Branches that use stringValue!! need a non-null string: a null is not caught here, and
        // it throws a NullPointerException when the lambda is composed, not when it is built.
        0 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Action,
            )
        }
        1 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.AccentOn,
            )
        }
        // Variants 2 and 3 both use the Amount style and differ only in colour, Success against
        // Critical.
        2 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Success,
                style = TextStyles.Amount,
            )
        }
        3 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
                style = TextStyles.Amount,
            )
        }
        // Variant 4 has the same colour and style as variant 17, and variants 7, 8, 10 and 25 are
        // all plain Critical text.
        4 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
                style = TextStyles.Label,
            )
        }
        5 -> { _ ->
            Text(
                text = stringValue!!,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp),
                color = ColorTokens.Ink,
                style = TextStyles.SectionTitle,
            )
        }
        // The same stringValue goes to claimSectionContent, with 20 as its selector. Variants 9
        // and 11 do the same with 21 and 22.
        6 -> { _ ->
            SectionSurface(modifier = Modifier.fillMaxWidth(), content = claimSectionContent(stringValue, 20))
        }
        7 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
            )
        }
        8 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
            )
        }
        9 -> { _ ->
            SectionSurface(modifier = Modifier.fillMaxWidth(), content = claimSectionContent(stringValue, 21))
        }
        10 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
            )
        }
        11 -> { _ ->
            SectionSurface(modifier = Modifier.fillMaxWidth(), content = claimSectionContent(stringValue, 22))
        }
        // The title is a fixed localized phrase. stringValue is passed as the subtitle without a
        // null check.
        12 -> { _ ->
            TitledHeader(
                title = localized("Claim from Department Fund"),
                eyebrow = "FINANCE",
                subtitle = stringValue,
            )
        }
        // When stringValue is null, a localized default label is shown instead.
        13 -> { _ ->
            Text(
                text = stringValue ?: localized("Add attachment"),
            )
        }
        // Matching is exact and case-sensitive on "bill" and "bank_slip". Any other value,
        // including null, takes the else resource.
        14 -> { _ ->
            Text(
                text = when (stringValue) {
                    "bill" -> stringResource(2131690063)
                    "bank_slip" -> stringResource(2131690066)
                    else -> stringResource(2131690065)
                },
            )
        }
        // Only "resubmit" and "edit" pick their own resources. Every other value, including null,
        // falls to the third.
        15 -> { _ ->
            Text(
                text = when (stringValue) {
                    "resubmit" -> stringResource(2131690157)
                    "edit" -> stringResource(2131690163)
                    else -> stringResource(2131690191)
                },
                color = ColorTokens.AccentOn,
                fontWeight = u1.t_2.U,
            )
        }
        16 -> { _ ->
            EmptyStateText(stringValue)
        }
        17 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
                style = TextStyles.Label,
            )
        }
        // stringValue is passed through localized first, and the result becomes the format
        // argument of the resource.
        18 -> { _ ->
            Text(
                text = stringResource(2131692077, localized(stringValue!!)),
            )
        }
        // In this header stringValue is the eyebrow, while title and subtitle are fixed localized
        // text.
        19 -> { _ ->
            TitledHeader(
                title = localized("Department claims"),
                eyebrow = stringValue,
                subtitle = localized("This department's claims (read-only). Open one to see its details."),
            )
        }
        20 -> { _ ->
            EmptyStateText(stringValue)
        }
        21 -> { _ ->
            Text(
                text = stringValue!!,
                maxLines = 1,
            )
        }
        // The background is applied before the padding, so the 12 dp inset falls inside the
        // rounded box. RoundedCornerShape(10) rounds each corner by 10 percent of the size.
        22 -> { _ ->
            Text(
                text = stringValue!!,
                modifier = Modifier.fillMaxWidth().background(ColorTokens.Surface2, RoundedCornerShape(10)).padding(12.dp),
                color = ColorTokens.OnSurface2,
                style = TextStyles.Body,
            )
        }
        // Variants 23 and 24 render the same NoticeText.
        23 -> { _ ->
            NoticeText(stringValue)
        }
        24 -> { _ ->
            NoticeText(stringValue)
        }
        25 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
            )
        }
        // toString() on a null String? gives "null", so a null value is formatted into the
        // resource as that literal word.
        26 -> { _ ->
            Text(
                text = stringResource(2131690511, stringValue.toString()),
                color = ColorTokens.InkSoft,
            )
        }
        // The icon has no content description, and the 6 dp spacer separates it from the localized
        // text.
        27 -> { _ ->
            Icon(q3.a0_2.a(), null)
            Spacer(Modifier.width(6.dp))
            Text(
                text = localized(stringValue!!),
            )
        }
        // copy overrides only the font weight and leaves the shared Label style unchanged.
        28 -> { _ ->
            Text(
                text = stringValue!!,
                color = ColorTokens.Critical,
                style = TextStyles.Label.copy(fontWeight = u1.t_2.T),
            )
        }
        else -> { _ ->
            Icon(SolutionResources.icon(), null, Modifier.size(18.dp), tint = ColorTokens.Accent)
            // The else branch catches every variant outside 0 to 28, including negative values. A
            // null string falls back to a resource text, and the 18 dp icon and the text share the
            // Accent colour.
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringValue ?: stringResource(2131695723),
                color = ColorTokens.Accent,
            )
        }
    }
}
