/*
 * Renders one permission section with a section-level tri-state checkbox and, when grouped, a
 * per-module breakdown with module checkboxes, per-action checkboxes and a scope picker for each
 * selected action. Every selection edit writes to the single map in assignmentsState, keyed by
 * permission id with the chosen scope as value, so a change made at any level shows up at the
 * other levels on the next recomposition. The section toggle edits expandedKeys under keyPrefix,
 * while module expansion lives in allowedKeys under "keyPrefix.module". The section's selection
 * state and count come from the caller, whereas each module's state is computed here from the map.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.localizedText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.PermissionRegistry
import com.melvaza.churchos.management.model.RegistryPermission

@Composable
private fun PermissionSectionContent(
    grouped: Boolean,
    permissions: List<RegistryPermission>,
    keyPrefix: String,
    selectionState: ToggleableState,
    assignmentsState: MutableState<Map<String, String>>,
    enabled: Boolean,
    expandedKeys: MutableState<Set<String>>,
    selectedCount: Int,
    filterQuery: String,
    allowedKeys: MutableState<Set<String>>,
    registry: PermissionRegistry,
    useMsLabel: Boolean
) {
    Column(modifier = Modifier.padding(ThemeSpacing.contentPadding), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // grouped serves as the current expanded flag for this toggle: true removes keyPrefix
            // from expandedKeys and false adds it.
            IconButton(onClick = { expandedKeys.value = if (grouped) expandedKeys.value - keyPrefix else expandedKeys.value + keyPrefix }) { Text(if (grouped) "v" else ">") }
            TriStateCheckbox(state = selectionState, onClick = {
                assignmentsState.value = if (selectionState == ToggleableState.On) {
                    assignmentsState.value - permissions.map { it.id }.toSet()
                } else {
                    assignmentsState.value + permissions.filter { it.id !in assignmentsState.value }.associate { it.id to "assigned_unit" }
                }
            }, enabled = enabled)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // first() throws on an empty list, so the caller must pass at least one
                // permission; the section label comes from the first one.
                Text(text = permissions.first().solutionLabel, color = ColorTokens.getInk(), style = TextStyles.titleStyle.copy(fontWeight = FontWeight.U))
                Text(text = localizedText("$selectedCount of ${permissions.size} actions"), color = ColorTokens.getInkSoft(), style = TextStyles.counterStyle)
            }
        }
        if (grouped) {
            // groupBy keeps modules in order of first appearance and keeps input order within each
            // module, so no module list is ever empty.
            val groupedPermissions = permissions.groupBy { it.moduleKey }
            groupedPermissions.forEach { (module, modulePermissions) ->
                val moduleKey = "$keyPrefix.$module"
                // A non-blank filter shows every module expanded
                val expanded = filterQuery.isNotBlank() || moduleKey in allowedKeys.value
                // The number of this module's ids present in the map picks the state: 0 gives Off,
                // all of them gives On, and anything between gives Indeterminate, so 2 of 5 shows
                // as Indeterminate.
                val moduleSelection = when (modulePermissions.count { it.id in assignmentsState.value }) {
                    0 -> ToggleableState.Off
                    modulePermissions.size -> ToggleableState.On
                    else -> ToggleableState.Indeterminate
                }
                Row(modifier = Modifier.padding(start = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // While a filter is active, expanded is always true, so this click removes
                    // moduleKey from allowedKeys but the module stays open until the filter is
                    // cleared.
                    IconButton(onClick = { allowedKeys.value = if (expanded) allowedKeys.value - moduleKey else allowedKeys.value + moduleKey }) { Text(if (expanded) "v" else ">") }
                    TriStateCheckbox(state = moduleSelection, onClick = {
                        assignmentsState.value = if (moduleSelection == ToggleableState.On) {
                            assignmentsState.value - modulePermissions.map { it.id }.toSet()
                        } else {
                            assignmentsState.value + modulePermissions.filter { it.id !in assignmentsState.value }.associate { it.id to "assigned_unit" }
                        }
                    }, enabled = enabled)
                    Text(text = modulePermissions.first().moduleLabel, color = ColorTokens.getInk(), style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.T))
                }
                if (expanded) {
                    modulePermissions.forEach { permission ->
                        val selected = permission.id in assignmentsState.value
                        Row(modifier = Modifier.padding(start = 52.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = selected, onCheckedChange = { checked ->
                                assignmentsState.value = if (checked) {
                                    // Checking records the default "assigned_unit" scope;
                                    // unchecking drops the entry, so a scope picked earlier is
                                    // lost and comes back as the default on the next check.
                                    assignmentsState.value + (permission.id to "assigned_unit")
                                } else {
                                    assignmentsState.value - permission.id
                                }
                            }, enabled = enabled)
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                Text(text = if (useMsLabel) permission.actionLabelMs else permission.actionLabel, color = ColorTokens.getInk(), style = TextStyles.bodyStyle)
                                Text(text = permission.id, color = ColorTokens.getInkFaint(), style = TextStyles.counterStyle)
                            }
                            if (selected) {
                                // selected already means the id is a key in the map, so the
                                // fallback applies only if that lookup finds no value.
                                val selectedScope = assignmentsState.value[permission.id] ?: "assigned_unit"
                                // Only registry scope types whose key appears in the permission's
                                // supportedScopeTypes are offered, in registry order.
                                val scopes = registry.scopeTypes.filter { permission.supportedScopeTypes.contains(it.key) }
                                // Picking a scope replaces this id's value in the map, so the
                                // action stays selected with the new scope.
                                PermissionScopeSelector(selectedScope = selectedScope, scopes = scopes, useMsLabel = useMsLabel, enabled = enabled, onScopeChanged = { scope: String -> assignmentsState.value = assignmentsState.value + (permission.id to scope) })
                            }
                        }
                    }
                }
            }
        }
    }
}
