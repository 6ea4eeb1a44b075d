/*
 * Serializable pair of an id and a label for one care request kind.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class CareRequestKindOption(
    val id: String,
    val label: String,
)
