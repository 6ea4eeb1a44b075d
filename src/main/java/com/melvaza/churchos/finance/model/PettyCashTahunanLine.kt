package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Baris di daftar Tahunan petty cash, beserta daftar pengajuannya ([requests]).
 */
@Serializable
data class PettyCashTahunanLine(
    val id: String,
    val code: String = "",
    val name: String = "",
    val departmentName: String? = null,
    val officer: Boolean = false,
    val ownerRole: String? = null,
    val allocation: Double = 0.0,
    val used: Double = 0.0,
    val waiting: Double = 0.0,
    val returned: Double = 0.0,
    val left: Double = 0.0,
    val over: Boolean = false,
    val canRequest: Boolean = false,
    val requestUnitId: String? = null,
    val requests: List<PettyCashTahunanRequestRow> = emptyList(),
)
