/*
 * Serializable wrapper around an optional budget, which stays null when the input leaves it out.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjMasterHead(
    val budget: BjMasterBudget? = null,
)
