/*
 * Decodes a headcount report with a kotlinx Json set up like the app's client. It checks that
 * counts missing from the JSON come back as zero and that a missing summary decodes as null. It
 * also checks that encoding and then decoding gives back an equal report.
 */
package attendance.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Decoding the headcount report the attendance screens show, as the app's client decodes it. */
class HeadcountReportTest {
    /**
     * ignoreUnknownKeys skips fields the model lacks, isLenient accepts relaxed JSON syntax, and
     * coerceInputValues turns invalid values, such as null for a non-null property, into their
     * defaults.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    @Test
    fun summariesDecodeWithAbsentCountsAsZero() {
        val report = json.decodeFromString(
            HeadcountReport.serializer(),
            """{"from":"2024-01-01","to":"2024-03-31",
               "summary":{"sundays":12,"averageTotal":84.5,"highest":120,"lowest":60},
               "previous":{"from":"2023-10-01","to":"2023-12-31","summary":{"sundays":13}}}""",
        )
        assertEquals(HeadcountSummary(15, 12, 84.5, 120, 60), report.summary)
        // The previous period gives only sundays, 13; averageTotal, highest and lowest decode as
        // 0.0, 0 and 0.
        assertEquals(HeadcountSummary(1, 13, 0.0, 0, 0), report.previous!!.summary)
        // A report with no summary object decodes with summary null rather than a summary full of
        // zeros.
        assertNull(json.decodeFromString(HeadcountReport.serializer(), """{"from":"a","to":"b"}""").summary)

        // What is written reads back the same.
        assertEquals(report, json.decodeFromString(HeadcountReport.serializer(), json.encodeToString(HeadcountReport.serializer(), report)))
    }
}
