/*
 * Turns an id and a label into one entry chosen by a numeric kind and appends it to a shared list,
 * so one instance can serve as a two-argument callback.
 */
package ministry.ui

import app.navigation.MentionedCost
import app.navigation.MentionedEntry
import app.navigation.MentionedEntry2

/**
 * Adds the entry chosen by [kind], built from the given id and label, to [list].
 */
class ItemListAdder(val list: F0.x_2<Any>, val kind: Int) : Function2<String, String, Unit> {
    /**
     * Several kinds build the same type. For example, kinds 1, 4, 6, 8, 10 and 18 all build
     * MentionedSpan, so the kind value alone does not identify the entry type.
     */
    override fun invoke(id: String, displayLabel: String) {
        // Kinds 3, 12 and 19 ignore displayLabel and pass only the id.
        list.add(when (kind) {
            0 -> ChildItem(id, displayLabel)
            1 -> MentionedSpan(id, displayLabel)
            2 -> MentionedCall(id, displayLabel)
            3 -> MentionedItem(id)
            4 -> MentionedSpan(id, displayLabel)
            5 -> MentionedChild(id, displayLabel)
            6 -> MentionedSpan(id, displayLabel)
            7 -> MentionedChild(id, displayLabel)
            8 -> MentionedSpan(id, displayLabel)
            9 -> MentionedCall(id, displayLabel)
            10 -> MentionedSpan(id, displayLabel)
            11 -> ChildItem(id, displayLabel)
            12 -> MentionedItem(id)
            13 -> MentionedChild(id, displayLabel)
            14 -> ChildItem(id, displayLabel)
            15 -> MentionedNum(id, displayLabel)
            16 -> MentionedCall(id, displayLabel)
            17 -> MentionedChild(id, displayLabel)
            18 -> MentionedSpan(id, displayLabel)
            19 -> MentionedId(id)
            20 -> MentionedItem2(id, displayLabel)
            21 -> MentionedMediaActions(id, displayLabel)
            22 -> MentionedLabel(id, displayLabel)
            23 -> ChildItem(id, displayLabel)
            24 -> MentionedCall(id, displayLabel)
            25 -> MentionedChild(id, displayLabel)
            26 -> MentionedCost(id, displayLabel)
            27 -> MentionedCost(id, displayLabel)
            // Any kind outside 0 to 28, negative values included, falls through to
            // MentionedEntry2, so a new kind needs its own branch before the else or it will
            // silently build that type.
            28 -> MentionedEntry(id, displayLabel)
            else -> MentionedEntry2(id, displayLabel)
        })
    }
}
