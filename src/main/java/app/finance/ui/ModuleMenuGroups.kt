/*
 * Renders a module's menu entries and loads the live counts shown as badges on them. Menus of up
 * to six entries are drawn flat with section headers. Longer menus become collapsible groups from
 * ModuleCatalog, and each group's badge is the sum of its items' counts. buildBadgeCounts fetches
 * approval counts and maps them onto item keys, and renderMenuGroups consumes that map, passing
 * each item its own count through LocalMenuBadgeCount. Open groups are saved in SharedPreferences
 * under "open:<moduleKey>:<selectedKey or anon>": loadOpenGroups reads that key and the toggle
 * callback writes it.
 */
@file:JvmName("ModuleMenuGroups")

package app.finance.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import badges.countOf
import badges.putCount
import badges.waitingSummary
import com.melvaza.churchos.network.APIClient
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles as TypeTokens
import app.ui.theme.ThemeSpacing as Spacing
import com.melvaza.churchos.R

// String resource ids.
private const val COUNT_LABEL = R.string.txt_count_label_1_s
private const val GROUP_COLLAPSED = R.string.txt_group_collapsed
private const val GROUP_EXPANDED = R.string.txt_group_expanded
private const val GROUP_TOGGLE = R.string.txt_group_toggle

/**
 * Preferences file holding the open-group sets, stored as comma-joined group ids, so group ids
 * must not contain commas.
 */
private const val GROUP_STATE_PREF = "com.example.menuapp.module_menu_groups"

/**
 * Badge count of the menu item currently being rendered.
 */
val LocalMenuBadgeCount = staticCompositionLocalOf { 0 }

/**
 * Shared badge-count bubble rendered next to a module menu item or group.
 */
@Composable
fun showCountLabel(
    count: Int,
    modifier: Modifier = Modifier,
) {
    // Zero or negative counts draw nothing, so callers can pass raw counts without checking them
    // first.
    if (count <= 0) return
    Text(
        text = stringResource(COUNT_LABEL, count),
        color = ColorTokens.accentColor,
        modifier = modifier
            .clip(CircleShape)
            .background(ColorTokens.accentContainer)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        maxLines = 1,
        style = TypeTokens.caption.copy(fontWeight = FontWeight.SemiBold),
    )
}

/**
 * Renders [moduleKey]'s [entries]. Up to six entries are shown flat with
 * section headers; longer menus are shown as collapsible groups with badge
 * counts per group.
 *
 * Collapse state persists per user+module.
 */
