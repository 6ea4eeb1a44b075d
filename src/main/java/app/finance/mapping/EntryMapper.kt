/*
 * Each function binds an id and a text up front and returns a one-argument lambda, which is later
 * applied to a list, a JSON element, a map entry or vault data.
 */
package app.finance.mapping

import com.melvaza.churchos.management.model.AgmEntryFormat
import kotlinx.serialization.json.JsonElement
import app.screens.PeribadiVaultData

// Lambdas that format entries, or replace the value of items whose id matches.
internal fun replaceTaskTitle(id: String, t: String) = { list: List<String> -> list.map { if (it == id) t else it } }

internal fun mapElement(id: String, e: String) =
    { element: JsonElement -> AgmEntryFormat.describe(element, id, e) }

internal fun describeEntry(id: String, e: String) =
    { entry: Map.Entry<String, JsonElement> -> "${entry.key}: ${AgmEntryFormat.describe(entry.value, id, e)}" }

/**
 * Every document with a matching id is renamed, and the rest pass through unchanged; with no
 * match, copy still returns new vault data.
 */
internal fun replaceDocTitle(id: String, t: String) = { p: PeribadiVaultData ->
    p.copy(documents = p.documents.map { if (it.id == id) it.copy(name = t) else it })
}
