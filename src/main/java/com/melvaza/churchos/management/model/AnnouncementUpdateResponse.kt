/*
 * Holds the response to an announcement update; ok stays null when the field is absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementUpdateResponse(
    val ok: Boolean? = null,
)
