/*
 * Serializable record with a required id; created defaults to false and month to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable data class RecurringTemplateGenerated(
    val id: String,
    val created: Boolean = false,
    val month: String? = null,
)
