/*
 * Serializable result holding a success flag, a sent count and two string lists.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input with absent keys still decodes.
 */
@Serializable
data class BjRemindResult(
    val ok: Boolean = false,
    val sent: Int = 0,
    val departments: List<String> = emptyList(),
    val alreadyToday: List<String> = emptyList(),
)
