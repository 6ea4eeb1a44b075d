/*
 * Serializable counts of approvals, rejections and voters; absent fields decode as zero.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceMgTally(
    val approvedCount: Int = 0,
    val rejectedCount: Int = 0,
    val voterCount: Int = 0,
)
