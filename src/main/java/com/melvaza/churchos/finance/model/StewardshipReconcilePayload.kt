/*
 * Serializable wrapper for a list of giving-to-bank-transaction links; the list has no default.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipReconcilePayload(
    val links: List<StewardshipReconcileLink>,
)
