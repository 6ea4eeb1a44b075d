/*
 * Serializable account-match result; every field has a default, so JSON missing any key still
 * decodes, to "none", null, empty or false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StatementAccountMatchResponse(
    val confidence: String = "none",
    val suggestedAccountId: String? = null,
    val reason: String = "",
    val matches: List<StatementAccountMatch> = emptyList(),
    val canAssociate: Boolean = false
)
