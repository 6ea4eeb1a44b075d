/*
 * Holds a serializable scope: a key plus two labels, each required when decoding.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistryScope(
    val key: String,
    val label: String,
    val labelMs: String,
)
