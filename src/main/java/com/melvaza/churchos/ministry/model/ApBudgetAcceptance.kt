/*
 * Serializable record naming a budget's acceptor, defaulting to "bendahari", with two flags
 * describing the viewer.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApBudgetAcceptance(
    val acceptor: String = "bendahari",
    val viewerIsAcceptor: Boolean = false,
    val preparedByViewer: Boolean = false,
)
