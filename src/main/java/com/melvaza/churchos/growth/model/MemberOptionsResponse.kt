/*
 * Serializable list of member options; missing key gives an empty list, explicit null stays null.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberOptionsResponse(
    val members: List<MemberOption>? = emptyList()
)
