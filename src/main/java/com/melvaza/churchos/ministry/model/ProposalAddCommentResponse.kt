/*
 * Serializable wrapper carrying one ProposalComment as its sole required comment field.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalAddCommentResponse(val comment: ProposalComment)
