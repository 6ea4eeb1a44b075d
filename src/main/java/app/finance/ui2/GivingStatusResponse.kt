package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * The answer of GET /api/stewardship/my-giving?check=1: whether the member has a giving code. A
 * missing field reads as no code.
 */
@Serializable
data class GivingStatusResponse(val hasCode: Boolean = false)
