package app.attendance

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The headcount chart's colours for each group, and its vertical scale. */
object TeamHealthPalette {
    val Adults = Color(0xFF2E6BD8)
    val Children = Color(0xFFE39B2D)
    val Visitors = Color(0xFF3FA66B)

    /** The y of [value] when [maxTotal] reaches the top of the canvas and 0 its bottom. */
    fun valueToY(scope: DrawScope, maxTotal: Double, value: Double): Float {
        if (maxTotal <= 0.0) return scope.size.height
        return (scope.size.height * (1.0 - value / maxTotal)).toFloat()
    }
}
