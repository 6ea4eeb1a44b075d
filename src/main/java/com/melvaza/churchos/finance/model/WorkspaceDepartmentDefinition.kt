/*
 * Describes a department by id, names, short name, aliases and optional parent names.
 */
package com.melvaza.churchos.finance.model

/**
 * Both parent names default to null, so a department with no parent can leave them out.
 */
data class WorkspaceDepartmentDefinition(
    val id: String,
    val name: String,
    val nameMs: String,
    val shortName: String,
    val aliases: List<String>,
    val parentName: String? = null,
    val parentNameMs: String? = null,
)
