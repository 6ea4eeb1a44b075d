/*
 * A serializable wrapper whose item decodes to a default WrongTransferRefund() when it is absent.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferItemResponse(
    val item: WrongTransferRefund = WrongTransferRefund(),
)
