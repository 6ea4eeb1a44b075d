package com.melvaza.churchos.ministry.model

import kotlinx.serialization.json.Json

/**
 * Pure parser for the structured [ProgrammeTable] JSON.
 *
 * Returns null if the input is null, blank, does not start with "{", has no
 * columns, has no day with non-blank cell content, or fails to decode.
 */
object ProgrammeParser {

    private val json = Json {
        // Unknown keys are skipped rather than failing the decode.
        ignoreUnknownKeys = true
    }

    fun parse(raw: String?): ProgrammeTable? {
        val trimmed = raw?.trim().orEmpty()
        // Input not starting with "{", such as an array or plain text, skips decoding.
        if (trimmed.isEmpty() || !trimmed.startsWith("{")) return null

        return try {
            val decoded = json.decodeFromString<ProgrammeTable>(trimmed)
            // Reject documents that have no columns.
            if (decoded.columns.isEmpty()) {
                null
            } else {
                // Discard days that have no non-blank cell content.
                val cleanedDays = decoded.days.filter { day ->
                    day.rows.any { row -> row.cells.values.any { it.trim().isNotEmpty() } }
                }
                if (cleanedDays.isEmpty()) null else decoded.copy(days = cleanedDays)
            }
        } catch (e: Exception) {
            // Any decode failure returns null, so malformed JSON looks the same to callers as
            // blank input.
            null
        }
    }
}
