/*
 * Turns imported PDF bytes or plain text into an ExtractedPlan by pattern matching alone.
 * extractPdfText supplies the text, and parsePlan trims lines, drops blank ones and finds day
 * headings with DAY_PATTERN. Lines before the first heading become the plan title and description.
 * Each heading's span becomes one CalmeVikDay whose lines are routed by section keywords, with
 * verse references taken from REFERENCE_PATTERN. Text with no heading yields a single day flagged
 * for review.
 */
package app.plan

import com.melvaza.churchos.growth.model.CalmeVikDay
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Extracts a reading plan structure from normalised plain text.
 *
 * Bilingual support (EN/BM):
 *  - Day markers : `Day 1`, `Hari 2`
 *  - Sections    : `Reflection`, `Renungan` / `Soalan`, `Prayer`, `Application`, `Aplikasi`
 *
 * No runtime AI — deterministic keyword / pattern matching only.
 */
object PlanParser {

    // "day 1", "hari 01", etc., optionally followed by title
    val DAY_PATTERN =
        Regex("^(day|hari)\\s*[:\\-.]?\\s*(\\d{1,3})\\b\\s*[:\\-.]?\\s*(.*)$", RegexOption.IGNORE_CASE)

    // Book Chapter:Verse(-Verse)  e.g. Genesis 1:1, John 3:16-18, "1 Samuel 2:1"
    val REFERENCE_PATTERN =
        Regex("\\b([1-3]\\s?[A-Z][a-zA-Z]+|[A-Z][a-zA-Z]+)\\.?\\s+(\\d{1,3}):(\\d{1,3})(\\s*[-–]\\s*(\\d{1,3}))?\\b")

    /**
     * The union of the three section groups used in parsePlan; here it only stops a section
     * heading from being taken as a day title.
     */
    val KEYWORDS = listOf(
        "reflect", "renung", "soalan",
        "prayer", "application", "doa", "aplikasi",
        "scripture", "reading", "ayat", "bacaan",
    )

    /**
     * Extracts Bible verse references as `"Book Chapter:Verse"` strings.
     */
    fun extractReferences(text: String): List<String> {
        // The set drops repeats but keeps first-seen order, so "John 3:16 ... John 3:16" yields
        // one entry.
        val refs = LinkedHashSet<String>()
        REFERENCE_PATTERN.findAll(text).forEach { refs += it.value.trim() }
        return refs.toList()
    }

