/*
 * Serializable data class holding only one string id field.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedClaimResponse(val id: String)
