/*
 * Turns a text-field change into a list update for one claim line item. It is itself a (String) ->
 * Unit, so an instance can be passed wherever a text field expects its change lambda. Each call
 * copies base, as given at construction, with one field set to the new text, and hands that copy,
 * index and stateHolder to one of three replace functions chosen by variant.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.ui2.ReviewSectionContent

/**
 * Puts a copy of [base] with one field changed at [index] of the list in [stateHolder];
 * [variant] picks the field and the list update used.
 */
internal class FieldUpdateHandler(
    private val base: ClaimLineItem,
    private val index: Int,
    private val stateHolder: MutableState<Any?>,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Variants form three groups of six: 0–5 use ReviewSectionContent.replaceItem, 6–11 use
        // CartItemRow.replaceItem, and 12 and up use CartItemRow.replaceItemInList. Within a
        // group, the offset picks id, type, date, amount, km, then description. For example, 9 is
        // 6 + 3, so it sets amount through CartItemRow.replaceItem. Any value outside 0–16,
        // negatives included, falls to else and sets description.
        when (variant) {
            0  -> ReviewSectionContent.replaceItem(index, base.copy(id = v), stateHolder)
            1  -> ReviewSectionContent.replaceItem(index, base.copy(type = v), stateHolder)
            2  -> ReviewSectionContent.replaceItem(index, base.copy(date = v), stateHolder)
            3  -> ReviewSectionContent.replaceItem(index, base.copy(amount = v), stateHolder)
            4  -> ReviewSectionContent.replaceItem(index, base.copy(km = v), stateHolder)
            5  -> ReviewSectionContent.replaceItem(index, base.copy(description = v), stateHolder)
            6  -> CartItemRow.replaceItem(index, base.copy(id = v), stateHolder)
            7  -> CartItemRow.replaceItem(index, base.copy(type = v), stateHolder)
            8  -> CartItemRow.replaceItem(index, base.copy(date = v), stateHolder)
            9  -> CartItemRow.replaceItem(index, base.copy(amount = v), stateHolder)
            10 -> CartItemRow.replaceItem(index, base.copy(km = v), stateHolder)
            11 -> CartItemRow.replaceItem(index, base.copy(description = v), stateHolder)
            12 -> CartItemRow.replaceItemInList(index, base.copy(id = v), stateHolder)
            13 -> CartItemRow.replaceItemInList(index, base.copy(type = v), stateHolder)
            14 -> CartItemRow.replaceItemInList(index, base.copy(date = v), stateHolder)
            15 -> CartItemRow.replaceItemInList(index, base.copy(amount = v), stateHolder)
            16 -> CartItemRow.replaceItemInList(index, base.copy(km = v), stateHolder)
            else -> CartItemRow.replaceItemInList(index, base.copy(description = v), stateHolder)
        }
    }
}
