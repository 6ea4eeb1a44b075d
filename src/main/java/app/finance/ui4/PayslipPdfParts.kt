package app.finance.ui4

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.finance.ui3.PdfLine
import app.ui.CurrencyFormatter.formatAmount
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/** The text of [key], or "" when the object, the key or its text is missing. */
fun JsonObject?.jsonString(key: String): String = (this?.get(key) as? JsonPrimitive)?.contentOrNull ?: ""

/** The label and amount of each object of the array; a missing amount counts as 0. */
fun JsonArray?.parseAmountItems(): List<PdfLine> = orEmpty().mapNotNull { item ->
    val line = item as? JsonObject ?: return@mapNotNull null
    PdfLine(line.jsonString("label"), (line["amount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0)
}

/** Draws "label value" on the line at [y] from [x], and returns the x where the next field starts. */
fun drawLabeledText(canvas: Canvas, y: Ref.FloatRef, labelPaint: Paint, valuePaint: Paint, x: Float, label: String, value: String): Float {
    val baseline = y.element + labelPaint.textSize
    canvas.drawText("$label: ", x, baseline, labelPaint)
    val valueX = x + labelPaint.measureText("$label: ")
    canvas.drawText(value, valueX, baseline, valuePaint)
    return valueX + valuePaint.measureText(value) + 20f
}

/**
 * Draws one payslip column from [top] at [x]: its title band, a bordered 20-point row per item and
 * the total row. The column is half of the page's 539-point content width, less the 8-point gap.
 * Returns the y below the total row.
 */
fun drawAmountRows(
    top: Float, canvas: Canvas, titlePaint: Paint, titleBg: Paint, totalPaint: Paint, totalAmtPaint: Paint,
    borderPaint: Paint, rowPaint: Paint, rowAmtPaint: Paint,
    x: Float, title: String, items: List<PdfLine>, totalLabel: String, total: Double,
): Float {
    val w = 539f / 2f - 8f
    var y = top
    canvas.drawRect(RectF(x, y, x + w, y + 20f), titleBg)
    canvas.drawText(title, x + 4f, y + 10f + titlePaint.textSize / 3f, titlePaint)
    y += 20f
    for (item in items) {
        canvas.drawRect(RectF(x, y, x + w, y + 20f), borderPaint)
        canvas.drawText(item.label, x + 4f, y + 10f + rowPaint.textSize / 3f, rowPaint)
        canvas.drawText(formatAmount(item.amount), x + w - 4f, y + 10f + rowAmtPaint.textSize / 3f, rowAmtPaint)
        y += 20f
    }
    canvas.drawRect(RectF(x, y, x + w, y + 22f), borderPaint)
    canvas.drawText(totalLabel, x + 4f, y + 11f + totalPaint.textSize / 3f, totalPaint)
    canvas.drawText(formatAmount(total), x + w - 4f, y + 11f + totalAmtPaint.textSize / 3f, totalAmtPaint)
    return y + 22f
}
