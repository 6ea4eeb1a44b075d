package app.style

import app.graphics.Brush
import app.graphics.Color2
import app.graphics.ComposeBrush

data class BrushStyle(
    val value: ComposeBrush,
    override val alpha: Float,
) : ForegroundStyle {
    /**
     * A brush style carries no solid color; the brush does the painting.
     */
    override val color: Long get() = Color2.Unspecified
    override val brush: Brush get() = value
}
