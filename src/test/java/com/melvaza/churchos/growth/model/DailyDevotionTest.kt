/*
 * Checks DailyDevotion's verse rotation and its reference helpers. The rotation picks an entry
 * from a Calendar day: the first day of the year shows the first entry, and the list wraps and
 * starts again each January. The helpers split a reference into book and chapter and give the
 * Malay book name.
 */
package com.melvaza.churchos.growth.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Calendar

/** The verse of the day: which entry a date shows and how its reference reads in Malay. */
class DailyDevotionTest {
    /**
     * Calendar.set changes only the year, month and date, so the time of day stays as it is. The
     * lenient Calendar rolls a date past the month's end into the next month, so January with a
     * day of entries.size is that day of the year.
     */
    private fun day(year: Int, month: Int, date: Int) = Calendar.getInstance().apply { set(year, month, date) }

    @Test
    fun eachDateShowsItsEntryAndTheRotationRestartsEachYear() {
        val entries = DailyDevotion.entries
        assertSame(entries[0], DailyDevotion.forToday(day(2025, Calendar.JANUARY, 1)))
        assertSame(entries[entries.size - 1], DailyDevotion.forToday(day(2025, Calendar.JANUARY, entries.size)))
        assertSame(entries[0], DailyDevotion.forToday(day(2025, Calendar.JANUARY, entries.size + 1)))
        assertSame(entries[0], DailyDevotion.forToday(day(2026, Calendar.JANUARY, 1)))

        val first = entries[0]
        assertEquals("1 Corinthians 4:2", first.reference)
        assertEquals("1 Korintus 4:2", first.localizedReference(true))
        // The Malay text carries no licensed verse, so the screens fall back to the reference.
        assertNull(first.licensedQuote(true))
        assertEquals(first.english.verseText, first.licensedQuote(false))
    }

    @Test
    fun referencesSplitIntoBookAndChapter() {
        assertEquals("Romans" to 8, DailyDevotion.bookAndChapter(" Romans 8:28-39 "))
        assertEquals("1 Corinthians" to 4, DailyDevotion.bookAndChapter("1 Corinthians 4:2"))
        assertNull(DailyDevotion.bookAndChapter("Psalm23"))
        assertEquals("Mazmur 23", DailyDevotion.localizedReference("Psalm 23", true))
        assertEquals("Psalms 23", DailyDevotion.localizedReference("Psalms 23", true))
    }
}
