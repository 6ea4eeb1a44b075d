/*
 * Serializable member-and-church pair; decoding fails when either field is absent.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val member: RegisteredMember,
    val church: RegisteredChurch
)
