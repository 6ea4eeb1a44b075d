/*
 * Draws the label inside a rota-reminder outlined button, chosen from the reminder settings by
 * kind.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public class OutlinedButtonContent(
  private val kind: Int,
  private val item: RotaReminderSettings
) {
  @Composable
  public operator fun invoke(
    scope: RowScope
  ) {
    // Kind 0 shows the days-before label, any other kind the hour.
    when (kind) {
      0 -> {
        Text(text = countLabel(item.daysBefore))
      }
      else -> {
        // The hour is zero-padded to two digits, so 7 renders as 07:00.
        Text(text = String.format("%02d:00", item.hour))
      }
    }
  }
}