    /**
     * Extracts the text of a PDF. A file that cannot be opened or parsed, or one without
     * readable text, becomes a [PdfReadException].
     */
    @Throws(PdfReadException::class, IOException::class)
    fun extractPdfText(bytes: ByteArray): String {
        // The PDF is opened with an empty password and held in main memory only. Any failure other
        // than cancellation becomes one generic PdfReadException without the original cause.
        val content = try {
            ByteArrayInputStream(bytes).use { stream ->
                PDDocument.load(stream, "", MemoryUsageSetting.setupMainMemoryOnly()).use { doc -> PDFTextStripper().getText(doc) }
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancellation is not reported as an
            // unreadable PDF.
            throw e
        } catch (e: Exception) {
            throw PdfReadException("Unable to open this PDF.")
        }
        if (content.isBlank()) {
            throw PdfReadException(
                "No readable text was found in this PDF. Scanned/image-only PDFs are not supported yet.",
            )
        }
        return content
    }

    fun parsePlan(content: String, importTitle: String): ExtractedPlan {
        // Lines are trimmed and blank ones dropped, so Marker.lineIndex counts only non-empty
        // lines, not lines of the original text.
        val lines = content.replace("\r\n", "\n").split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        val markers = mutableListOf<Marker>()
        lines.forEachIndexed { idx, line ->
            DAY_PATTERN.find(line)?.let { m ->
                val num = m.groupValues[2].toIntOrNull() ?: (markers.size + 1)
                // Example: "Hari 02 - Kasih" gives dayNumber 2 and trailingTitle "Kasih". Any line
                // that starts with a day word and a number counts, so "Day 3 of fasting" is a
                // heading titled "of fasting".
                markers += Marker(idx, num, m.groupValues[3].trim())
            }
        }

        // Without any heading, the whole trimmed text, blank lines included, becomes one day's
        // reflection, and references are searched across all of it.
        if (markers.isEmpty()) {
            return ExtractedPlan(
                title = importTitle,
                description = null,
                days = listOf(
                    CalmeVikDay(
                        id = UUID.randomUUID().toString(),
                        dayNumber = 1,
                        title = "Imported Content — Review Required",
                        scriptureReferences = extractReferences(content),
                        reflection = content.trim(),
                    ),
                ),
                requiresReview = true,
            )
        }

        // A heading at index 2 gives a two-line header: the first line is the title and the second
        // the description. A heading at index 0 keeps importTitle and a null description.
        val header = lines.subList(0, markers[0].lineIndex)
        val title = header.firstOrNull() ?: importTitle
        val description = if (header.size > 1) header.drop(1).joinToString(" ") else null

        val days = markers.mapIndexed { i, marker ->
            val end = markers.getOrNull(i + 1)?.lineIndex ?: lines.size
            // The body runs up to the next heading or the end and excludes the heading line
            // itself, so two adjacent headings give an empty body.
            val body = (if (marker.lineIndex + 1 < end) lines.subList(marker.lineIndex + 1, end) else emptyList()).toMutableList()

            var dayTitle = marker.trailingTitle
            // The first body line is promoted only when the heading had no title and that line is
            // not a section heading. Because containsKeyword rejects lines of 40 or more
            // characters, a long first line is always promoted.
            if (dayTitle.isEmpty() && body.isNotEmpty() && !body[0].containsKeyword(KEYWORDS)) {
                dayTitle = body[0]
                body.removeAt(0)
            }
            if (dayTitle.isEmpty()) dayTitle = "Day ${marker.dayNumber}"

            // References are collected after any title promotion, so a verse in a promoted title
            // line or in the heading's own text is not listed.
            val refs = extractReferences(body.joinToString("\n"))

            val reflectionLines = mutableListOf<String>()
            val questionLines = mutableListOf<String>()
            val applicationLines = mutableListOf<String>()

            // 0 is reflection, 1 is notes and 2 is prayer and application. Heading lines only
            // switch the target and are not stored. Text before any heading, or after a scripture
            // or reading heading, goes to reflection, while content under Reflection, Renungan or
            // Soalan lands in notes.
            var currentTarget = 0
            for (line in body) {
                when {
                    line.containsKeyword(listOf("reflect", "renung", "soalan")) -> { currentTarget = 1 }
                    line.containsKeyword(listOf("prayer", "application", "doa", "aplikasi")) -> { currentTarget = 2 }
                    line.containsKeyword(listOf("scripture", "reading", "ayat", "bacaan")) -> { currentTarget = 0 }
                    currentTarget == 1 -> questionLines += line
                    currentTarget == 2 -> applicationLines += line
                    else -> reflectionLines += line
                }
            }

            CalmeVikDay(
                id = UUID.randomUUID().toString(),
                dayNumber = marker.dayNumber,
                title = dayTitle,
                scriptureReferences = refs,
                reflection = reflectionLines.emptyToNull(),
                notes = questionLines.emptyToNull(),
                prayerApplication = applicationLines.emptyToNull(),
            )
        }

        return ExtractedPlan(title, description, days, requiresReview = false)
    }

    /**
     * Lines of 40 or more characters never count. Others are lowercased, stripped of edge colons,
     * dashes and spaces, then matched by prefix, so "- Prayer:" matches "prayer" and "Reading
     * plan" matches "reading".
     */
    fun String.containsKeyword(keywords: List<String>): Boolean {
        if (length >= 40) return false
        val sanitized = lowercase().trim(':', '-', ' ')
        return keywords.any { sanitized.startsWith(it) }
    }

    /**
     * Empty sections become null rather than an empty string; the rest are joined with newlines.
     */
    private fun List<String>.emptyToNull(): String? =
        if (isEmpty()) null else joinToString("\n")
}
