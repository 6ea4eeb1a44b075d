/*
 * Starts FetchPendingInvitations for the household only while loadingState is true, in the view
 * model's scope, without waiting for it to finish.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.membership.FetchPendingInvitations
import app.membership.MembershipViewModel
import kotlinx.coroutines.launch

internal suspend fun loadHouseholdEffect(viewModel: MembershipViewModel, householdId: String, loadingState: MutableState<Boolean>) {
    if (loadingState.value) { viewModel.viewModelScope.launch { FetchPendingInvitations(viewModel, householdId) } }
}