@Composable
fun renderMenuGroups(
    moduleKey: String,
    entries: List<MenuItem>,
    selectedKey: String?,
    badgeCounts: Map<String, Int>,
) {
    // The limit includes six: six entries are shown flat, while seven switch to groups and saved
    // collapse state. The flat path returns early and never reads or writes preferences.
    if (entries.size <= 6) {
        var lastSection: String? = null
        entries.forEach { entry ->
            val section = entry.section
            // A header is drawn only when the section differs from the last one seen, so
            // consecutive entries in one section share a single header.
            if (section != null && section != lastSection) {
                Text(
                    text = section,
                    color = ColorTokens.sectionHeaderColor,
                    style = TypeTokens.sectionTitle,
                )
            }
            // A null section keeps the previous one. For sections A, null, A, only one "A" header
            // appears: the null entry leaves lastSection at A, so the third entry matches it.
            lastSection = entry.section ?: lastSection
            // Each entry's content reads its own count from LocalMenuBadgeCount, which is 0 when
            // badgeCounts has no value for its key.
            CompositionLocalProvider(LocalMenuBadgeCount provides (badgeCounts[entry.key] ?: 0)) {
                entry.content()
            }
        }
        return
    }

    val context = LocalContext.current
    // If two entries share a key, associateBy keeps the later one.
    val entriesById = entries.associateBy { it.key }
    // Groups follow catalog order, and items within a group follow group.items rather than the
    // order of entries. Groups with none of their items in entries are dropped.
    val visibleGroups = ModuleCatalog.groupsInModule(moduleKey)
        .map { group -> group to group.items.filter { it in entriesById.keys } }
        .filter { (_, items) -> items.isNotEmpty() }

    // Aggregate badge counts per group from the per-item counts.
    val groupBadgeCounts = buildMap<String, Int> {
        // Only positive counts for keys present in entries and mapped to a group are added. For
        // example, items with counts 2 and 3 in group g give g a total of 5.
        badgeCounts.forEach { (key, count) ->
            if (count <= 0) return@forEach
            if (key !in entriesById.keys) return@forEach
            val lookup = ModuleCatalog.findKeyForItem(moduleKey, key) ?: return@forEach
            put(lookup, (get(lookup) ?: 0) + count)
        }
    }

    // Persist per-user collapse state, scoped by module.
    var openGroups by remember(moduleKey, selectedKey) {
        // Keyed on moduleKey and selectedKey, so switching module or user reloads the saved set.
        // Null means nothing has been saved yet.
        mutableStateOf(loadOpenGroups(context, moduleKey, selectedKey))
    }
    // While nothing is saved, the default is recomputed on every recomposition. For groups g1 (0)
    // and g2 (4) it is {g2}; if every group is 0 it is {g1}.
    val openSet = openGroups ?: run {
        // Default: groups with pending badge counts open, or first group if none.
        val withPending = visibleGroups.mapNotNull { (group) ->
            if ((groupBadgeCounts[group.id] ?: 0) > 0) group.id else null
        }
        if (withPending.isNotEmpty()) withPending.toSet() else visibleGroups.take(1).map { it.first.id }.toSet()
    }

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.groupGap)) {
        visibleGroups.forEach { (group, groupItems) ->
            val isOpen = openSet.contains(group.id)
            val groupCount = groupBadgeCounts[group.id] ?: 0
            val title = stringResource(group.title)
            // The label is formatted even when groupCount is 0, and waitingSummary receives it
            // together with the labels of waiting items.
            val countLabel = stringResource(COUNT_LABEL, groupCount)
            // Labels of the group's items that have something waiting.
            val waitingLabels = groupItems
                .filter { (badgeCounts[it] ?: 0) > 0 }
                .mapNotNull { entriesById.getValue(it).label }
            // The callback captures this composition's openSet. On the first toggle with nothing
            // saved, the default set plus or minus this group is what gets persisted, and it
            // replaces the defaults from then on. Updating openGroups triggers recomposition;
            // apply() writes to disk asynchronously.
            renderToggleRow(
                title = title,
                subtitle = waitingSummary(groupCount, countLabel, waitingLabels),
                checked = isOpen,
                onToggle = {
                    val updated = if (isOpen) openSet - group.id else openSet + group.id
                    context.getSharedPreferences(GROUP_STATE_PREF, Context.MODE_PRIVATE)
                        .edit()
                        .putString("open:$moduleKey:${selectedKey ?: "anon"}", updated.joinToString(","))
                        .apply()
                    openGroups = updated
                },
            )
            if (isOpen) {
                groupItems.forEach { itemKey ->
                    CompositionLocalProvider(LocalMenuBadgeCount provides (badgeCounts[itemKey] ?: 0)) {
                        // getValue cannot throw here because groupItems were filtered to keys
                        // present in entriesById.
                        entriesById.getValue(itemKey).content()
                    }
                }
            }
        }
    }

    // Entries that belong to no group are rendered after the groups.
    entries.forEach { entry ->
        if (ModuleCatalog.findKeyForItem(moduleKey, entry.key) == null) {
            // Ungrouped entries are drawn outside the Column, so they get no group spacing. They
            // also get no LocalMenuBadgeCount provider and read whatever the caller provides, 0 by
            // default.
            entry.content()
        }
    }
}

/**
 * Draws one group header as a full-width button at least 48dp tall. Its children merge into one
 * accessibility node described as "title, subtitle", with an expanded or collapsed state
 * description taken from checked. The chevron icon has a null content description because the
 * row's semantics already describe it.
 */
@Composable
fun renderToggleRow(
    title: String,
    subtitle: String?,
    checked: Boolean,
    onToggle: () -> Unit,
) {
    val expandedLabel = stringResource(GROUP_EXPANDED)
    val collapsedLabel = stringResource(GROUP_COLLAPSED)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.groupRowBackground)
            .clickable(
                onClickLabel = stringResource(GROUP_TOGGLE),
                role = Role.Button,
                onClick = onToggle,
            )
            .semantics(mergeDescendants = true) {
                stateDescription = if (checked) expandedLabel else collapsedLabel
                contentDescription = if (subtitle != null) "$title, $subtitle" else title
            }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (checked) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ColorTokens.iconTint,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = title,
                color = ColorTokens.onAccentColor,
                style = TypeTokens.body.copy(fontWeight = FontWeight.SemiBold),
            )
            // With no subtitle, only the title is shown and the row's description is the title
            // alone.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(ColorTokens.accentContainer)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = ColorTokens.accentColor,
                    style = TypeTokens.caption.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}

