/*
 * Fetches the members that can be assigned in a unit, keeps only usable ones in name order, and
 * publishes them to caller-owned Compose state, or publishes an empty list plus an error message
 * on failure.
 */
package ministry.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import java.net.URLEncoder

internal suspend fun loadAssignableMembers(
    client: APIClient,
    unitId: String,
    errorContext: String,
    members: MutableState<List<TeamAssignableMember>?>,
    loadError: MutableState<String?>,
) {
    // The raw call returns undecoded text. The when decodes a success and passes every failure
    // variant through unchanged. unitId is URL-encoded so characters such as & or spaces cannot
    // break the query string.
    val result = when (
        val raw = client.executeRaw(
            "/api/members?assignable=1&unitId=${URLEncoder.encode(unitId, "UTF-8")}",
            "GET",
            null,
            true,
            false,
            null,
            null,
            emptyMap(),
        )
    ) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(TeamAssignableMembersResponse.serializer(), raw.data))
        } catch (_: Exception) {
            // A decode failure becomes a generic Error, so malformed JSON takes the error path
            // instead of throwing out of this function.
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    if (result is APIResult.Success) {
        // Pending and inactive members are removed and the rest are sorted case-insensitively, so
        // "bob" comes before "Carl".
        members.value = result.data.members
            .filterNot { it.status == "pending" || it.status == "inactive" }
            .sortedBy { it.name.lowercase() }
    } else {
        // On failure the list is set to empty rather than left null, and loadError is filled. On
        // success loadError is not touched.
        members.value = emptyList()
        loadError.value = errorMessage(result, errorContext)
    }
}
