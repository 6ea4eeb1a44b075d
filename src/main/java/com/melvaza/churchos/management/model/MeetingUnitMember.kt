/*
 * Serializable meeting unit member; positionName may be absent and then decodes as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingUnitMember(
    val memberId: String,
    val memberName: String,
    val positionName: String? = null
)
