/*
 * Turns an uploaded image or PDF into an ExtractionResult. extract chooses a reader from the file
 * extension or a %PDF header and gathers OCR lines through renderPdfPages or recognizeBitmap. It
 * then runs independent heuristics over those lines and their newline-joined text, and each field
 * gets null when nothing fits. Labelled values come through ExtractionHelpers, and the other
 * fields come from keyword scans and regular expressions.
 */
package prilalio

import android.content.Context
import android.graphics.BitmapFactory
import errors.CryptoException
import java.util.Locale
import java.util.regex.Pattern

class TextExtractor(
    private val fileName: String,
    private val fileBytes: ByteArray,
    private val context: Context
) {
    suspend fun extract(): ExtractionResult {
        val lower = fileName.lowercase(Locale.ROOT)
        val isImage = listOf(".png", ".jpg", ".jpeg", ".heic", ".webp").any { lower.endsWith(it) }
        // A file with more than four bytes that starts with the ASCII header %PDF is also treated
        // as a PDF, whatever its name.
        val isPdf = lower.endsWith(".pdf") || (fileBytes.size > 4 && fileBytes[0] == '%'.code.toByte() && fileBytes[1] == 'P'.code.toByte() && fileBytes[2] == 'D'.code.toByte() && fileBytes[3] == 'F'.code.toByte())

        val lines = when {
            isImage -> {
                val bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.size)
                    ?: throw CryptoException("Unable to read image.")
                recognizeBitmap(bitmap)
            }
            isPdf -> renderPdfPages(context, fileBytes)
            else -> {
                // Unknown type: try it as a PDF first, then as an image
                try {
                    renderPdfPages(context, fileBytes)
                } catch (e: Exception) {
                    val bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.size)
                        ?: throw CryptoException("Unable to read image.")
                    recognizeBitmap(bitmap)
                }
            }
        }

        // recognizeBitmap returns an empty list when OCR fails, so a failed or blank scan ends up
        // here.
        if (lines.isEmpty()) {
            throw CryptoException("No text could be read from this file.")
        }

        val fullText = lines.joinToString("\n")

        // A labelled title wins; otherwise the first line that does not look like an amount, a date or a label
        val title = ExtractionHelpers.titleLabels.firstNotNullOfOrNull { key ->
            ExtractionHelpers.valueAfterLabel(120, key, lines)?.takeIf { it.length >= 3 }
        }?.let { ExtractionHelpers.cleanTitle(it) }
            ?: lines.firstOrNull {
                // A line is skipped if it contains "rm", "$", "date", "tarikh" or a colon. It is
                // also skipped if it is a bare amount such as "1,500.00" or has a label word among
                // its first two words.
                val l = it.trim().lowercase(Locale.ROOT)
                l.length >= 4 && !l.contains("rm") && !l.contains("$") &&
                    !Pattern.compile("^\\d{1,3}([,.]\\d{3})*(\\.\\d{2})?$").matcher(l).matches() &&
                    !l.contains("date") && !l.contains("tarikh") &&
                    l.split(" ").take(2).toSet().intersect(ExtractionHelpers.labelWords).isEmpty() &&
                    !l.contains(":")
            }?.let { ExtractionHelpers.cleanTitle(it) }

        // The "summary" label is tried before "ringkasan", and any value shorter than six
        // characters is discarded.
        val summary = ExtractionHelpers.valueAfterLabel(1000, "summary", lines)?.takeIf { it.length >= 6 }
            ?: ExtractionHelpers.valueAfterLabel(1000, "ringkasan", lines)?.takeIf { it.length >= 6 }

        val objectivesIndex = lines.indexOfFirst { it.lowercase(Locale.ROOT).contains("objective") }
        var objectives: String? = null
        if (objectivesIndex >= 0) {
            val collected = ArrayList<String>()
            // Collects at most six lines after the first line containing "objective". It stops
            // early at a line that mentions programme, budget, volunteer, risk or signature.
            for (i in (objectivesIndex + 1) until lines.size) {
                val line = lines[i].trim()
                if (collected.size >= 6) break
                val lower = line.lowercase(Locale.ROOT)
                if (lower.isEmpty()) continue
                if (lower.contains("programme") || lower.contains("budget") || lower.contains("volunteer") ||
                    lower.contains("risk") || lower.contains("signature")
                ) {
                    break
                }
                collected.add(lines[i].trim())
            }
            // The lines are joined with spaces and cut to 1000 characters. If no line was
            // collected, the field stays null.
            objectives = collected.joinToString(" ").takeIf { it.isNotEmpty() }?.take(1000)
        }

        val datePattern = Regex("\\b\\d{1,2}[/\\-]\\d{1,2}[/\\-]\\d{4}\\b")
        // The start date comes from the first pattern in ExtractionHelpers.datePatterns that
        // matches anywhere in the full text, regardless of any label.
        val startDate = ExtractionHelpers.datePatterns.firstNotNullOfOrNull { re ->
            re.find(fullText)?.let { ExtractionHelpers.normalizeDate(it.value) }
        }
        val endDate = run {
            // Only the first line that mentions "start date" or "tarikh mula" anchors the end-date
            // search.
            val startLine = lines.indexOfFirst { it.lowercase(Locale.ROOT).contains("start date") || it.lowercase(Locale.ROOT).contains("tarikh mula") }
            if (startLine >= 0) {
                val search = lines.drop(startLine).joinToString(" ")
                // For example, "Start date: 01/03/2024" followed by "End date: 05/03/2024" gives
                // ["01/03/2024", "05/03/2024"], and the second entry becomes the end date.
                val dates = datePattern.findAll(search).map { it.value }.toList()
                // Uses the second numeric date with a four-digit year from the start-date label
                // line onward; fewer than two gives null.
                if (dates.size >= 2) ExtractionHelpers.normalizeDate(dates[1]) else null
            } else null
        }

        val location = ExtractionHelpers.valueAfterLabel(120, "location", lines)?.takeIf { it.length >= 2 }
            ?: ExtractionHelpers.valueAfterLabel(120, "venue", lines)?.takeIf { it.length >= 2 }

        val expectedParticipants = run {
            val combined = fullText.lowercase(Locale.ROOT)
            // The lazy gap takes the first number within 40 characters after a keyword on the same
            // line, so "participants: 1,200" gives 1200. A lone single digit never matches.
            Regex("(participant|pax|orang|attendance|jemaah)[^\\n]{0,40}?(\\d{1,3}(?:,\\d{3})+|\\d{2,6})").find(combined)
                ?.groupValues?.getOrNull(2)?.replace(",", "")?.toIntOrNull()
        }

        val budgetEstimate = run {
            val combined = fullText.lowercase(Locale.ROOT)
            // The text is lowercased first, so "RM" also counts as a keyword. For example,
            // "budget: rm 12,500.00" gives group 3 "12,500.00", which becomes 12500.0 once the
            // commas are removed.
            Regex("(requested|budget|estimate|jumlah|kos|rm)[^\\n]{0,40}?(rm\\s?)?(\\d+(?:[,.]\\d{3})*(?:\\.\\d{2})?)").find(combined)
                ?.groupValues?.getOrNull(3)?.replace(",", "")?.toDoubleOrNull()
        }

        return ExtractionResult(
            rawText = fullText,
            title = title,
            summary = summary,
            objectives = objectives,
            startDate = startDate,
            endDate = endDate,
            location = location,
            expectedParticipants = expectedParticipants,
            budgetEstimate = budgetEstimate
        )
    }
}
