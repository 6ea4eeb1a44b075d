package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.submitRequest(token: String, email: String, onResult: (Boolean) -> Unit) {
    viewModelScope.launch {
        // decidingRequestToken holds the token while the request runs and is cleared afterwards.
        decidingRequestToken.value = token
        val resolved = when (val result = repository.decideJoinRequest(token, email)) {
            is APIResult.Success -> true
            is APIResult.Error -> {
                selectedOrgUnit.value = result.message
                false
            }
            else -> {
                selectedOrgUnit.value = "Unable to reach Harborlight. Check your connection and try again."
                false
            }
        }
        // Join requests reload on every outcome, before the marker clears and onResult fires.
        loadJoinRequests()
        decidingRequestToken.value = null
        onResult(resolved)
    }
}
