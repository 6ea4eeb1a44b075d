/*
 * Serializable record with a default for every field, so missing keys still decode; only
 * referenceNumber may be null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdMajlis(
    val meetingTitle: String = "",
    val referenceNumber: String? = null,
    val meetingDate: String = "",
    val decisionNumber: Int = 0,
)
