/*
 * Holds the duplicate matches decoded from a refusal body; an absent field gives an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PossibleDuplicateBody(val matches: List<DuplicateRequestMatch> = emptyList())
