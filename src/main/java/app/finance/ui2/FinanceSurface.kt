/*
 * Draws a rounded card in the theme's surface colour around the given content.
 */
package app.finance.ui2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens

/** The card that holds one finance-settings form. */
@Composable
fun FinanceSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier passes through unchanged; corners are fixed at 12 dp.
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = ColorTokens.surface, content = content)
}
