/*
 * Wraps one optional id string for kotlinx.serialization; a payload without "id" decodes to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkflowCreatedStepResponse(
    val id: String? = null
)
