/*
 * Serialized reply to a poll action; ok defaults to true when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class BudgetPollActionResponse(val ok: Boolean = true)
