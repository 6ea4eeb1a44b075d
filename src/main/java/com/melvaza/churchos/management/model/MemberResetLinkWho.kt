/*
 * Serializable member record; username defaults to null when missing from input.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberResetLinkWho(
    val id: String,
    val name: String,
    val username: String? = null,
)
