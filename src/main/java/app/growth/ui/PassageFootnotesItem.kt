/*
 * Supplies one lazy-list item for a Bible passage: kind 0 renders the passage's footnotes, and any
 * other kind renders its attribution footer. The composable body is wrapped once in a lambda, and
 * invoke hands the caller's composer and change flags straight to that lambda.
 */
package app.growth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.showPassageAttribution
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.growth.model.BiblePassageResponse

class PassageFootnotesItem(
    val response: BiblePassageResponse,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The LazyItemScope argument is ignored; the cast lets the stored composable be called
        // with the composer and flags passed in.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Kind 0 draws a divider over a column of footnotes; other kinds draw the passage's footer
     * (showPassageAttribution).
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                HorizontalDivider(color = ColorTokens.line)
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Kind 0 needs non-null footnotes, because !! throws otherwise; notes are
                    // drawn in list order.
                    for (note in response.footnotes!!) {
                        Text(note.text, color = ColorTokens.inkFaint, style = TextStyles.counterStyle.copy(fontSize = 10.5.sp))
                    }
                }
            }
            else -> showPassageAttribution(response)
        }
    }
}
