/*
 * Serializable activation outcome; each field has a default, so absent keys decode to false, null
 * or zero.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjActivateResult(
    val ok: Boolean = false,
    val alreadyActivated: Boolean = false,
    val activationId: String? = null,
    val financeLineCount: Int = 0
)
