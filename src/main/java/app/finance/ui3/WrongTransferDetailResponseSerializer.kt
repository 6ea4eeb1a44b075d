/*
 * Detail response whose fields all have defaults, so absent keys decode to them; can uses
 * WrongTransferCanSerializer.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferDetailResponse(
    val item: WrongTransferRefund = WrongTransferRefund(),
    @Serializable(with = WrongTransferCanSerializer::class)
    val can: WrongTransferCan = WrongTransferCan(),
    val candidates: List<WrongTransferCandidate> = emptyList(),
)
