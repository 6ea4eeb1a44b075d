/*
 * Grants or revokes church-admin status for a member and reloads reviews on success; server errors
 * go to actionError, and other failures are ignored.
 */
package app.management2

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

fun LeadershipViewModel.setChurchAdmin(memberId: String, isChurchAdmin: Boolean) {
    viewModelScope.launch {
        when (val result = repository.setChurchAdmin(memberId, isChurchAdmin)) {
            is APIResult.Success -> loadReviews()
            is APIResult.Error -> actionError.value = result.message
            else -> Unit
        }
    }
}
