package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * Person as seen by the moderation queue: id and name.
 */
@Serializable
data class OneModerationPerson(
    val id: String,
    val name: String,
)
