/*
 * Serializable reply holding one optional ok flag, null when absent.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningPutResponse(
    val ok: Boolean? = null
)
