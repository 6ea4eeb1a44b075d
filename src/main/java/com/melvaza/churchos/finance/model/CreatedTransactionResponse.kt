/*
 * Serializable data class whose single field is a string id.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedTransactionResponse(val id: String)
