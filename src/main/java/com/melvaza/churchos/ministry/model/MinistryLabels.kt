/*
 * Serializable optional label strings; absent fields decode as null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryLabels(
    val cellGroups: String? = null,
    val cellGroupSingular: String? = null,
)
