/*
 * Tests PlanParser, which turns extracted text into a plan with a title, a description, a review
 * flag and numbered days whose sections follow heading lines. Three tests pass text straight to
 * parsePlan, and the last checks that extractPdfText rejects bytes that are not a PDF.
 */
package app.plan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J6: a reading plan imported from a PDF's text is split into days and sections. */
class PlanParserTest {

    @Test
    fun dayMarkersInBothLanguages_splitTheTextIntoDaysWithSections() {
        // The lines before the first marker give the title (the first line) and the description
        // (the rest joined with spaces).
        val text = """
            Lent Journey
            Forty days with Jesus
            in the Gospels
            Day 1: The Call
            Scripture
            Mark 1:16-20 and John 1:35
            Reflection
            What did the call cost them?
            Prayer
            Lord, help me follow.
            Hari 2
            Jalan Salib
            Bacaan
            Luke 9:23
            Luke 9:23
        """.trimIndent()

        val plan = PlanParser.parsePlan(text, "fallback.pdf")

        assertEquals("Lent Journey", plan.title)
        assertEquals("Forty days with Jesus in the Gospels", plan.description)
        assertFalse(plan.requiresReview)
        assertEquals(listOf(1, 2), plan.days.map { it.dayNumber })
        val first = plan.days[0]
        assertEquals("The Call", first.title)
        // The Scripture body gives both the references, split at "and", and the reflection; the
        // Reflection body goes to notes and the Prayer body to prayerApplication.
        assertEquals(listOf("Mark 1:16-20", "John 1:35"), first.scriptureReferences)
        assertEquals("Mark 1:16-20 and John 1:35", first.reflection)
        assertEquals("What did the call cost them?", first.notes)
        assertEquals("Lord, help me follow.", first.prayerApplication)
        // A marker without a title takes the next line that is not a heading; references repeat once.
        val second = plan.days[1]
        assertEquals("Jalan Salib", second.title)
        assertEquals(listOf("Luke 9:23"), second.scriptureReferences)
        assertNull(second.prayerApplication)
    }

    @Test
    fun textWithoutDayMarkers_becomesOneDayFlaggedForReview() {
        // With no marker, the title falls back to the file name, the whole text becomes one day
        // and references are still found.
        val plan = PlanParser.parsePlan("Read Psalm 23:1 slowly.\n\nRest.", "Psalms.pdf")

        assertTrue(plan.requiresReview)
        assertEquals("Psalms.pdf", plan.title)
        assertEquals(1, plan.days.size)
        assertEquals(listOf("Psalm 23:1"), plan.days[0].scriptureReferences)
        assertEquals("Read Psalm 23:1 slowly.\n\nRest.", plan.days[0].reflection)
    }

    @Test
    fun aMarkerWithoutBodyOrTitle_isNamedByItsNumber_andLongLinesAreNeverHeadings() {
        val long = "Prayer is the breath of the soul, and this line is long enough to be prose."
        // Day 3 is followed at once by another marker, so it is named by its number; Day 4's only
        // line is long, is not taken as a heading and becomes the title.
        val plan = PlanParser.parsePlan("Day 3\nDay 4\n$long", "x")

        assertEquals("Day 3", plan.days[0].title)
        assertEquals(long, plan.days[1].title)
    }

    @Test(expected = PlanParseException::class)
    fun bytesThatAreNoPdf_failWithAReadableMessage() {
        // Plain text bytes must raise PlanParseException.
        PlanParser.extractPdfText("not a pdf".toByteArray())
    }
}
