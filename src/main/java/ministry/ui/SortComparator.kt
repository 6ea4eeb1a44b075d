package ministry.ui

import com.melvaza.churchos.ministry.model.AturcaraTemplateRow
import com.melvaza.churchos.ministry.model.ChecklistTemplateItem
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import java.util.Comparator

// Keys 0 and 1 sort by sort order, key 2 by scheduled time descending, any other key by name ignoring case.
private class SortComparator<T : Any>(private val sortKey: Int) : Comparator<T> {
    /**
     * The key fixes the element type. Any list whose elements are not that type throws
     * ClassCastException at the cast.
     */
    override fun compare(a: T, b: T): Int = when (sortKey) {
        0 -> compareValues((a as ChecklistTemplateItem).sortOrder, (b as ChecklistTemplateItem).sortOrder)
        1 -> compareValues((a as AturcaraTemplateRow).sortOrder, (b as AturcaraTemplateRow).sortOrder)
        // The arguments are swapped for descending order. A missing time counts as an empty
        // string, so it sorts last.
        2 -> compareValues((b as DepartmentMeetingRow).scheduledAt ?: "", (a as DepartmentMeetingRow).scheduledAt ?: "")
        else -> compareValues((a as TeamAssignableMember).name.lowercase(), (b as TeamAssignableMember).name.lowercase())
    }
}
