/*
 * Serializable request body naming a new stewardship config, with an optional description and
 * duplicate-confirmation flag.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipConfigCreatePayload(
    val name: String,
    val description: String? = null,
    val confirmDuplicate: Boolean? = null,
)
