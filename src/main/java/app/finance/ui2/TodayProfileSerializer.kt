/*
 * Defaults to 100 percent with nothing missing; the explicit serial name fixes its serialized
 * identity.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.TodayProfile")
public data class TodayProfile(
    val percent: Int = 100,
    val missing: List<String> = emptyList(),
)
