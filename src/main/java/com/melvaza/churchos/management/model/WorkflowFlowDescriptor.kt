/*
 * Bundles five required descriptive strings; without @Serializable, kotlinx.serialization cannot
 * encode it.
 */
package com.melvaza.churchos.management.model

data class WorkflowFlowDescriptor(
    val key: String,
    val label: String,
    val module: String,
    val flowType: String,
    val description: String,
)
