package ministry.ui

import androidx.compose.runtime.MutableState
import app.ministry.MinistryViewModel
import kotlinx.coroutines.delay

// Clears the view model's error 2.5 seconds after one is shown.
private suspend fun clearErrorAfterDelay(
    viewModel: MinistryViewModel,
    errorState: MutableState<String?>,
) {
    // Waits only when an error is present, then clears the view model's error rather than
    // errorState.
    if (errorState.value != null) {
        delay(2500)
        viewModel.errorState.value = null
    }
}
