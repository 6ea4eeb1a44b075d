/*
 * Launches retryLocation on the view model's own viewModelScope rather than the passed scope, so
 * the work is cancelled when that ViewModel is cleared.
 */
package app.attendance

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.attendance2.retryLocation
import app.attendance2.LocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupCoroutine(
    val viewModel: LocationViewModel,
    val appContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // invoke returns right after launch, without waiting for retryLocation.
        viewModel.viewModelScope.launch { retryLocation(viewModel, appContext) }
    }
}
