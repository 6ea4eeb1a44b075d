/*
 * Builds a one-page payslip PDF from a payroll entry JSON object and opens the system share
 * chooser for it. The weekly report's form settings supply the church header; if that fetch fails
 * or the name is blank, the caller's fallback name is used. The logo is fetched and decoded on the
 * IO dispatcher. Drawing runs top to bottom, with a shared float cursor y that is passed to the
 * ui4 drawing helpers and advanced after each section. The finished document is written to a
 * payslips folder in the app cache and shared through a FileProvider URI.
 */
package app.finance.ui3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import androidx.core.content.FileProvider
import app.finance.api.FinanceApi
import app.finance.ui4.drawAmountRows
import app.finance.ui4.drawLabeledText
import app.finance.ui4.jsonString
import app.finance.ui4.parseAmountItems
import app.ui.CurrencyFormatter.formatAmount
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

suspend fun generatePayslipPdf(
    repo: FinanceApi,
    reportId: Int,
    context: Context,
    entry: JsonObject,
    fallbackChurchName: String,
) {
    val settingsRes = repo.getWeeklyReport(reportId)
    // Any non-success result, or a success whose data is null, leaves formSettings null, so the
    // subtitle and address fall back to empty strings and the name falls back to
    // fallbackChurchName.
    val formSettings: WeeklyReportFormSettings? = when (settingsRes) {
        is APIResult.Success -> {
            val response = settingsRes.data
            response?.formSettings
        }
        else -> null
    }

    // Load logo bitmap
    val logoBmp: Bitmap? = withContext(Dispatchers.IO) {
        // A missing logo becomes an empty array and then a null bitmap. decodeByteArray also
        // returns null for bytes it cannot decode, so in both cases the header is laid out without
        // a logo.
        val bytes = repo.getOrgUnitLogo() ?: ByteArray(0)
        if (bytes.isNotEmpty()) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
    }

    val churchName = formSettings?.churchName?.takeIf { it.isNotBlank() } ?: fallbackChurchName
    val churchSub = formSettings?.churchSubtitle ?: ""
    val churchAddress = formSettings?.churchAddress ?: ""
    val employee = entry["employee"] as? JsonObject
    val month = entry["month"]?.jsonPrimitive?.contentOrNull ?: ""
    // Only the name gets a placeholder when it is empty. The other employee fields are drawn
    // exactly as returned, even if they are empty.
    val empName = employee.jsonString("name").ifEmpty { "Employee" }
    val position = employee.jsonString("position")
    val idNumber = employee.jsonString("idNumber")
    val epfNumber = employee.jsonString("epfNumber")
    val socsoNumber = employee.jsonString("socsoNumber")
    val bankName = employee.jsonString("bankName")
    val bankAccount = employee.jsonString("bankAccount")
    val earnings = (entry["earnings"] as? JsonArray).parseAmountItems()
    val deductions = (entry["deductions"] as? JsonArray).parseAmountItems()
    val employerContribs = (entry["employerContributions"] as? JsonArray).parseAmountItems()

    // The page is 595 by 842 points with a 28-point margin, so the content width cw is 595 − 56 =
    // 539.
    val pageW = 595; val pageH = 842; val m = 28f
    val doc = PdfDocument()
    val page = doc.startPage(PdfDocument.PageInfo.Builder(pageW, pageH, 1).create())
    val canvas = page.canvas
    val cw = (pageW - 2 * m).toInt()
    val dark = Color.BLACK
    val gray = Color.rgb(0x6B, 0x6B, 0x6B)
    // A mutable float holder serves as the vertical cursor, so the helpers that receive it and
    // this function work from the same position.
    val y = Ref.FloatRef()
    y.element = m

    val churchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 15f; isFakeBoldText = true }
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 13f; isFakeBoldText = true }
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = gray; textSize = 9.5f }
    val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 9.5f; isFakeBoldText = true }
    val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 12.5f; isFakeBoldText = true }
    val detailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x4D, 0x4D, 0x4D); textSize = 9.5f }
    val fieldLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x73, 0x73, 0x73); textSize = 8.5f }
    val fieldValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 8.5f; isFakeBoldText = true }
    val secTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 10.5f; isFakeBoldText = true }
    val rowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 9f }
    val rowAmtPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 9f; textAlign = Paint.Align.RIGHT }
    val totalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 9.5f; isFakeBoldText = true }
    val totalAmtPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 10f; isFakeBoldText = true; textAlign = Paint.Align.RIGHT }
    val netTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 12f; isFakeBoldText = true }
    val netValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dark; textSize = 13f; isFakeBoldText = true; textAlign = Paint.Align.RIGHT }
    val footerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x4D, 0x4D, 0x4D); textSize = 8.5f; isFakeBoldText = true }
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x26, 0x80, 0x80, 0x80); style = Paint.Style.STROKE; strokeWidth = 0.5f }
    val grayFill = Paint().apply { color = Color.argb(0x14, 0, 0, 0) }
    val headerBg = Paint().apply { color = Color.argb(0x0F, 0, 0, 0) }
    val darkLine = Paint().apply { color = dark; strokeWidth = 2f }

    // ── Church header with logo ──
    var textStartX = m
    var headerBottom = m + 30f
    if (logoBmp != null) {
        val logoMax = 42f
        // The logo is fitted inside a 42-point square and centred in it. For a 200×100 image,
        // ratio is 2, so lw is 42, lh is 21 and ry is 28 + 10.5. A zero height is treated as
        // square.
        val ratio = if (logoBmp.height > 0) logoBmp.width.toFloat() / logoBmp.height else 1f
        val lw = if (ratio >= 1f) logoMax else logoMax * ratio
        val lh = if (ratio >= 1f) logoMax / ratio else logoMax
        val rx = (m) + (logoMax - lw) / 2f
        val ry = y.element + (logoMax - lh) / 2f
        canvas.drawBitmap(logoBmp, null, RectF(rx, ry, rx + lw, ry + lh), Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        textStartX = m + logoMax + 10f
        // Without a logo the header is at least 58 points deep. With one it is max(58, 28 + 42 +
        // 6) = 76, and the church text starts at 28 + 52 = 80.
        headerBottom = maxOf(m + 30f, y.element + logoMax + 6f)
    }

    canvas.drawText(churchName, textStartX, y.element + churchPaint.textSize, churchPaint)
    var textY = y.element + churchPaint.textSize + 4f
    val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = gray; textSize = 9f }
    if (churchSub.isNotBlank()) { textY += infoPaint.textSize; canvas.drawText(churchSub, textStartX, textY, infoPaint); textY += 2f }
    val addrPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = gray; textSize = 8.5f }
    if (churchAddress.isNotBlank()) {
        // Leave room for the title block on the right; wrap to at most two lines
        val maxW = cw - 130f - (textStartX - m)
        val words = churchAddress.split(" "); val ls = mutableListOf("")
        // A word that fits extends the current line. The first word of a line is always placed,
        // even if it is too wide. A word that overflows line one starts line two. A word that
        // overflows line two is still appended to it, and any words after it are not drawn.
        for (w in words) { val c = if (ls.last().isEmpty()) w else "${ls.last()} $w"; if (addrPaint.measureText(c) <= maxW || ls.last().isEmpty()) ls[ls.lastIndex] = c else { if (ls.size < 2) ls.add(w) else { ls[1] = "${ls[1]} $w"; break } } }
        for (l in ls) { textY += addrPaint.textSize + 1f; canvas.drawText(l, textStartX, textY, addrPaint) }
    }
    // The header block ends 8 points below the last text line or at headerBottom, whichever is
    // lower.
    val headerTextBottom = maxOf(headerBottom, textY + 8f)

    // "PAYSLIP" + month right
    val ptw = titlePaint.measureText("PAYSLIP")
    canvas.drawText("PAYSLIP", m + cw - ptw, m + titlePaint.textSize, titlePaint)
    val mlw = labelPaint.measureText("Month: ")
    val mvw = valuePaint.measureText(month)
    // The label and value are measured together so that the month's right edge lines up with
    // "PAYSLIP" at m + cw = 567.
    val mStartX = m + cw - (mlw + mvw)
    canvas.drawText("Month: ", mStartX, m + titlePaint.textSize + 14f, labelPaint)
    canvas.drawText(month, mStartX + labelPaint.measureText("Month: "), m + titlePaint.textSize + 14f, valuePaint)

    // y is still the top margin here. The divider therefore sits at least 30 points below it, or
    // lower if the church text ran further down.
    y.element = maxOf(y.element + 30f, headerTextBottom)
    canvas.drawLine(m, y.element, m + cw, y.element, darkLine); y.element += 20f

    // Employee info
    canvas.drawText(empName, m, y.element + namePaint.textSize, namePaint); y.element += namePaint.textSize + 4f
    canvas.drawText(position, m, y.element + detailPaint.textSize, detailPaint); y.element += detailPaint.textSize + 10f

    // Employee details grid; each field returns the x where the next one starts
    var fieldX = drawLabeledText(canvas, y, fieldLabelPaint, fieldValuePaint, m, "IC/ID", idNumber)
    fieldX = drawLabeledText(canvas, y, fieldLabelPaint, fieldValuePaint, fieldX, "EPF No.", epfNumber)
    drawLabeledText(canvas, y, fieldLabelPaint, fieldValuePaint, fieldX, "SOCSO No.", socsoNumber)
    // The cursor is advanced here once per row, after every field in that row has been drawn at
    // the same y.
    y.element += fieldLabelPaint.textSize + 8f
    fieldX = drawLabeledText(canvas, y, fieldLabelPaint, fieldValuePaint, m, "Bank", bankName)
    drawLabeledText(canvas, y, fieldLabelPaint, fieldValuePaint, fieldX, "Account No.", bankAccount)
    y.element += fieldLabelPaint.textSize + 16f

    val totalEarn = earnings.sumOf { it.amount }
    val totalDed = deductions.sumOf { it.amount }

    // Both columns start at the same y. The left column is at m, and the right one is at 28 +
    // 269.5 + 8 = 305.5. Each call returns the bottom of its own column.
    val leftBottom = drawAmountRows(
        y.element, canvas, secTitlePaint, headerBg, totalPaint, totalAmtPaint, borderPaint, rowPaint, rowAmtPaint,
        m, "EARNINGS", earnings, "GROSS PAY", totalEarn,
    )
    val rightBottom = drawAmountRows(
        y.element, canvas, secTitlePaint, headerBg, totalPaint, totalAmtPaint, borderPaint, rowPaint, rowAmtPaint,
        m + cw / 2f + 8f, "DEDUCTIONS", deductions, "TOTAL DEDUCTIONS", totalDed,
    )
    // Taking the lower of the two bottoms keeps NET PAY below whichever column has more rows.
    y.element = maxOf(leftBottom, rightBottom) + 16f

    // NET PAY
    val netTop = y.element
    canvas.drawRect(RectF(m, netTop, m + cw, netTop + 34f), grayFill)
    // Adding 17 plus a third of the text size puts the baseline near the vertical middle of the
    // 34-point band.
    canvas.drawText("NET PAY", m + 6f, y.element + 17f + netTitlePaint.textSize / 3f, netTitlePaint)
    // Employer contributions are not part of this value. With earnings of 3000 and deductions of
    // 450, it shows 2550.
    val net = totalEarn - totalDed
    canvas.drawText("RM ${formatAmount(net)}", m + cw - 6f, y.element + 17f + netValuePaint.textSize / 3f, netValuePaint)
    y.element += 34f + 16f

    // Employer contributions
    if (employerContribs.isNotEmpty()) {
        // This section is drawn only when contributions exist. Each item gets a 20-point bordered
        // row and does not affect net pay.
        canvas.drawText("EMPLOYER CONTRIBUTIONS (INFORMATIONAL — NOT DEDUCTED FROM NET PAY)", m, y.element + footerPaint.textSize, footerPaint)
        y.element += footerPaint.textSize + 8f
        for (item in employerContribs) {
            val rt = y.element; canvas.drawRect(RectF(m, rt, m + cw, rt + 20f), borderPaint)
            canvas.drawText(item.label, m + 4f, y.element + 10f + rowPaint.textSize / 3f, rowPaint)
            val amtPaint = Paint(rowAmtPaint)
            canvas.drawText(formatAmount(item.amount), m + cw - 4f, y.element + 10f + amtPaint.textSize / 3f, amtPaint)
            y.element += 20f
        }
    }

    doc.finishPage(page)
    val dir = File(context.cacheDir, "payslips").apply { mkdirs() }
    // Every character outside letters, digits, dot, underscore and hyphen becomes an underscore.
    // For example, "Payslip_Employee_Jan/Feb.pdf" becomes "Payslip_Employee_Jan_Feb.pdf". The same
    // employee and month therefore always reuse, and overwrite, the same file.
    val safeName = "Payslip_${empName}_$month.pdf".replace("[^A-Za-z0-9._-]".toRegex(), "_")
    val outFile = File(dir, safeName)
    outFile.outputStream().use { doc.writeTo(it) }
    doc.close()

    // The authority must match a FileProvider declared for this package with a path covering
    // cacheDir/payslips. Otherwise getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".files", outFile)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"; putExtra(Intent.EXTRA_STREAM, uri)
        // The read-grant flag lets the app chosen in the chooser open the content URI without
        // access to this app's cache directory.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, "Print / Save PDF"))
}
