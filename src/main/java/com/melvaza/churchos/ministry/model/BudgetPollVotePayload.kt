/*
 * Serialized poll vote body carrying only the decision string.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class BudgetPollVotePayload(val decision: String)
