/*
 * Draws a placeholder underneath a text field inside a Box, and aligns both according to whether
 * the field is multi-line.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** Text field decoration that shows [placeholder] while [value] is empty. */
@Composable
private fun LabelledField(
    alignTop: Boolean,
    value: String,
    placeholder: String,
    fontSize: Float,
    highlighted: Boolean,
    isError: Boolean,
    textAlign: TextAlign,
    field: @Composable () -> Unit,
) {
        // alignTop pins the placeholder and field to the top-left for tall fields; otherwise they
        // are centred vertically on the start edge.
        Box(
            contentAlignment = if (alignTop) Alignment.TopStart else Alignment.CenterStart,
        ) {
            // The placeholder uses the same fieldTextStyle and the same alignment as the field, so
            // it sits exactly where typed text will appear; field() is drawn after it, so the
            // field lies on top.
            if (value.isEmpty() && placeholder.isNotEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = PlaceholderColor,
                    style = fieldTextStyle(fontSize, highlighted, isError).copy(textAlign = textAlign),
                )
            }
            field()
        }
}
