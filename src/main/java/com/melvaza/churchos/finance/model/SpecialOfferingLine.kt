package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** One special-offering line. */
@Serializable
data class SpecialOfferingLine(
    val id: String = "",
    /** Destination of this offering line. */
    val destination: String = "",
    val amount: String = "",
)
