package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** bd used : montant dépensé + % de la bd précédente. */
@Serializable
data class BdUsed(
    val cents: Long = 0,
    val asOf: String? = null,            // date des données
    val percentOfPrevious: Double? = null,
)
