/*
 * Draws a title above a subtitle in a Column, with the subtitle color chosen by the caller. It is
 * called as a two-argument function that passes its Composer and Int straight to the composable
 * body. Kind 0 pads with the card spacing, puts 4 dp between the lines and shows the subtitle in a
 * semibold number style. Every other kind centers both lines with 10 dp padding, passes the title
 * through textOrPlaceholder and uses the overline style.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.textOrPlaceholder
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

class TitledText(val title: String, val subtitle: String, val subtitleColor: Color, val kind: Int) : Function2<Composer?, Int, Unit> {
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(p1: Composer?, p2: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(p1, p2)
    }

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding)) {
                    Text(text = title, color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
                    Spacer(modifier = Modifier.height(4.dp))
                    // copy keeps every other setting of numberStyle and changes only the font
                    // weight.
                    Text(text = subtitle, color = subtitleColor, style = TextStyles.numberStyle.copy(fontWeight = FontWeight.SemiBold))
                }
            }
            else -> {
                // Centered variant: the title is resolved before display
                Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = textOrPlaceholder(title), color = ColorTokens.inkFaint, style = TextStyles.counterStyle)
                    Text(text = subtitle, color = subtitleColor, style = TextStyles.overlineStyle)
                }
            }
        }
    }
}
