package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

// ── Payload models ────────────────────────────────────────────────────────────

@Serializable
data class PettyCashTopUpCandidate(
    val key: String,
    val date: String = "",
    val amount: Double = 0.0,
    val description: String = ""
)
