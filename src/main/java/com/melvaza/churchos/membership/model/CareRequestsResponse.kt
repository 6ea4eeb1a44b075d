/*
 * Serializable holder for care request records, their kind options and an inbox-management flag;
 * any field missing on decode takes its default (empty lists, false).
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
public data class CareRequestsResponse(
    val requests: List<CareRequestRecord> = emptyList(),
    val kinds: List<CareRequestKindOption> = emptyList(),
    val canManageInbox: Boolean = false,
)
