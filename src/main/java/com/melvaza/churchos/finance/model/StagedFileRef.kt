package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** A staged file referenced by token, with an optional file name. */
@Serializable
data class StagedFileRef(
    val token: String,
    val fileName: String? = null,
)
