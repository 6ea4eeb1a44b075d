/*
 * Renders one Bible search result as a padded column: the hit's reference in bold accent footnote
 * text, above its snippet in the softer ink colour, cut to two lines.
 */
package app.growth.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.growth.model.BibleSearchHit

@Composable
fun BibleSearchHitItem(hit: BibleSearchHit) {
  // Adds 12dp of padding on every side, with a 2dp gap between the two texts.
  Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
    Text(hit.reference, color = ColorTokens.accent, style = TextStyles.footnote.copy(fontWeight = FontWeight.Bold))
    Text(hit.snippet, color = ColorTokens.inkSoft, maxLines = 2, style = TextStyles.counter)
  }
}
