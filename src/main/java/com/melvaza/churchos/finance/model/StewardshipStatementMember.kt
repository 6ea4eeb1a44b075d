/*
 * Pairs a member id with a name; both default to empty strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipStatementMember(
    val id: String = "",
    val name: String = ""
)
