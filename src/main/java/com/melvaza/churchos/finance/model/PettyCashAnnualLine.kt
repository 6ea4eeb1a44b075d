package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A petty cash line for one year, with its code, name, optional department and officer flag.
 */
@Serializable
data class PettyCashAnnualLine(
    val id: String,
    val code: String = "",
    val name: String = "",
    val year: Int = 0,
    val departmentName: String? = null,
    val officer: Boolean = false
)
