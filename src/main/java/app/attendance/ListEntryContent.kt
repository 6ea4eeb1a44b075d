/*
 * Looks up the record at the list index and its roster member by memberId, then hands both to
 * EntryCard.render inside a full-width card. The edit flag, session detail, select callback and
 * shared selection state are passed along unchanged.
 */
package app.attendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import attendance.model.AttendanceSessionDetail
import attendance.model.AttendanceRecordItem
import attendance.model.AttendanceRosterMember
import app.ui.components.SectionCard
import androidx.compose.ui.Modifier

/**
 * Item content for a lazy list of attendance records: shows each record in a
 * card together with the roster member it refers to.
 */
internal class ListEntryContent(
    private val entries: List<AttendanceRecordItem>,
    private val details: Map<String, AttendanceRosterMember>,
    private val editable: Boolean,
    private val detail: AttendanceSessionDetail,
    private val onSelect: (AttendanceRecordItem) -> Unit,
    private val selected: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within entries, otherwise the lookup throws.
        val entry = entries[index]
        // A memberId missing from details yields a null member, which EntryCard receives as is.
        val member = details[entry.memberId]
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            EntryCard.render(
                editable, member, detail,
                onSelect, entry, selected,
            )
        }
    }
}
