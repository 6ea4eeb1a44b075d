/*
 * Fetches the membership journey, the user's household and the pending-approvals feed in that
 * order, each awaited before the next starts. Each decoded response is written into the Compose
 * state holder passed for it. loadingState is raised before the first request and lowered after
 * the third. A failed request or an undecodable body leaves the membership and household states at
 * their previous values. The approvals result always sets the count and the approvals flag,
 * whatever the outcome.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.membership.model.HouseholdMineResponse
import com.melvaza.churchos.membership.model.MembershipJourneyResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun dashboardLoad(
    holder: SessionViewModel,
    loadingState: MutableState<Boolean>,
    membershipState: MutableState<MembershipJourneyResponse?>,
    householdState: MutableState<HouseholdMineResponse?>,
    pendingCountState: MutableIntState,
    renewalsDueState: MutableIntState,
    approvalsLoadingState: MutableState<Boolean>,
) {
    val client = holder.apiClient
    loadingState.value = true

    // Only a Success result whose body decodes changes membershipState. Every other outcome falls
    // through to Unit and keeps whatever was shown before.
    when (val resultMembership = client.executeRaw("/api/membership-journey", "GET", null, true, false, null, null, emptyMap())) {
        is APIResult.Success -> {
            // Decoding sits in a try so malformed JSON becomes an Error instead of escaping the
            // coroutine and leaving loadingState stuck at true.
            val parsed = try {
                APIResult.Success(
                    client.json.decodeFromString(
                        MembershipJourneyResponse.serializer(),
                        resultMembership.data,
                    ),
                )
            } catch (_: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            if (parsed is APIResult.Success) membershipState.value = parsed.data
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> Unit
    }

    // This follows the same keep-previous-on-failure rule as the membership request, applied to
    // householdState.
    when (val resultHousehold = client.executeRaw("/api/households/mine", "GET", null, true, false, null, null, emptyMap())) {
        is APIResult.Success -> {
            val parsed = try {
                APIResult.Success(
                    client.json.decodeFromString(
                        HouseholdMineResponse.serializer(),
                        resultHousehold.data,
                    ),
                )
            } catch (_: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            if (parsed is APIResult.Success) householdState.value = parsed.data
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> Unit
    }

    when (val resultPending = client.executeRaw("/api/approvals/pending", "GET", null, true, false, null, null, emptyMap())) {
        is APIResult.Success -> {
            val parsed = try {
                APIResult.Success(
                    client.json.decodeFromString(
                        PendingApprovalsFeedResponse.serializer(),
                        resultPending.data,
                    ),
                )
            } catch (_: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            if (parsed is APIResult.Success) {
                val fb = parsed.data
                // The server's "all" count is preferred over the list length. For example, counts
                // {"all": 7} with 3 items gives 7, while empty counts with 3 items gives 3.
                pendingCountState.intValue = fb.counts["all"] ?: fb.items.size
                // renewalsDueState is only written here, so every failure path leaves it
                // unchanged.
                renewalsDueState.intValue = fb.membershipRenewalsDue
                approvalsLoadingState.value = true
            } else if (parsed is APIResult.Error &&
                parsed.message.contains("access restricted", ignoreCase = true)
            ) {
                // A decode failure takes this branch only if the somethingWentWrong message
                // contains the phrase.
                approvalsLoadingState.value = false
                pendingCountState.intValue = 0
            } else {
                // approvalsLoadingState ends true in every outcome except an "access restricted"
                // message, and the count is zeroed on every non-success.
                approvalsLoadingState.value = true
                pendingCountState.intValue = 0
            }
        }
        is APIResult.Error -> {
            // A restricted-access error means the user may not see approvals at all
            if (resultPending.message.contains("access restricted", ignoreCase = true)) {
                approvalsLoadingState.value = false
                pendingCountState.intValue = 0
            } else {
                approvalsLoadingState.value = true
                pendingCountState.intValue = 0
            }
        }
        is APIResult.NetworkError, is APIResult.Unauthorized -> {
            // Network and unauthorized failures are handled like a non-restricted error.
            approvalsLoadingState.value = true
            pendingCountState.intValue = 0
        }
    }

    loadingState.value = false
}
