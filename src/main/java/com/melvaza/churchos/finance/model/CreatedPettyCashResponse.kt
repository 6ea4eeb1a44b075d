/*
 * Serializable result pairing a string id with an optional warning.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Because warning defaults to null, kotlinx.serialization decodes input lacking it.
 */
@Serializable
data class CreatedPettyCashResponse(
    val id: String,
    val warning: PettyCashWarning? = null
)
