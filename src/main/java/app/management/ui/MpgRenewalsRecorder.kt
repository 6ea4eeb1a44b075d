package app.management.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Records the MPG's renewal of these members (POST /api/membership-renewals/decide-bulk) with the
 * note given; throws with the server's message when the request fails, as RenewalsScreen expects.
 */
suspend fun APIClient.recordMpgRenewals(memberIds: List<String>, note: String) {
    val body = buildJsonObject {
        putJsonArray("memberIds") { memberIds.forEach { add(JsonPrimitive(it)) } }
        put("note", note)
    }.toString()
    when (val result = executeRaw("/api/membership-renewals/decide-bulk", "POST", body)) {
        is APIResult.Success -> Unit
        is APIResult.Error -> throw IllegalStateException(result.message)
        else -> throw IllegalStateException(somethingWentWrong())
    }
}
