package app.ui.church

import androidx.lifecycle.viewModelScope
import app.membership.MembershipViewModel
import app.membership.NewcomerUpdateTask
import app.ui.shared.ComposeKeysFallback
import kotlinx.coroutines.launch

class MembershipViewModelAction(
    val viewModel: MembershipViewModel,
    val id: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 2 call the view model directly on the calling thread. Any other kind launches
        // NewcomerUpdateTask in viewModelScope, which is cancelled with the view model.
        when (kind) {
            0 -> viewModel.removeHousehold(id)
            1 -> viewModel.removeMember(id)
            2 -> viewModel.loadNewcomerDetail(id)
            else -> {
                val onResult = ComposeKeysFallback(7)
                viewModel.viewModelScope.launch(
                    block = NewcomerUpdateTask(viewModel, id, onResult),
                )
            }
        }
    }
}
