/*
 * Serializable wrapper carrying only a string id, with no other fields.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedWithdrawalResponse(val id: String)
