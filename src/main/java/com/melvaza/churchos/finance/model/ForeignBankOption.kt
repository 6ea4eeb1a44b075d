/*
 * Holds an id and a name as strings, serializable with kotlinx.serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignBankOption(
    val id: String,
    val name: String
)
