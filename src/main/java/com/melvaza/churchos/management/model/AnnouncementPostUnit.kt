/*
 * Serializable id and name pair; a missing name decodes as empty.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementPostUnit(
    val id: String,
    val name: String = "",
)
