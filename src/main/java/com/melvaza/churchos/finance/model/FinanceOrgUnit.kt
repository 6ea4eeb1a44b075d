package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Keys with defaults may be absent when decoding; a missing status becomes "active" and both money
 * flags become false.
 */
@Serializable
data class FinanceOrgUnit(
    val id: String,
    val name: String,
    val parentUnitId: String? = null,
    val status: String = "active",
    val unitType: String? = null,
    val moneyHidden: Boolean = false,
    val showSubunitsInMoney: Boolean = false,
    /**
     * Set locally, never read from or written to the serialized form; marks a unit that stands
     * for the whole church.
     */
    @Transient
    val churchLevel: Boolean = false,
)
