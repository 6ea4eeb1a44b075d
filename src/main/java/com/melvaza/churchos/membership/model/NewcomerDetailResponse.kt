/*
 * Pairs one newcomer record with three permission flags, each of which is false when omitted
 * during decoding.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerDetailResponse(
    val newcomer: NewcomerDetailRecord,
    val canManage: Boolean? = false,
    val canFollowUp: Boolean? = false,
    val canConvert: Boolean? = false,
)
