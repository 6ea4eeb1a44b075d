/*
 * Serializable list of workflow steps; a missing steps field decodes as an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkflowStepsResponse(val steps: List<WorkflowStepItem> = emptyList())
