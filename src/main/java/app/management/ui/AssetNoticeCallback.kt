/*
 * Adapts a five-argument notice callback into a coroutine launched in the view model's scope. The
 * coroutine runs UpdateMeetingLambda and passes it a lambda that sets showDialog to false.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.LeadershipViewModel
import app.management2.UpdateMeetingLambda
import kotlinx.coroutines.launch

internal class AssetNoticeCallback(val viewModel: LeadershipViewModel, val showDialog: MutableState<Boolean>) : (String, String, Boolean, String, String?) -> Unit {
   override fun invoke(title: String, body: String, pinned: Boolean, showUntil: String, note: String?) {
      viewModel.viewModelScope.launch(
         block = UpdateMeetingLambda(viewModel, title, body, pinned, showUntil, note, { showDialog.value = false })
      )
   }
}
