package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * A missing progress gets a default CalmeVikProgress; a missing canManage is false, but an
 * explicit null stays null.
 */
@Serializable
data class CalmeVikDetailResponse(
    val plan: CalmeVikDetail,
    val progress: CalmeVikProgress = CalmeVikProgress(),
    val canManage: Boolean? = false,
)
