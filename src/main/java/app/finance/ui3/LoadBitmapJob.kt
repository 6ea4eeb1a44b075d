/*
 * Loads a bitmap through the finance API on the IO dispatcher and writes it into a Compose state,
 * so readers of bitmapState recompose with the new image.
 */
package app.finance.ui3

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBitmapJob(
    private val repo: FinanceApi,
    private val bitmapState: MutableState<Bitmap?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = bitmapState
        // A null result is stored as well and replaces any earlier bitmap.
        val result = withContext(Dispatchers.IO, LoadBitmapCoroutine(repo, null)) as Bitmap?
        val currentValue = state.value
        state.value = result
    }
}
