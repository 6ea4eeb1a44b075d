/*
 * Serializable add payload where section and perkara are required, and the four other fields
 * default to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class AturcaraTemplateAddPayload(
    val section: String,
    val time: String? = null,
    val perkara: String,
    val pic: String? = null,
    val suasanaLampu: String? = null,
    val catatan: String? = null,
)
