/*
 * Serializable wrapper for classified budget lines; a missing "lines" field decodes as an empty
 * list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalBudgetLinesResponse(
    val lines: List<ClassifiedBudgetLine> = emptyList(),
)
