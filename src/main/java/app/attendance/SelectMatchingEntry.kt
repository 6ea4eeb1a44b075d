package app.attendance

import androidx.compose.runtime.MutableState
import attendance.model.AttendanceUnitOption

/**
 * Keeps the selected [query] id valid against the refreshed [items]. A non-blank id
 * that is still present stays as it is. Otherwise the first item is selected. Nothing
 * changes when the list is empty.
 */
internal fun selectMatchingEntry(query: MutableState<String>, items: List<AttendanceUnitOption>) {
    val currentId = query.value
    if (currentId.isNotBlank() && items.any { it.id == currentId }) return
    // This check comes after the match test, so an empty list leaves even a stale id in place.
    if (items.isEmpty()) return
    query.value = items.first().id
}
