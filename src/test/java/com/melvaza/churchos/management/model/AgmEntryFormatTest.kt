/*
 * Checks that AgmEntryFormat.rows turns any JSON value into label and value pairs for the detail
 * rows, using the yes, no and fallback labels passed in.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** How an AGM record's loosely typed JSON reads on the record's detail rows. */
class AgmEntryFormatTest {
    @Test
    fun recordsFlattenIntoLabelledRows() {
        val entry = Json.parseToJsonElement(
            """{"votes":{"for":12,"against":2.5,"carried":true},"ELECTING treasurer":"Ana","seconders":["Ben",null,false]}""",
        )
        // Keys come out sorted and title-cased. Nested objects become sorted "key: value" parts
        // joined by semicolons, arrays are joined with commas, null shows a dash and booleans show
        // the given labels.
        assertEquals(
            listOf(
                "Electing Treasurer" to "Ana",
                "Seconders" to "Ben, —, No",
                "Votes" to "against: 2.5; carried: Yes; for: 12",
            ),
            AgmEntryFormat.rows(entry, "Yes", "No", "Value"),
        )
        // A top-level array has no key, so it takes the fallback label; 3.0 reads as 3.
        assertEquals(listOf("Value" to "3, 4"), AgmEntryFormat.rows(Json.parseToJsonElement("[3.0, 4]"), "Yes", "No", "Value"))
    }
}
