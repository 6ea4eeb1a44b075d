/*
 * Calls loadHeadquartersShare with the client, referral code and both share states only when
 * enabled is true. Otherwise it returns at once and makes no call.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient

suspend fun conditionalSyncTask(
    enabled: MutableState<Boolean>,
    apiClient: APIClient,
    referralCode: MutableState<String>,
    primaryShareBps: MutableState<Int>,
    secondaryShareBps: MutableState<Int>
) {
    if (!enabled.value) return
    loadHeadquartersShare(
        apiClient = apiClient,
        referralCode = referralCode,
        primaryShareBps = primaryShareBps,
        secondaryShareBps = secondaryShareBps
    )
}
