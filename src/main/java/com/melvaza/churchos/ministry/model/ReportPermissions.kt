/*
 * Carries which report actions are allowed, plus the current step name, as one serializable value.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every flag defaults to false, so any flag missing from decoded input means not allowed.
 */
@Serializable
data class ReportPermissions(
    val edit: Boolean = false,
    val submit: Boolean = false,
    val decide: Boolean = false,
    val addPhoto: Boolean = false,
    val currentStepName: String? = null,
    val recall: Boolean = false,
    val discard: Boolean = false,
    val restore: Boolean = false
)
