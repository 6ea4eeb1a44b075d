/*
 * Records a visit for a newcomer and reports the outcome to callback as a Boolean. Any non-Success
 * result or thrown exception reports false.
 */
package app.membership

import com.melvaza.churchos.membership.model.NewcomerVisitPayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun LogNewcomerVisit(
    viewModel: MembershipViewModel,
    visitDate: String,
    eventLabel: String,
    notes: String?,
    newcomerId: String,
    callback: (Boolean) -> Unit
) {
        try {
            val response =
                viewModel.repository.addNewcomerVisit(
                    newcomerId,
                    NewcomerVisitPayload(visitDate, eventLabel, notes)
                )

            if (response is APIResult.Success) {
                // The newcomer's record reloads before the caller hears of success.
                viewModel.loadNewcomerDetail(newcomerId)
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callback.invoke(false)
        }
    }
