/*
 * Optional phone and emergency-contact fields, serialized under an explicit serial name instead of
 * this package's class name.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.ProfileSetupBody")
data class ProfileSetupBody(
    val phone: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null,
)
