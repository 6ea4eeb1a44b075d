package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.viewmodel.PettyCashViewModel

/**
 * While the name field is blank, fetches the member name and puts it into the
 * field if that is still blank once the result arrives.
 */
internal suspend fun fillMemberNameIfBlank(
    viewModel: PettyCashViewModel,
    memberNameInput: MutableState<Any?>,
) {
    if (!(memberNameInput.value as String).isBlank()) return
    val memberName = viewModel.repository.getPettyCashMemberName()
    // Checked again because the field may have been filled while the fetch was suspended; a null
    // name leaves the field as it is.
    if (memberName != null && (memberNameInput.value as String).isBlank()) {
        memberNameInput.value = memberName
    }
}
