/*
 * Serializable reply with an optional id that decodes as null when the field is missing.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMemberAccountResponse(
    val id: String? = null
)
