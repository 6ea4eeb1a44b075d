/*
 * Serializable letter record whose fields all default, so absent JSON keys still decode.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class MgLetter(
    val id: String = "",
    val title: String = "",
    val reference: String? = null,
    val publishedAt: String? = null,
)
