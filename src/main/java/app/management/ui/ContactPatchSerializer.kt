/*
 * Carries a serializable pair of email and phone values, both required and non-null.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchContactPatch")
data class ChurchContactPatch(val email: String, val phone: String)
