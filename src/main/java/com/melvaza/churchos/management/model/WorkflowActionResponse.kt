package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Response body from a workflow action (`{ok?: Boolean, error?: String}`).
 */
@Serializable
data class WorkflowActionResponse(val ok: Boolean? = null, val error: String? = null)