// ──────────────────────────────────────────────────────────────────
// Live count loading
// ──────────────────────────────────────────────────────────────────

/**
 * Loads the approval counts for [client] and maps them onto the
 * menu item keys of [moduleKey].
 *
 * Returns a map keyed by menu item key (e.g. "meetings", "proposals").
 */
@Composable
fun buildBadgeCounts(
    client: APIClient,
    moduleKey: String,
    selectedCount: Int? = null,
): Map<String, Int> {
    // Remembered per client, so a new client starts at null, showing no badges, until its load
    // completes.
    val countsState = remember(client) { mutableStateOf<ApprovalCountsOnlyResponse?>(null) }

    // Load counts whenever the client changes.
    // Any failure becomes null, which buildBadgeCounts turns into an empty map with no badges.
    LaunchedEffect(client, block = PendingApprovalsCountLoader(client, countsState))

    val countsResponse = countsState.value

    // The mapping is rebuilt only when the response, moduleKey or selectedCount changes.
    return remember(countsResponse, moduleKey, selectedCount) {
        if (countsResponse == null) {
            emptyMap<String, Int>()
        } else {
            // A non-null selectedCount overrides myOpenTasks, and only the "management" branch
            // uses the result.
            val openTasks = selectedCount ?: countsResponse.myOpenTasks
            // Map source key → count, then expand to item keys.
            val sourceCounts = countsResponse.counts
            // LinkedHashMap keeps the keys in the order they are put below.
            val counts = LinkedHashMap<String, Int>()
            // A moduleKey not listed here yields an empty map, so that module shows no badges. The
            // same source can feed several modules, as account_deletion does for both core and
            // membership.
            when (moduleKey) {
                "core" -> {
                    putCount(counts, "join_requests", countOf("join_requests", sourceCounts))
                    putCount(counts, "account_deletion_requests", countOf("account_deletion", sourceCounts))
                }
                "membership" -> {
                    putCount(counts, "membership_journey", countOf("membership", sourceCounts))
                    putCount(counts, "water_baptism", countOf("baptism", sourceCounts))
                    putCount(counts, "account_deletion_requests", countOf("account_deletion", sourceCounts))
                }
                "ministry" -> {
                    // Two sources are summed into one item: 2 proposals and 1 budget poll give
                    // "proposals" a count of 3.
                    putCount(counts, "proposals", countOf("proposals", sourceCounts) + countOf("budget_polls", sourceCounts))
                    putCount(counts, "ministry_reports", countOf("reports", sourceCounts))
                    putCount(counts, "baptism", countOf("baptism", sourceCounts))
                    putCount(counts, "ministry_teams", countOf("cross_release", sourceCounts))
                }
                "management" -> {
                    putCount(counts, "meetings", countOf("minutes", sourceCounts))
                    putCount(counts, "annual_planning", countOf("takwim", sourceCounts))
                    putCount(counts, "church_assets", countOf("asset_disposals", sourceCounts))
                    // A null or negative task count is clamped to 0 before it is stored.
                    putCount(counts, "tasks", (openTasks ?: 0).coerceAtLeast(0))
                    putCount(counts, "mpg_workspace", (countsResponse.membershipRenewalsDue ?: 0).coerceAtLeast(0))
                }
            }
            counts
        }
    }
}

// ──────────────────────────────────────────────────────────────────
// Collapse persistence
// ──────────────────────────────────────────────────────────────────

private fun loadOpenGroups(context: Context, moduleKey: String, selectedKey: String?): Set<String>? {
    val prefs = context.getSharedPreferences(GROUP_STATE_PREF, Context.MODE_PRIVATE)
    val scope = selectedKey ?: "anon"
    val storageKey = "open:$moduleKey:$scope"
    // A missing key returns null, which renderMenuGroups treats differently from a saved empty
    // set, meaning the user closed every group.
    if (!prefs.contains(storageKey)) return null
    val raw = prefs.getString(storageKey, "") ?: ""
    // A stored "" splits to a single blank part, which the filter removes, giving an empty set. A
    // stored "g1,g2" gives {g1, g2}.
    return raw.split(',').filter { it.isNotBlank() }.toSet()
}
