/*
 * Adds the rows of the attendance list to a LazyColumn in a fixed order: the search field, an
 * optional card for the selected session, a search hint or a no-results notice, member search
 * results, the record summary and breakdown, the record rows, and then the action buttons. Every
 * choice is based on values read while this builder runs. The MutableState holders are also passed
 * down, so the child items can change the search text, the selection, the results and the saving
 * set.
 */
package app.attendance

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.attendance.model.AttendanceRecord
import attendance.model.AttendanceSessionDetail
import app.attendance.model.Member
import app.attendance2.CheckInViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Items of the attendance list: search field, selected session, member search results,
 * the session's records and the actions shown while the session is active.
 */
internal fun LazyListScope.SessionListContent(
    searchQuery: String,
    records: List<AttendanceRecord>,
    visibleRecords: List<AttendanceRecord>,
    detail: AttendanceSessionDetail,
    canManage: Boolean,
    searchFieldState: MutableState<String>,
    selectedSession: MutableState<Pair<String, String>?>,
    title: String,
    scope: CoroutineScope,
    viewModel: CheckInViewModel,
    subtitle: String,
    onAction: (String) -> Unit,
    label: String,
    isLoading: MutableState<Boolean>,
    searchResults: MutableState<List<Member>>,
    serviceId: String,
    savingIds: MutableState<Set<String>>,
    statusById: Map<String, Boolean>,
    onToggle: (String) -> Unit,
    expandedId: MutableState<String?>,
    onCreate: () -> Unit,
    onRefresh: () -> Unit,
    onCloseSession: () -> Unit,
    onClearRecords: () -> Unit,
) {
    item { SearchField(searchFieldState, canManage) }
    // The pair is read once, so the session ID and the session name always come from the same
    // selection.
    val selected = selectedSession.value
    if (selected != null) {
        val sessionId = selected.first
        val sessionName = selected.second
        item {
            SelectedSessionCard(
                title,
                sessionName,
                scope,
                viewModel,
                sessionId,
                subtitle,
                onAction,
                label,
                selectedSession,
            )
        }
    }
    // Searching starts at two characters.
    if (searchQuery.isNotEmpty() && searchQuery.length < 2) {
        // A query of one character, such as "a", shows only this hint. A query like "ab" skips the
        // hint and shows the no-results notice once loading has finished with an empty list. An
        // empty query shows neither.
        item { QueryTooShortHint() }
    } else if (searchQuery.length >= 2 && !isLoading.value && searchResults.value.isEmpty()) {
        item { NoSearchResults() }
    }
    // Lazy list keys must be unique, so every member in searchResults needs a distinct id; a
    // repeated id throws at layout time.
    items(searchResults.value, key = { it.id }) { member ->
        MemberSearchResult(
            member,
            canManage,
            onAction,
            serviceId,
            scope,
            viewModel,
            title,
            searchFieldState,
            searchResults,
            selectedSession,
            savingIds,
        )
    }
    item { RecordSummary(records) }
    item { RecordBreakdown(records) }
    if (records.isEmpty()) {
        item { EmptyRecordsMessage() }
    } else {
        // The note appears from 11 records upward, counted on records, while the rows below are
        // drawn from visibleRecords.
        if (records.size > 10) {
            item { RecordLimitNote() }
        }
        items(visibleRecords, key = { it.id }) { record ->
            AttendanceRecordRow(record, statusById, canManage, detail, onToggle, expandedId)
        }
    }
    // The create, refresh, close and clear buttons all use the same SessionActionButton and differ
    // only in the callback they get.
    item { SessionActionButton(canManage, onCreate) }
    item { SessionActionButton(canManage, onRefresh) }
    // An explicit override takes precedence over the session's own active flag.
    if (detail.activeOverride ?: detail.isActive) {
        item { SessionActionButton(canManage, onCloseSession) }
    }
    // Clearing needs all three conditions: the session counts as active, it is not locked, and it
    // has at least one check-in. For example, an active, unlocked session with no check-ins shows
    // the close button but no clear button.
    if ((detail.activeOverride ?: detail.isActive) && !detail.isLocked && detail.checkIns.isNotEmpty()) {
        item { SessionActionButton(canManage, onClearRecords) }
    }
    // With activeOverride set to false, the management section stays hidden even when isActive is
    // true.
    if (detail.activeOverride ?: detail.isActive) {
        item { SessionManagement(canManage, viewModel, onAction) }
    }
}
