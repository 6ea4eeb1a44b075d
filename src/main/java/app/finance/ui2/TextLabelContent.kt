/*
 * Composable callable that shows a text and a number in one of four layouts, chosen by kind. The
 * layouts are a localized label with a count, a plural string resource, an uppercased caption
 * above the number, and a plain label with a numbered fallback.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.requestTypeLabel
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.CommonHelpers
import java.util.Locale

internal class TextLabelContent(
    val text: String, private val number: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Kind values other than 0, 1 and 2 all use the plain-label branch.
        when (kind) {
            0 -> {
                // The label and count are joined before localization, so type label X with number
                // 3 becomes "X (3)".
                Text(
                    StringResourceIds2.localizeDescription(
                        requestTypeLabel(text) + " (" + number + ")"
                    ), style = TextStyles.counterStyle
                )
            }

            1 -> {
                // Only the text "mpg" selects the singular resource; number is passed as the
                // format argument for both resources.
                Text(
                    stringResource(
                        if (text == "mpg") R.string.prayer_item_count_one else R.string.prayer_item_count_many,
                        number
                    )
                )
            }

            2 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.contentPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Uppercasing with Locale.ROOT keeps the caption the same whatever the device
                    // locale is.
                    Text(
                        StringResourceIds2.formatIntegerString(text).uppercase(Locale.ROOT),
                        style = TextStyles.bodyStrongStyle, color = ColorTokens.getInkFaint(),
                    )
                    Text(
                        number.toString(),
                        style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold), color = ColorTokens.getInk(),
                    )
                }
            }

            else -> {
                // An empty text falls back to a label built from number + 1 and "#", so number 0
                // gives a label built from 1.
                Text(
                    text = if (text.isEmpty()) CommonHelpers.appendIntAndString(
                        number + 1,
                        "#"
                    ) else text
                )
            }
        }
    }
}
