/*
 * Marks an account as verified by passing the fixed status "verified" and the current form state
 * to submitStatus, with a callback that stores any updated form state in statusState.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

class AccountVerifyLoader(
    private val statusState: MutableState<StatusFormState>,
    private val repository: FinanceApi,
    private val accountId: String,
    private val context: Context,
) {
    suspend fun verify() {
        submitStatus(
            repository,
            accountId,
            context,
            "verified",
            statusState.value,
        ) { updated -> statusState.value = updated }
    }
}
