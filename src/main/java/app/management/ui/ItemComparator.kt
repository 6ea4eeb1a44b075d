package app.management.ui

import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.PositionItem
import java.util.Comparator

// Mode 0 orders items by index, 1 positions by name, any other org units by lower-cased name.
internal class ItemComparator(private val sortMode: Int) : Comparator<Any> {
  /**
   * Every item must match the mode's type, or the cast throws ClassCastException.
   */
  override fun compare(a: Any, b: Any): Int = when (sortMode) {
    0 -> compareValues((a as Item).orderIndex, (b as Item).orderIndex)
    // Unlike org units, position names compare case-sensitively.
    1 -> compareValues((a as PositionItem).name, (b as PositionItem).name)
    else -> compareValues((a as OrgUnitItem).name.lowercase(), (b as OrgUnitItem).name.lowercase())
  }
}
