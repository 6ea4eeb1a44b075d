/*
 * Lists the personal home's widget kinds with their titles and keeps each member's chosen widgets
 * in order. The layout is stored in shared preferences as comma-joined enum names under a key per
 * member and exposed as a StateFlow. Every change goes through set, which updates the flow and
 * then saves.
 */
package personal.layout

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The widgets of the personal home. WidgetContent (app.finance.ui4) picks each widget's content by
 * ordinal, so the order of these constants is fixed.
 */
enum class PersonalWidgetKind {
    SHORTCUTS, MONTH_SUMMARY, GIVING_GOAL, BILLS, BUDGETS, DEBTS, SAVINGS, NET_WORTH, INSIGHTS, ACCOUNTS, CHURCH, READING
}

class PersonalWidgetDescriptor(val kind: PersonalWidgetKind, val title: String)

object PersonalWidgetRegistry {
    /**
     * One descriptor for each of the twelve kinds, pairing it with its display title.
     */
    val widgets: List<PersonalWidgetDescriptor> = listOf(
        PersonalWidgetDescriptor(PersonalWidgetKind.SHORTCUTS, "Shortcuts"),
        PersonalWidgetDescriptor(PersonalWidgetKind.MONTH_SUMMARY, "This month"),
        PersonalWidgetDescriptor(PersonalWidgetKind.GIVING_GOAL, "Giving goal"),
        PersonalWidgetDescriptor(PersonalWidgetKind.BILLS, "Bills"),
        PersonalWidgetDescriptor(PersonalWidgetKind.BUDGETS, "Budgets"),
        PersonalWidgetDescriptor(PersonalWidgetKind.DEBTS, "Debts"),
        PersonalWidgetDescriptor(PersonalWidgetKind.SAVINGS, "Savings"),
        PersonalWidgetDescriptor(PersonalWidgetKind.NET_WORTH, "Net worth"),
        PersonalWidgetDescriptor(PersonalWidgetKind.INSIGHTS, "Insights"),
        PersonalWidgetDescriptor(PersonalWidgetKind.ACCOUNTS, "Accounts"),
        PersonalWidgetDescriptor(PersonalWidgetKind.CHURCH, "Church"),
        PersonalWidgetDescriptor(PersonalWidgetKind.READING, "Today's reading"),
    )
}

/** The member's home layout: which widgets show, in which order, kept on this phone only. */
class PersonalHomeLayoutStore(context: Context, memberId: String) {
    private val prefs = context.getSharedPreferences("com.melvaza.churchos.personal_home", Context.MODE_PRIVATE)
    private val key = "layout_$memberId"
    /**
     * The starting layout for a member with nothing saved: five of the twelve widgets.
     */
    private val defaults = listOf(
        PersonalWidgetKind.SHORTCUTS, PersonalWidgetKind.MONTH_SUMMARY, PersonalWidgetKind.GIVING_GOAL,
        PersonalWidgetKind.READING, PersonalWidgetKind.CHURCH,
    )
    /**
     * A saved "BILLS,OLD,READING" loads as [BILLS, READING]; a saved empty string matches nothing
     * and gives an empty layout, not the defaults.
     */
    private val state = MutableStateFlow(
        // Names that no longer stand for a widget are dropped.
        prefs.getString(key, null)?.let { saved ->
            saved.split(",").mapNotNull { name -> PersonalWidgetKind.entries.firstOrNull { it.name == name } }
        } ?: defaults
    )
    val widgets: StateFlow<List<PersonalWidgetKind>> = state

    /**
     * The flow changes at once; apply writes the preference asynchronously.
     */
    private fun set(list: List<PersonalWidgetKind>) {
        state.value = list
        prefs.edit().putString(key, list.joinToString(",") { it.name }).apply()
    }

    fun moveUp(kind: PersonalWidgetKind) = move(kind, -1)

    fun moveDown(kind: PersonalWidgetKind) = move(kind, 1)

    /**
     * For [A, B, C], moveUp(B) takes B from index 1 and inserts it at 0, giving [B, A, C]; a
     * hidden kind or a move past either end does nothing.
     */
    private fun move(kind: PersonalWidgetKind, by: Int) {
        val list = state.value.toMutableList()
        val from = list.indexOf(kind)
        if (from < 0 || from + by !in list.indices) return
        list.add(from + by, list.removeAt(from))
        set(list)
    }

    /**
     * Removing a kind that is not shown still saves the unchanged list.
     */
    fun remove(kind: PersonalWidgetKind) = set(state.value - kind)

    /** Shows a hidden widget at the end, or hides a shown one. */
    fun toggle(kind: PersonalWidgetKind) = set(if (kind in state.value) state.value - kind else state.value + kind)

    /**
     * Saves the defaults explicitly, so the member's key then holds those five names.
     */
    fun reset() = set(defaults)
}
