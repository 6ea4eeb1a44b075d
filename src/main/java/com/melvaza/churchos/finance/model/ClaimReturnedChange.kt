package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** One recorded change on a claim: its kind, when it happened and an optional file name. */
@Serializable
data class ClaimReturnedChange(
    val kind: String = "",
    val at: String = "",
    val fileName: String? = null,
)
