/*
 * Graphics layer block that applies one scale factor to both axes, so a factor of 0.5 draws
 * content at half width and half height.
 */
package app.finance.ui3

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

private class PlaceScaled(
    private val factor: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(place: GraphicsLayerScope) {
        place.scaleX = this.factor
        place.scaleY = this.factor
        // Scale from the top-left corner.
        place.transformOrigin = TransformOrigin(0.0f, 0.0f)
    }
}
