package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A member who signs as a **verifier** on a weekly finance record: `memberId`/`name`/`kind`/`position`
 * (with its English form `positionEn`).
 */
@Serializable
data class WeeklyVerifierSigner(
    val memberId: String,
    val name: String,
    val kind: String = "",
    val position: String = "",
    val positionEn: String = "",
)
