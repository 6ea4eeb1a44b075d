package app.finance.ui

import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import attendance.model.CardTokenResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the card token, if an API is available, and stores it in [token] on success.
 */
class LoadCardTokenJob(
    private val api: AttendanceApi?,
    private val token: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * With a null api nothing is fetched, and any result other than Success leaves token as it
     * was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = api?.getCardToken()
        if (result is APIResult.Success) {
            token.value = (result.data as CardTokenResponse).payload
        }
    }
}
