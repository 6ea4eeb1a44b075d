/*
 * Loads the newcomer QR card into cardFlow and turns each failure kind into a user-facing message
 * in cardErrorFlow. The loading flag covers the whole call and is cleared in finally. The old
 * error is cleared first, but a card loaded earlier stays in place when a later load fails.
 */
package app.membership

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

internal suspend fun FetchQrCode(viewModel: MembershipViewModel) {
                    viewModel.cardLoadingFlow.value = true
                    viewModel.cardErrorFlow.value = null
                    try {
                        // This when names every result kind and has no else branch.
                        when (val result = viewModel.repository.getNewcomerQr()) {
                            is APIResult.Success -> viewModel.cardFlow.value = result.data
                            is APIResult.Error -> viewModel.cardErrorFlow.value = result.message
                            is APIResult.NetworkError -> viewModel.cardErrorFlow.value =
                                "Unable to reach ChapelHub. Check your connection and try again."
                            is APIResult.Unauthorized -> viewModel.cardErrorFlow.value =
                                "Your session has expired. Please sign in again."
                        }
                    } catch (e: Exception) {
                        // Cancellation propagates; other exceptions fall back to a generic message
                        // when they carry none.
                        if (e is CancellationException) throw e
                        viewModel.cardErrorFlow.value = e.message ?: "Couldn't load the QR code"
                    } finally {
                        viewModel.cardLoadingFlow.value = false
                    }
                }
