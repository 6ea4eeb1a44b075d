/*
 * Serializable payload with one required Int year, having no default.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchThemePublishPayload(
    val year: Int
)
