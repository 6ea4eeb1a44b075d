package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/** Sermon list plus the requester's `canManage` flag. */
@Serializable
data class SermonsResponse(
    val sermons: List<SermonRecord> = emptyList(),
    val canManage: Boolean? = false,
)
