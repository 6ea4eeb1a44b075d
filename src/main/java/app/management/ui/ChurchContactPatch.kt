/*
 * Serializable pair of contact values, email and phone, both required and non-null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchContactPatch(val email: String, val phone: String)
