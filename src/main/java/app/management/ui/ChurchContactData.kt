/*
 * Serializable contact record; JSON that omits a field decodes to an empty name or null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class ChurchContactData(
    val name: String = "",
    val email: String? = null,
    val phone: String? = null,
    val unchanged: Boolean? = null,
)
