package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.JoinRequestRow
import kotlinx.coroutines.CoroutineScope

/** Selects the join request with [requestId] from [rows] unless one is already selected. */
public fun selectJoinRequestEffect(
    requestId: String,
    selected: MutableState<JoinRequestRow?>,
    rows: MutableState<List<JoinRequestRow>>,
): suspend CoroutineScope.() -> Unit = {
    if (selected.value == null) {
        // When no row matches, selected stays null, so a later run after rows change can still
        // make the selection.
        val row = rows.value.firstOrNull { it.id == requestId }
        if (row != null) {
            selected.value = row
        }
    }
}
