/*
 * Item is a serializable value of id, orderIndex and title. Its equals, hashCode and toString are
 * written out over all three fields, so Items with equal fields compare equal and hash alike.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
class Item(
    val id: String,
    val orderIndex: Int = 0,
    val title: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false

        if (id != other.id) return false
        if (orderIndex != other.orderIndex) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Uses the usual 31-multiplier combination, with orderIndex added as its own hash.
        result = 31 * result + orderIndex
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(id=$id, orderIndex=$orderIndex, title=$title)"
    }

}
