package app.campaign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CampaignRepository
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.reach.model.CreateCampaignRequest
import com.melvaza.churchos.reach.model.MissionDepartment
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A campaign as the Reach screens list it. */
typealias CampaignDto = OutreachCampaignRecord

class CampaignViewModel(
    private val repository: CampaignRepository
) : ViewModel() {

    private val _campaigns = MutableStateFlow<List<CampaignDto>>(emptyList())
    val campaigns: StateFlow<List<CampaignDto>> = _campaigns.asStateFlow()

    private val _missionDepartment = MutableStateFlow<MissionDepartment?>(null)
    val missionDepartment: StateFlow<MissionDepartment?> = _missionDepartment.asStateFlow()

    private val _canManage = MutableStateFlow(false)
    val canManage: StateFlow<Boolean> = _canManage.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _errorCode = MutableStateFlow<Int?>(null)
    val errorCode: StateFlow<Int?> = _errorCode.asStateFlow()

    /**
     * Returns at once. Results arrive later through the state flows.
     */
    fun loadOverview() {
        viewModelScope.launch {
            _loading.value = true
            // Both error flows are cleared so a message from an earlier failure doesn't outlive a
            // fresh attempt.
            _error.value = null
            _errorCode.value = null

            when (val result = repository.getOutreachOverview()) {
                is APIResult.Success -> {
                    val overview = result.data
                    // On any failure the previous campaigns, department and canManage stay as they
                    // were.
                    _campaigns.value = overview.campaigns
                    _missionDepartment.value = overview.missionDepartment
                    _canManage.value = overview.canManage
                }
                is APIResult.Error -> {
                    _error.value = result.message
                    _errorCode.value = result.code
                }
                is APIResult.NetworkError -> {
                    // errorCode stays null here. Only Error and Unauthorized set a code.
                    _error.value = "Unable to reach Lumenfold. Check your connection and try again."
                }
                is APIResult.Unauthorized -> {
                    _error.value = "Your session has expired. Please sign in again."
                    _errorCode.value = 401
                }
            }

            _loading.value = false
        }
    }

    // The names and forms the Reach screens use.
    val isLoading: StateFlow<Boolean> get() = loading

    fun load() = loadOverview()

    fun createCampaign(
        title: String,
        campaignType: String,
        location: String,
        startDate: String,
        endDate: String,
        status: String,
        summary: String,
        goalNotes: String,
    ) = createCampaign(CreateCampaignRequest(title, campaignType, location, startDate, endDate, status, summary, goalNotes)) {}

    fun closeCampaign(campaignId: String, onComplete: (Boolean) -> Unit = {}) = updateCampaign(campaignId, "completed", onComplete)

    fun updateCampaignStatus(campaign: OutreachCampaignRecord, status: String, onComplete: (Boolean) -> Unit) =
        updateCampaign(campaign.id, status, onComplete)

    fun createCampaign(
        request: CreateCampaignRequest,
        onComplete: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _submitting.value = true
            // errorCode is not reset, so a code from an earlier load can sit beside this message.
            _error.value = null

            when (val result = repository.createCampaign(request)) {
                is APIResult.Success -> {
                    // loadOverview launches its own coroutine, so onComplete(true) runs before the
                    // refreshed list arrives.
                    loadOverview()
                    onComplete(true)
                }
                is APIResult.Error -> {
                    _error.value = result.message
                    onComplete(false)
                }
                else -> {
                    _error.value = "Unable to create campaign."
                    onComplete(false)
                }
            }

            // Cleared after onComplete, so the callback still sees submitting as true.
            _submitting.value = false
        }
    }

    fun updateCampaign(campaignId: String, name: String, onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            _submitting.value = true

            // Unlike createCampaign, the old error isn't cleared first, and non-Error failures set
            // no message.
            when (val result = repository.updateCampaign(campaignId, name)) {
                is APIResult.Success -> {
                    loadOverview()
                    onComplete(true)
                }
                is APIResult.Error -> {
                    _error.value = result.message
                    onComplete(false)
                }
                else -> {
                    onComplete(false)
                }
            }

            _submitting.value = false
        }
    }

}
