/*
 * Serializable id-and-name record; nameMs may be left out of the input and then decodes as null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class DanaUnitRef(
    val id: String,
    val name: String,
    val nameMs: String? = null,
)
