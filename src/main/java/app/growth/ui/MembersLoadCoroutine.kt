/*
 * Suspending loader that fetches the member directory from the view model's repository and, on
 * success, publishes the member list into the given Compose state.
 */
package app.growth.ui

import androidx.compose.runtime.MutableState
import app.calmevik.DevotionViewModel
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.MembersResponse
import com.melvaza.churchos.network.APIResult

class MembersLoadCoroutine(
    private val viewModel: DevotionViewModel,
    private val membersState: MutableState<List<MemberDirectoryCard>>,
) {
    suspend fun invoke() {
        val result = viewModel.repository.getMembers()
        // Any non-success result leaves the previous list in place.
        if (result is APIResult.Success) {
            membersState.value = (result.data as MembersResponse).members
        }
    }
}
