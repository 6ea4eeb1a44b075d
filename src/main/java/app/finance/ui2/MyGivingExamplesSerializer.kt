/*
 * Three example strings, for tithe, offering and fund, all required when decoding.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.MyGivingData.Examples")
data class GivingExamples(
    val tithe: String,
    val offering: String,
    val fund: String
)
