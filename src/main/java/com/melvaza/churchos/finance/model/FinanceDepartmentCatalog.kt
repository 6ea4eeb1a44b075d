/*
 * Builds the finance department list from organization units. build starts from the workspace's
 * configured department funds and appends active leaf units whose names they don't already cover;
 * without configured funds it falls back to fromUnits, which maps every leaf department or cell
 * group. Both paths treat a unit as a leaf when no department or cell group names it as parent,
 * and both order units by sort order, then name.
 */
package com.melvaza.churchos.finance.model

import com.melvaza.churchos.management.model.OrgUnitItem
import org.json.JSONArray
import app.finance.api.ChurchFinanceRules
import app.finance.api.WorkspaceHolder
import java.util.Locale

object FinanceDepartmentCatalog {
    /**
     * Each run of characters outside A-Z and 0-9 becomes one space, including accented letters.
     * For example, "Youth & Music  Team" becomes "YOUTH MUSIC TEAM".
     */
    fun normalizeText(value: String): String {
        return value
            .uppercase(Locale.ROOT)
            .replace(Regex("[^A-Z0-9]+"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
    }

    fun fromUnits(units: List<OrgUnitItem>): List<WorkspaceDepartmentDefinition> {
        val unitById = units.associateBy { unit -> unit.id }
        // Ids that a department or cell group names as its parent; those units are groupings and
        // are excluded below.
        val parentIds =
            units
                .filter { unit -> (unit.unitType == "department" || unit.unitType == "cell_group") && unit.parentUnitId != null }
                .mapNotNull { unit -> unit.parentUnitId }
                .toSet()
        return units
            .filter { unit -> (unit.unitType == "department" || unit.unitType == "cell_group") && unit.id !in parentIds }
            .sortedWith(compareBy<OrgUnitItem> { unit -> unit.sortOrder }.thenBy { unit -> unit.name })
            .map { unit ->
                val parent = unit.parentUnitId?.let { parentId -> unitById[parentId] }?.takeIf { candidate -> candidate.unitType == "department" }?.name
                // Null reads as no aliases, malformed JSON gives no aliases instead of failing,
                // and blank entries are dropped.
                val aliases = runCatching { JSONArray(unit.aliases ?: "[]") }.getOrNull()
                    ?.let { array -> (0 until array.length()).mapNotNull { index -> array.optString(index).takeIf { value -> value.isNotBlank() } } }
                    .orEmpty()
                WorkspaceDepartmentDefinition(
                    id = unit.id,
                    name = unit.name,
                    nameMs = unit.name,
                    // Long names are abbreviated to their initials.
                    shortName =
                        if (unit.name.length <= 18) {
                            unit.name
                        } else {
                            // For example, "Children Ministry Outreach Team" (31 characters) gives
                            // "CMOT". Empty tokens from repeated spaces add nothing.
                            unit.name.split(" ").mapNotNull { token -> token.firstOrNull() }.joinToString("").take(8)
                        },
                    aliases = listOf(unit.name) + aliases,
                    parentName = parent,
                    parentNameMs = parent,
                )
            }
    }

    fun build(
        units: List<OrgUnitItem>,
        rules: ChurchFinanceRules = WorkspaceHolder.workspace(),
    ): List<WorkspaceDepartmentDefinition> {
        val defaults = rules.departmentFunds ?: return fromUnits(units)
        val unitById = units.associateBy { it.id }
        // Names, parent names and aliases of configured departments in normalized form; a unit
        // matching any of them counts as already covered.
        val defaultNames =
            defaults
                .flatMap { definition ->
                    listOf(definition.name, definition.parentName.orEmpty(), definition.parentNameMs.orEmpty()) + definition.aliases
                }
                .filter { it.isNotEmpty() }
                .map(::normalizeText)
                .toSet()
        val parentUnitIds =
            units
                .filter { unit -> (unit.unitType == "department" || unit.unitType == "cell_group") && unit.parentUnitId != null }
                .mapNotNull { unit -> unit.parentUnitId }
                .toSet()
        // Unlike fromUnits, this path keeps only active units that have a parent.
        val orgDepartments =
            units
                .filter { unit ->
                    unit.status == "active" &&
                        (unit.unitType == "department" || unit.unitType == "cell_group") &&
                        unit.parentUnitId != null &&
                        unit.id !in parentUnitIds
                }
                .sortedWith(compareBy<OrgUnitItem> { unit -> unit.sortOrder }.thenBy { unit -> unit.name })
                .filter { unit -> normalizeText(unit.name) !in defaultNames }
                .map { unit ->
                    val parent = unit.parentUnitId?.let { parentId -> unitById[parentId] }?.takeIf { candidate -> candidate.unitType == "department" }?.name
                    WorkspaceDepartmentDefinition(
                        id = "organization-${unit.id}",
                        name = unit.name,
                        nameMs = unit.name,
                        shortName =
                            if (unit.name.length <= 18) {
                                unit.name
                            } else {
                                unit.name.split(" ").mapNotNull { token -> token.firstOrNull() }.joinToString("").take(8)
                            },
                        aliases = listOf(unit.name),
                        parentName = parent,
                        parentNameMs = parent,
                    )
                }
        // Configured departments keep their order and come first.
        return defaults + orgDepartments
    }
}
