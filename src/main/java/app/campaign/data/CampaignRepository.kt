package app.campaign.data

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.reach.model.CreateCampaignRequest
import com.melvaza.churchos.reach.model.CreateCampaignResponse
import com.melvaza.churchos.reach.model.OutreachOverviewResponse
import com.melvaza.churchos.reach.model.UpdateCampaignStatusRequest
import kotlinx.serialization.KSerializer

/**
 * The outreach (Reach) endpoints: the overview with the mission department and its campaigns,
 * creating a campaign and changing a campaign's status. A body that does not decode becomes the
 * client's generic error; other results pass through unchanged.
 */
class CampaignRepository(private val apiClient: APIClient) {

    suspend fun getOutreachOverview(): APIResult<OutreachOverviewResponse> =
        decode(apiClient.executeRaw("/api/outreach", "GET"), OutreachOverviewResponse.serializer())

    suspend fun createCampaign(request: CreateCampaignRequest): APIResult<CreateCampaignResponse> {
        val body = apiClient.json.encodeToString(CreateCampaignRequest.serializer(), request)
        return decode(apiClient.executeRaw("/api/outreach/campaigns", "POST", body), CreateCampaignResponse.serializer())
    }

    /** Sets the campaign's status, e.g. "active" or "completed". */
    suspend fun updateCampaign(campaignId: String, status: String): APIResult<CreateCampaignResponse> {
        val body = apiClient.json.encodeToString(UpdateCampaignStatusRequest.serializer(), UpdateCampaignStatusRequest(campaignId, status))
        return decode(apiClient.executeRaw("/api/outreach/campaigns/$campaignId", "PATCH", body), CreateCampaignResponse.serializer())
    }

    private fun <T> decode(result: APIResult<String>, serializer: KSerializer<T>): APIResult<T> = when (result) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString(serializer, result.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> APIResult.Error(result.message, result.code, result.errorCode, result.body)
        APIResult.NetworkError -> APIResult.NetworkError
        APIResult.Unauthorized -> APIResult.Unauthorized
    }
}
