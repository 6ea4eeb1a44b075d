package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Input may omit labels and plan; a missing years field fails decoding.
 */
@Serializable
data class ApAbm(
    val labels: Labels? = null,
    val years: Years,
    val plan: Plan? = null,
) {
    // ── ABM2 – New Policy / One-Off ────────────────────────────

    @Serializable
    data class Abm2(
        val newPolicy: Abm2Block,
        val oneOff: Abm2Block,
    )

}
