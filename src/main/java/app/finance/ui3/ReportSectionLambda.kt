/*
 * Builds lambdas for screens to plug in: a tab visibility predicate, LazyListScope content for
 * succession roles and for generic records, and a dialog result callback. Each builder captures
 * its arguments and does its work only when the returned lambda runs.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.ui.FeatureFlags
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.management.model.LeadershipSuccessionRecord
import com.melvaza.churchos.management.model.LeadershipSuccessionResponse

/** Decides whether the solution tab with the given id is shown. */
internal fun tabVisibility(
    definition: SolutionDefinition,
    enabledIds: Set<String>,
    showBajetYear: Boolean,
): (String) -> Boolean = { id ->
    when (id) {
        "accounts", "budget", "transactions" -> definition.tabs.any { it.id == id }
        "periods" -> "periods" in enabledIds
        "bajet_year" -> showBajetYear
        else -> true
    }
}

/**
 * A flag check, an empty-list message and the role rows are emitted in that order. The keys from
 * successionKey must be unique across the roles, because lazy lists reject duplicate keys.
 */
internal fun leadershipSuccessionContent(
    response: LeadershipSuccessionResponse,
    canEdit: Boolean,
    onAction: (LeadershipSuccessionRecord, Boolean) -> Unit,
): LazyListScope.() -> Unit = {
    if (FeatureFlags.isEnabled("leadership.reviews")) {
        item { LeadershipReviewsCard() }
    }
    if (response.roles.isEmpty()) {
        // When there are no roles, this message is the only row after the optional reviews card.
        item { NoSuccessionRolesMessage() }
    }
    items(response.roles, key = { successionKey(it) }) { record ->
        SuccessionRoleRow(record, response, canEdit, onAction)
    }
}

/**
 * Rows are untyped, so recordKey and RecordListRow must accept every kind of row passed in, and
 * the keys must be unique.
 */
internal fun recordListContent(
    rows: List<Any>,
    enabled: Boolean,
    onAction: (Any, Boolean) -> Unit,
): LazyListScope.() -> Unit = {
    if (rows.isEmpty()) {
        // Shown in place of rows when the list is empty.
        item { EmptyListMessage() }
    }
    items(rows, key = { recordKey(it) }) { row ->
        RecordListRow(row, enabled, onAction)
    }
}

/** Clears the selection when the dialog closes and runs [onBajetYear] only on confirmation. */
internal fun <T> dialogResultHandler(
    showBajetYear: Boolean,
    onBajetYear: () -> Unit,
    selectedLocal: MutableState<T?>,
): (Boolean) -> Unit = { response ->
    selectedLocal.value = null
    if (response && showBajetYear) onBajetYear()
}
