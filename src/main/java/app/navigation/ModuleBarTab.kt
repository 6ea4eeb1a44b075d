package app.navigation

import U0.f_2

/**
 * Data for one module bar tab. The badge may be null.
 */
data class ModuleBarTab(
    val id: String,
    val label: String,
    val icon: f_2,
    val badge: String?,
)
