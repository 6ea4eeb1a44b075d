/*
 * Carries four serializable newcomer counts; omitted ones default to zero, but explicit nulls stay
 * null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerStats(
    val firstTimeVisitors: Int? = 0,
    val returningVisitors: Int? = 0,
    val followUpPending: Int? = 0,
    val totalNewcomers: Int? = 0
)
