/*
 * Draws single-line text that starts at fontSize and shrinks by 1 sp after each overflowing layout
 * until it reaches minFontSize, where any excess is clipped. The size is remembered per text and
 * fontSize, so changing either starts again from fontSize.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable fun styledText(
    text: String,
    color: Color,
    style: TextStyle,
    fontSize: Float,
    modifier: Modifier,
    minFontSize: Float,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Single line whose font shrinks after each overflowing layout, never below minFontSize.
    val fontSizeState = remember(text, fontSize) { mutableFloatStateOf(fontSize) }
    // Line height stays 2 sp above the current size, so 16 sp text gets an 18 sp line.
    val fitted = style.copy(fontSize = fontSizeState.floatValue.sp, lineHeight = (fontSizeState.floatValue + 2f).sp)
    val onTextLayout: (TextLayoutResult) -> Unit = remember(fontSizeState, minFontSize) {
        { result ->
            if (result.hasVisualOverflow && fontSizeState.floatValue > minFontSize) {
                fontSizeState.floatValue = (fontSizeState.floatValue - 1f).coerceAtLeast(minFontSize)
            }
        }
    }
    // With softWrap off and one line, excess width shows up as visual overflow rather than a new
    // line, which is what the callback checks for.
    Text(
        text, modifier, color,
        textAlign = textAlign, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1,
        onTextLayout = onTextLayout, style = fitted,
    )
}
