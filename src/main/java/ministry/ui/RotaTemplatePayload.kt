/*
 * Serializable request naming a unit and target Sunday; seedTemplateOnly defaults to true when
 * omitted.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class RotaTemplatePayload(
    val unitId: String,
    val targetSunday: String,
    val seedTemplateOnly: Boolean = true
)
