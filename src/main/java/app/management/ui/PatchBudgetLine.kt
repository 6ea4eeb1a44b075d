/*
 * Sends a PATCH that sets a master budget line's budget code and annual-plan item, then turns the
 * raw response into a typed result. The JSON body is built as text and sent through the client's
 * authenticated raw executor. Only a success body is decoded into BjOk; error, network and
 * unauthorized results pass through unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Patches a master budget line's budget code and annual-plan item.
 *
 * PATCH /api/annual-planning/master-budget-lines/{lineId} { budgetCode: <code>, takwimItemId: <id|null> }
 * A null takwimItemId is sent as an explicit JSON null.
 */
public suspend fun patchBudgetLine(
    client: APIClient,
    line: BjMasterDetail.Line,
    code: String,
    takwimItemId: String?,
): APIResult<*> {
    val body = buildJsonObject {
        put("budgetCode", code)
        if (takwimItemId == null) {
            // JsonNull keeps the key in the body, for example
            // {"budgetCode":"X","takwimItemId":null}, rather than leaving it out.
            put("takwimItemId", JsonNull)
        } else {
            put("takwimItemId", takwimItemId)
        }
    }.toString()
    return when (
        val result =
            client.executeRaw(
                path = "/api/annual-planning/master-budget-lines/${line.id}",
                method = "PATCH",
                jsonBody = body,
                authenticated = true,
                contentType = null,
                headers = emptyMap(),
            )
    ) {
        is APIResult.Success ->
            try {
                APIResult.Success(client.json.decodeFromString(BjOk.serializer(), result.data))
            } catch (_: Exception) {
                // A success body that cannot be parsed as BjOk becomes an Error with the client's
                // generic message instead of throwing.
                APIResult.Error(client.somethingWentWrong())
            }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
