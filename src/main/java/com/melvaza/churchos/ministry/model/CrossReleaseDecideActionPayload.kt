/*
 * Serializable decision payload where action is a free-form string and note defaults to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class CrossReleaseDecideActionPayload(
    val action: String,
    val note: String? = null,
)
