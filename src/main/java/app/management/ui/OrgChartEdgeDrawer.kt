/*
 * Draws an org chart's connecting lines into a DrawScope: a three-segment elbow from each parent's
 * bottom centre to its child's top centre, then a dashed straight line between the centres of each
 * linked pair. Node coordinates are shifted by the chart origin plus 16, scaled by 0.8, offset by
 * the chip size and multiplied by screen density.
 */
package app.management.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import com.melvaza.churchos.management.model.OrgChartNode
import com.melvaza.churchos.management.model.OrgChartResponse
import java.util.LinkedHashMap

/** Draws the elbow connectors from each node to its parent and the dashed lines between linked nodes. */
internal class OrgChartEdgeDrawer(
    private val density: Density,
    private val orgChart: OrgChartResponse,
    private val lineColor: Color,
    private val nodesByKey: LinkedHashMap<String, OrgChartNode>,
    private val originX: Double,
    private val originY: Double,
    private val linkColor: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val s = density.density
        val xShift = 16.0
        val offsetLocal = 0.8
        val halfWidthLocal = 160.0 / 2.0
        val chipHeightLocal = 67.2
        val originXLocal = originX
        val originYLocal = originY
        orgChart.nodes.forEach { node ->
            val pid = node.parentKey ?: return@forEach
            val parent = nodesByKey[pid] ?: return@forEach
            // For example, a parent at the origin gives x1 = (0 + 16) * 0.8 + 80 = 92.8 and y1 =
            // 12.8 + 67.2 = 80, before the density factor.
            val x1 = ((parent.x - originXLocal + xShift) * offsetLocal + halfWidthLocal) * s
            val y1 = ((parent.y - originYLocal + xShift) * offsetLocal + chipHeightLocal) * s
            val x2 = ((node.x - originXLocal + xShift) * offsetLocal + halfWidthLocal) * s
            // The child end has no height added, so the line meets the chip's top edge; a child
            // 200 below the origin gives y2 = 216 * 0.8 = 172.8.
            val y2 = ((node.y - originYLocal + xShift) * offsetLocal) * s
            val start = Offset(x1.toFloat(), y1.toFloat())
            val end = Offset(x2.toFloat(), y2.toFloat())
            // Both corners share the vertical midpoint, here (80 + 172.8) / 2 = 126.4, giving
            // down, across and down segments.
            val midY = (end.y + start.y) / 2f
            val mid1 = Offset(start.x, midY)
            val mid2 = Offset(end.x, midY)
            drawScope.drawLine(lineColor, start, mid1, 1.5f * s)
            drawScope.drawLine(lineColor, mid1, mid2, 1.5f * s)
            drawScope.drawLine(lineColor, mid2, end, 1.5f * s)
        }
        orgChart.links.forEach { link ->
            val f = nodesByKey[link.from] ?: return@forEach
            val t = nodesByKey[link.to] ?: return@forEach
            val chipW = 160.0
            val chipH = 67.2
            val fx = ((f.x - originXLocal + xShift) * offsetLocal + chipW / 2) * s
            val fy = ((f.y - originYLocal + xShift) * offsetLocal + chipH / 2) * s
            val tx = ((t.x - originXLocal + xShift) * offsetLocal + chipW / 2) * s
            val ty = ((t.y - originYLocal + xShift) * offsetLocal + chipH / 2) * s
            // The dash pattern is 6 on and 5 off, scaled by density like the stroke width.
            drawScope.drawLine(linkColor, Offset(fx.toFloat(), fy.toFloat()), Offset(tx.toFloat(), ty.toFloat()), 1.2f * s, pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f * s, 5f * s)))
        }
    }
}
