/*
 * Fetches the AGM list and, for each AGM, its notice and reports, writing the results into Compose
 * state holders owned by the caller. Every request uses the same pattern: an authenticated GET
 * through executeRaw. A successful body is decoded, and a decode exception becomes an Error
 * carrying the client's generic message. Other results pass through as they are. Only a failed
 * list stops the load. A failed notice or reports request falls back to an empty value for that
 * year. reportSummary turns each report's JSON into one display line.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.melvaza.churchos.management.model.AgmListResponse
import com.melvaza.churchos.management.model.AgmRecord
import com.melvaza.churchos.management.model.AgmReportsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Loads the AGM list, then fetches each AGM's notice and reports keyed by year.
 * Sets [loadFailed] when the list itself cannot be loaded.
 */
suspend fun loadAgmData(
    client: APIClient,
    notices: SnapshotStateMap<Int, AgmNotice>,
    reports: SnapshotStateMap<Int, List<String>>,
    agms: MutableState<List<AgmRecord>>,
    loadFailed: MutableState<Boolean>,
) {
    // A successful response whose body does not decode as AgmListResponse becomes an Error. Error,
    // NetworkError and Unauthorized results are returned as they are.
    val listResult = when (
        val raw = client.executeRaw(
            path = "/api/governance/agm",
            method = "GET",
            body = null,
            authenticated = true,
            query = null,
            headers = emptyMap(),
        )
    ) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString<AgmListResponse>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    // Any non-success, including an undecodable body, sets loadFailed and returns before agms,
    // notices or reports are written, so whatever they held before stays.
    if (listResult !is APIResult.Success) {
        loadFailed.value = true
        return
    }
    // The list is published before the per-year requests start, so it can show while notices and
    // reports are still arriving.
    agms.value = listResult.data.agms
    // Requests run one after another, two per AGM, so 3 AGMs make 7 requests in all. Entries are
    // keyed by year, so two AGMs with the same year leave only the later one's data.
    for (agm in listResult.data.agms) {
        val noticeResult = when (
            val raw = client.executeRaw(
                path = "/api/governance/agm/${agm.year}/notice",
                method = "GET",
                body = null,
                authenticated = true,
                query = null,
                headers = emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<AgmNotice>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // A failed or undecodable notice stores a default AgmNotice() rather than leaving the key
        // out, so every listed year gets an entry.
        notices[agm.year] = (noticeResult as? APIResult.Success<AgmNotice>)?.data ?: AgmNotice()

        val reportsResult = when (
            val raw = client.executeRaw(
                path = "/api/governance/agm/${agm.year}/reports",
                method = "GET",
                body = null,
                authenticated = true,
                query = null,
                headers = emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<AgmReportsResponse>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // A failed request or a missing reports field stores an empty list; otherwise each report
        // becomes one summary string.
        reports[agm.year] = (reportsResult as? APIResult.Success<AgmReportsResponse>)?.data?.reports
            ?.map { reportSummary(it) }
            ?: emptyList()
    }
}

/** Flattens a report object into "key: value" pairs, skipping non-primitive and null values. */
internal fun reportSummary(report: JsonElement): String =
    if (report is JsonObject) {
        // For example, {"title":"Budget","pages":3,"author":null,"tags":["a"]} becomes "title:
        // Budget · pages: 3". The check on content "null" drops JSON null, and it also drops a
        // string whose text is "null".
        report.entries.mapNotNull { (key, value) ->
            (value as? JsonPrimitive)
                ?.takeIf { it.content != "null" }
                ?.let { "$key: ${it.content}" }
        }.joinToString(" \u00b7 ")
    } else if (report is JsonPrimitive) {
        // content gives the bare value without JSON quotes, so "Treasurer" shows as Treasurer.
        report.content
    } else {
        // Arrays and JSON null fall through to their JSON text form.
        report.toString()
    }
