/*
 * Measures the child at a fixed reference width, gapDp converted to pixels, whenever the incoming
 * maxWidth is narrower. It then draws the child through a graphics layer shrunk by maxWidth
 * divided by that width, anchored at the top-left corner. The reported size is maxWidth by the
 * scaled height rounded up, so the parent reserves only the visible area. With enough room, or a
 * reference of zero or less, the child is measured with the given constraints and placed unscaled.
 */
package app.finance.ui3

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

// Scales the content down when the available width is below the reference width.
class ScaledHeightLayout(private val gapDp: Float) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val referenceWidth = with(scope) { gapDp.dp.roundToPx() }
        val maxWidth = constraints.maxWidth
        val factor =
            if (referenceWidth > 0 && maxWidth < referenceWidth) {
                maxWidth.toFloat() / referenceWidth.toFloat()
            } else {
                1f
            }
        if (factor >= 1f) {
            val natural = measurable.measure(constraints)
            return scope.layout(natural.width, natural.height) {
                natural.place(0, 0)
            }
        }
        val natural = measurable.measure(Constraints(minWidth = referenceWidth, maxWidth = referenceWidth))
        // Example: a reference of 400px and maxWidth 300 give factor 0.75, so a 101px-tall child
        // reports ceil(75.75) = 76px.
        return scope.layout(maxWidth, ceil(natural.height * factor).toInt()) {
            natural.placeWithLayer(x = 0, y = 0) {
                scaleX = factor
                scaleY = factor
                transformOrigin = TransformOrigin(0f, 0f)
            }
        }
    }
}
