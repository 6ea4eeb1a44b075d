/*
 * Join status reply. Missing fields decode as state "pending" and as a null member status and
 * church name.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.JoinStatusResponse")
data class JoinStatusResponse(
    val state: String = "pending",
    val memberStatus: String? = null,
    val churchName: String? = null
)
