/*
 * Holds one permission registry entry as a serializable value, pairing its access dimension
 * (solution, module, optional feature, action, with labels) with the scope types it supports.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only featureKey and supportedScopeTypes have defaults, so kotlinx decoding accepts input that
 * omits them; every other property is required.
 */
@Serializable
data class RegistryPermission(
    val id: String,
    // access dimension
    val solutionKey: String,
    val solutionLabel: String,
    val moduleKey: String,
    val moduleLabel: String,
    val featureKey: String? = null,
    val actionKey: String,
    val actionLabel: String,
    val actionLabelMs: String,
    val label: String,
    val displayOrder: Int,
    val scopeCapability: String,
    // scope 維度 (無則空集合)
    val supportedScopeTypes: List<String> = emptyList(),
    val category: String,
    val isSystemPermission: Boolean,
)
