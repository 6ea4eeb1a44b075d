/*
 * Serializable request body carrying only the text of a decision to add.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AddDecisionPayload(
    val text: String
)
