package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** All rows for a single calendar day, optionally labelled with a date string. */
@Serializable
data class ProgrammeDay(
    val date: String? = null,
    val rows: List<ProgrammeRow> = emptyList()
)
