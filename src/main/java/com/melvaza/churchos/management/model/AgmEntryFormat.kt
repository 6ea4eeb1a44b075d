package com.melvaza.churchos.management.model

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import java.util.Locale

/**
 * Renders an AGM record's loosely-typed JSON payload into compact, human-readable text.
 * Object entries are listed in key order, so the same payload always reads the same way.
 */
object AgmEntryFormat {
    /** Describes [value] as text, using [yes] and [no] for boolean leaves. */
    fun describe(value: JsonElement, yes: String, no: String): String = when (value) {
        is JsonNull -> "—"
        is JsonPrimitive -> if (value.isString) {
            // A JSON string is returned as its raw content, without quotes.
            value.content
        } else {
            // Booleans are checked before numbers. Whole numbers drop the decimal part (3.0 ->
            // "3", 2.5 -> "2.5"). Anything else falls back to its raw text.
            value.booleanOrNull?.let { if (it) yes else no }
                ?: value.doubleOrNull?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
                ?: value.content
        }
        is JsonArray -> value.joinToString(", ") { it.describeItem(yes, no) }
        is JsonObject -> value.entries.sortedBy { it.key }.joinToString("; ") { with(AgmEntryFormat) { it.describeEntry(yes, no) } }
    }

    private fun JsonElement.describeItem(yes: String, no: String): CharSequence = describe(this, yes, no)

    /**
     * Nested keys are printed as they are, not passed through `label`.
     */
    private fun Map.Entry<String, JsonElement>.describeEntry(yes: String, no: String): CharSequence =
        "${key}: ${describe(value, yes, no)}"

    /**
     * A human label for an AGM record's `key`: each space-separated word is lowercased and
     * capitalised (e.g. "ELECTING treasurer" -> "Electing Treasurer").
     */
    fun label(key: String): String = key.split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
    }

    /**
     * An AGM record's [entry] JSON rendered as label/value display rows: each top-level key of a
     * JSON object on its own row, in key order; a non-object value gets a single row labelled
     * [valueLabel].
     */
    fun rows(entry: JsonElement, yes: String, no: String, valueLabel: String): List<Pair<String, String>> =
        if (entry is JsonObject) {
            // Nested values are flattened onto one line, e.g. {"b":{"y":1,"x":true}} -> row ("B",
            // "x: Yes; y: 1").
            entry.entries.sortedBy { it.key }.map { (key, value) -> label(key) to describe(value, yes, no) }
        } else {
            // Arrays, primitives and null each become a single row.
            listOf(valueLabel to describe(entry, yes, no))
        }
}
