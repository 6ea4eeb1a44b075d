package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** Minimal `{ ok: boolean }` response shape. */
@Serializable
data class MinistryOkResponse(val ok: Boolean? = null)
