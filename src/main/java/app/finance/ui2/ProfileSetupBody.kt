/*
 * Each contact field may be left out on input and then stays null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSetupBody(
    val phone: String? = null,
    val emergencyContactName: String? = null,
    val emergencyContactPhone: String? = null
)
