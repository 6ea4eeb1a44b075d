/*
 * Serializable reply to a dana action, in which every field is optional and defaults to null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class DanaActionResponse(
    val ok: Boolean? = null,
    val copiedAllowNegative: Boolean? = null,
    val negativeLeftForBendahari: Boolean? = null
)
