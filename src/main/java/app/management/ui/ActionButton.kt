/*
 * Builds the composable row body for a button, with the layout fixed per instance by an integer
 * mode. One branch gives a label stretching across the row with an optional small trailing icon.
 * The other gives an accent-coloured link-style label followed by an icon.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Mode 0 is the content of an outlined button, any other mode that of a text button.
private class ActionButton(
  private val mode: Int,
  private val text: String,
  private val showText: Boolean,
) {

  val content: @Composable RowScope.() -> Unit = {
    when (mode) {
      0 -> {
        // Weight 1 with fill makes the label take all leftover width, so the icon sits at the
        // row's end.
        Text(
          text,
          modifier = Modifier.weight(1.0f, fill = true),
        )
        // Here showText only decides whether the 16 dp icon appears; the label always shows.
        if (showText) {
          Icon(
            p3.n_2.a(),
            null,
            modifier = Modifier.size(16.dp),
          )
        }
      }
      else -> {
        // In this branch showText goes to buttonLabel instead, and the icon below always shows.
        Text(
          buttonLabel(text, showText),
          color = ColorTokens.accent(),
          style = TextStyles.linkStyle,
        )
        Icon(
          app.ui.M_2.b(),
          null,
          tint = ColorTokens.accent(),
        )
      }
    }
  }
}
