/*
 * Serializable list of duplicate member matches, which decodes as empty when the field is absent.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicateCheckResponse(
    val matches: List<DuplicateMemberMatch> = emptyList(),
)
