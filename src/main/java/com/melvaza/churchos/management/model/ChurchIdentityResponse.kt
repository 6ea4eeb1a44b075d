package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Church identity as returned by the backend, with the active and all annual themes.
 */
@Serializable
data class ChurchIdentityResponse(
    val identity: ChurchIdentityRecord = ChurchIdentityRecord(),
    val activeTheme: ChurchAnnualTheme? = null,
    val themes: List<ChurchAnnualTheme> = emptyList(),
    val canManage: Boolean = false
)
