/*
 * Holds one finance account's id, name and type for serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Input may omit accountType because it has a default.
 */
@Serializable
data class FinanceActivityAccount(
    val id: String,
    val name: String,
    val accountType: String = "",
)
