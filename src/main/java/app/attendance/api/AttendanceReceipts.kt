package app.attendance.api

import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// The session receipt that the session screen's receipt panel (AttendanceUi.kt) shows, downloads
// and sends. The code names no paths for it; these are the ones chosen:
// GET /api/attendance/{id}/receipt ({"summary", "url"}), GET /api/attendance/receipts/{receipt}
// ({"url"}) and POST /api/attendance/receipts/send ({"url"}).

private suspend fun AttendanceApi.receiptField(path: String, field: String): APIResult<String> =
    when (val result = client.executeRaw(path, "GET", null, true)) {
        is APIResult.Success -> runCatching {
            APIResult.Success(client.json.parseToJsonElement(result.data).jsonObject[field]?.jsonPrimitive?.content.orEmpty())
        }.getOrElse { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }

/** The receipt's summary text for the session [sessionId]. */
suspend fun AttendanceApi.receiptSummary(sessionId: String): APIResult<String> =
    receiptField("/api/attendance/$sessionId/receipt", "summary")

/** A fresh link to the receipt's PDF. */
suspend fun AttendanceApi.receiptLink(receipt: String): APIResult<String> =
    receiptField("/api/attendance/receipts/${java.net.URLEncoder.encode(receipt, "UTF-8")}", "url")

/** Sends the receipt's link to the member; null when it was sent, else the failure text. */
suspend fun AttendanceApi.sendReceiptLink(link: String): String? {
    val body = client.json.encodeToString(JsonObject.serializer(), JsonObject(mapOf("url" to kotlinx.serialization.json.JsonPrimitive(link))))
    return when (val result = client.executeRaw("/api/attendance/receipts/send", "POST", body, true)) {
        is APIResult.Success -> null
        is APIResult.Error -> result.message
        else -> client.somethingWentWrong()
    }
}
