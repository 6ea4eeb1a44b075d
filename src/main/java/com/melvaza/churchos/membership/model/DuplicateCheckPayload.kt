/*
 * Serializable name, phone and email for a duplicate check; each is optional and defaults to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicateCheckPayload(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null
)
