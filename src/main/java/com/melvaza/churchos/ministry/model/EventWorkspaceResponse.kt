/*
 * Bundles an event workspace's messages, evaluation, rota summary and nullable permission flags
 * into one serializable response.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any of these fields still decodes.
 */
@Serializable
data class EventWorkspaceResponse(
    val messages: List<EventWorkspaceMessage> = emptyList(),
    val evaluation: EventEvaluationRecord? = null,
    val evaluationAvailable: Boolean? = null,
    val canDiscuss: Boolean? = null,
    val canEditAturcara: Boolean? = null,
    val canEvaluate: Boolean? = null,
    val rotaSummary: EventRotaSummary? = null,
)
