package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApAbm(
    val abm1: Abm1Block = Abm1Block(),
    val abm2: Abm2Block = Abm2Block()
) {
    /**
     * Amounts are whole cents; defaults let absent fields decode as empty or zero.
     */
    @Serializable
    data class Abm2Block(
        val rows: List<Abm2Row> = emptyList(),
        val currentCents: Long = 0L,
        val proposedCents: Long = 0L
    )

    /**
     * lineId and title have no defaults, so decoding a row without either fails.
     */
    @Serializable
    data class Abm2Row(
        val lineId: String,
        val title: String,
        val justification: String? = null,
        val code: String? = null,
        val currentCents: Long = 0L,
        val proposedCents: Long = 0L
    )
}
