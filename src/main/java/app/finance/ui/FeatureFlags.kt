package app.finance.ui

import com.melvaza.churchos.network.ChurchPlanInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The church plan from the signed-in profile (SessionViewModel sets it). A feature is enabled
 * unless the plan lists it among its locked features.
 */
object FeatureFlags {
    val plan = MutableStateFlow<ChurchPlanInfo?>(null)

    fun isEnabled(feature: String): Boolean = plan.value?.lockedFeatures?.contains(feature) != true
}
