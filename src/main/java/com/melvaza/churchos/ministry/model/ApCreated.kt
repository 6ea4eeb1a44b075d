package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** Id of a newly created item. */
@Serializable data class ApCreated(val id: String = "")
