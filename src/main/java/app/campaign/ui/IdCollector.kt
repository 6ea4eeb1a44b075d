package app.campaign.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Collects ids into the target list. Kinds 0 and 1 add the id with its title,
 * kind 2 and any other kind add the id alone, each as its own entry type.
 */
class IdCollector(
    val target: SnapshotStateList<Any>,
    val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(
        id: String,
        title: String,
    ) {
        // Every call appends an entry, with no check for duplicates. Kinds 0 and 1 behave the
        // same; the other kinds drop the title.
        when (kind) {
            0 -> target.add(IdTitle(id, title))
            1 -> target.add(IdTitle(id, title))
            // IdOnly and IdEntry are separate types, so readers of the list can tell kind 2 apart
            // from other kinds.
            2 -> target.add(IdOnly(id))
            else -> target.add(IdEntry(id))
        }
    }
}
