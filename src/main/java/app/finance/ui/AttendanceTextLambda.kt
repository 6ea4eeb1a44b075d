/*
 * Renders an icon beside a label in one of three layouts and exposes it as a two-argument
 * function, so it can be called where a composable lambda taking a composer and change flags is
 * expected. The content lambda is built once per instance, and invoke casts it to that composer
 * form and passes both arguments through. The case value picks the layout: 0 gives a compact hint
 * row, 1 a padded single-line row, and any other value a centered column.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.localized as localizeText
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Composable content showing an optional icon next to a label; [case] selects the layout.
 */
class AttendanceTextLambda(
    private val icon: ImageVector?,
    private val text: String,
    private val case: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Built when the instance is made, so icon, text and case stay fixed for its life; showing
     * other values needs a new instance.
     */
    private val content: @Composable () -> Unit = {
        when (case) {
            0 -> Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Case 0 is the only layout that accepts a null icon; the row then holds just the
                // text, unlocalized, in the hint style.
                if (icon != null) {
                    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp))
                }
                Text(text, style = TextStyles.hintStyle)
            }
            1 -> Row(
                modifier = Modifier.padding(ThemeSpacing.rowPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // icon!! throws NullPointerException when no icon was given, so case 1 requires
                // one; it is tinted and sized 18dp.
                Icon(
                    imageVector = icon!!,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.iconTint(),
                )
                // weight(1f) gives the label the width left after the icon, and maxLines = 1 keeps
                // it on one line; unlike case 0, the text goes through localizeText first.
                Text(
                    text = localizeText(text),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            else -> Column(
                modifier = Modifier.padding(12.dp).fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The column fills the width and centers the icon above the bold footnote label;
                // this layout also needs a non-null icon.
                Icon(imageVector = icon!!, contentDescription = null, tint = ColorTokens.iconTint())
                Text(
                    text = localizeText(text),
                    color = ColorTokens.secondaryText(),
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }

    /**
     * changed is cast to Number before toInt, so any boxed numeric flag is accepted; a first
     * argument that is not a Composer throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        // A composable lambda takes the composer and the change flags as its arguments.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
    }
}
