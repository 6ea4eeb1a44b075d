package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceCategoryAmount

internal class PieChartDrawer(
    val strokeDp: Float,
    val backgroundColor: Long,
    val amounts: List<FinanceCategoryAmount>,
    val total: Double
) : Function1<Q0.d_2, Unit> {

    override fun invoke(canvas: Q0.d_2) {
        val strokeWidth = canvas.y(strokeDp)
        val stroke = Q0.h_2(strokeWidth, 0.0f, 0, 0, null, 30)
        // Arcs are inset by half a stroke and shrunk by a full stroke so the stroke stays inside
        // the canvas. A 10px stroke on 200px draws a 190px arc at (5, 5).
        val inset = strokeWidth / 2
        val size = p3.j4_2.a(N0.f_2.d(canvas.g()) - strokeWidth, N0.f_2.b(canvas.g()) - strokeWidth)
        val topLeft = p3.g4_2.a(inset, inset)
        Q0.d_2.C(canvas,   backgroundColor, 0f,  360f, topLeft,  size,   0f, stroke,   832)
        // Slices start at 12 o'clock. Each sweep is its share of total times 360, and a zero total
        // gives non-finite sweeps.
        var startAngle = -90f
        amounts.forEachIndexed { index, amount ->
            val sweepAngle = (360.0f * (amount.amount / total)).toFloat()
            // The "Not in Budget" slice always uses accentColor. Other slices cycle through
            // chartColors by index.
            val color = if (amount.label == "Not in Budget")  accentColor
            else chartColors[index % chartColors.size].a
            Q0.d_2.C(canvas,color,startAngle,sweepAngle,topLeft ,size,   0f, stroke,  832)
            startAngle += sweepAngle
        }
    }
}
