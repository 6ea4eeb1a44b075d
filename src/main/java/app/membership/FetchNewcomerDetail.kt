/*
 * Loads one newcomer by id into the view model, publishing the record and its permission flags
 * from the response. The status flag is raised for the whole call and lowered in finally, so it
 * clears after success, failure or cancellation.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun FetchNewcomerDetail(viewModel: MembershipViewModel, newcomerId: String) {
                viewModel.statusFlow.value = true
                viewModel.errorTextFlow.value = null
                // Convert permission is cleared first, so it stays off unless this load succeeds.
                viewModel.canConvertNewcomerFlow.value = false

                try {
                    when (val result = viewModel.repository.getNewcomer(newcomerId)) {
                        is APIResult.Success -> {
                            val response = result.data
                            viewModel.selectedNewcomerFlow.value = response.newcomer
                            // Permission flags missing from the response count as false.
                            viewModel.canEditNewcomerFlow.value = response.canManage ?: false
                            viewModel.canDeleteNewcomerFlow.value = response.canFollowUp ?: false
                            viewModel.canConvertNewcomerFlow.value = response.canConvert ?: false
                        }
                        is APIResult.Error -> {
                            // Only an Error result sets errorText; other non-success results leave
                            // it null and keep the previously selected newcomer.
                            viewModel.errorTextFlow.value = result.message
                        }
                        else -> Unit
                    }
                } catch (throwable: Exception) {
                    // Cancellation is rethrown so the coroutine stops.
                    if (throwable is CancellationException) throw throwable
                    viewModel.errorTextFlow.value = throwable.message ?: "Failed to load newcomer"
                } finally {
                    viewModel.statusFlow.value = false
                }
            }
