/*
 * Saves three profile values for one member with a PATCH to that member's endpoint and reports the
 * result through a callback or an error state. The values are wrapped in ProfileSetupBody and
 * encoded with TodayCache.JSON, while the reply is decoded with the API client's own JSON
 * instance. The saving flag covers the request, and errorState is only ever set here, never reset.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.Member
import com.melvaza.churchos.membership.model.OkResponse
import kotlinx.coroutines.CoroutineScope
import com.melvaza.churchos.R

internal class MemberUpdater(private val sessionViewModel: SessionViewModel, private val member: Member, private val firstValue: String, private val secondValue: String, private val thirdValue: String, private val onSaved: () -> Unit, private val context: Context, private val savingState: MutableState<Boolean>, private val errorState: MutableState<String?>) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val saving = savingState
        saving.value = true
        val client: APIClient = sessionViewModel.apiClient
        // The id is appended as it is, so id 42 gives "/api/members/42".
        val url = "/api/members/" + member.id
        val json = TodayCache.JSON
        // ProfileSetupBody takes the three values by position, so swapping constructor arguments
        // swaps the fields in the request.
        val payload = ProfileSetupBody(firstValue, secondValue, thirdValue)
        val json1 = TodayCache.JSON
        json1.serializersModule
        val body = json1.encodeToString(ProfileSetupBody.serializer(), payload)
        val raw: APIResult<String> = client.executeRaw(url, "PATCH", body, true, false, null, null, emptyMap())
        // The reply must decode as OkResponse. A decode failure is reported as a failure
        // even though the PATCH itself returned success.
        val parsed: APIResult<*> = if (raw is APIResult.Success) {
            try {
                val responseText = (raw as APIResult.Success<String>).data
                val json3 = client.json
                json3.serializersModule
                val result = json3.decodeFromString(OkResponse.serializer(), responseText)
                APIResult.Success(result)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        } else if (raw is APIResult.Error || raw is APIResult.NetworkError || raw is APIResult.Unauthorized) {
            raw
        } else {
            throw NoWhenBranchMatchedException()
        }
        // The flag is lowered before onSaved runs, so the callback already sees saving as false.
        saving.value = false
        if (parsed is APIResult.Success<*>) {
            onSaved()
        } else {
            // Every failure, whatever its cause or message, shows this one localized string.
            errorState.value = context.getString(R.string.txt_invoke_461)
        }
    }
}
