/*
 * Shares one zoom scale and pan offset between a reset action and a graphics-layer block, and mode
 * picks which role an instance plays. Mode 0 ignores its argument and restores scale 1 and a zero
 * offset. Other modes read both states and apply them to the layer they are given.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerBlock(
    private val animationScale: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            // Resets the zoom and pan.
            0 -> {
                animationScale.floatValue = 1.0f
                offset.value = Offset.Zero
            }
            // Applies the zoom and pan to the layer.
            else -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.scaleX = animationScale.floatValue
                graphicsLayer.scaleY = animationScale.floatValue
                graphicsLayer.translationX = offset.value.x
                graphicsLayer.translationY = offset.value.y
                // Scaling pivots on the top-left corner instead of Compose's default centre, so
                // the offset is measured from that corner.
                graphicsLayer.transformOrigin = TransformOrigin(0.0f, 0.0f)
            }
        }
    }
}
