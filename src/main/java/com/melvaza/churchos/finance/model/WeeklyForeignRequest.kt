package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Identifies a row of a weekly report together with an account. */
@Serializable
data class WeeklyForeignRequest(
    val reportId: String,
    val row: Int,
    val accountId: String,
)
