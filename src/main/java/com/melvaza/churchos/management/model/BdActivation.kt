/*
 * Serializable pair of strings, at and byName; empty defaults let kotlinx decode records missing
 * either field.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdActivation(
    val at: String = "",
    val byName: String = ""
)
