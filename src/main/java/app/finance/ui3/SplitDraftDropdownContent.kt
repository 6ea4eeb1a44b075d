/*
 * Supplies dropdown content for split and income forms, with one class serving four layouts picked
 * by variant: subcategory options, department entries, the read-only department field with its
 * menu, and income categories. Each public constructor fixes the variant and stores its arguments
 * in shared untyped fields, which invoke casts back for that variant. Variant 2 builds a variant 1
 * instance as its menu content, so the field and its list share the same draft, key, list and
 * expanded state. Item click handlers are remembered by the Composer and rebuilt when a value they
 * capture changes.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition
import app.finance.ui2.DraftList
import app.finance.ui2.StateUpdateAction
import app.management.ui.IncomeCategorySingletons
import app.management.ui.IncomeEstimates
import app.management.ui.IncomeDraft
import app.management.ui.TextLabelContentClass
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

/**
 * The fields are untyped because the variants store different things in them; a cast in invoke
 * that does not match the variant throws ClassCastException.
 */
internal class SplitDraftDropdownContent private constructor(
    val variant: Int,
    val options: Any?,
    val key: Int,
    val draft: Any?,
    val state: MutableState<Boolean>,
    val draftList: Any?
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Variant 2 is the department text field plus its exposed menu; options must be department
     * definitions.
     */
    constructor(
        draft: SplitDraft,
        state: MutableState<Boolean>,
        options: List<WorkspaceDepartmentDefinition>,
        key: Int,
        draftList: DraftList
    ) : this(
        variant = 2,
        options = options,
        key = key,
        draft = draft,
        state = state,
        draftList = draftList
    )

    /**
     * Variant 1 is one menu item per department definition, each bound to this draft and key.
     */
    constructor(
        options: List<WorkspaceDepartmentDefinition>,
        key: Int,
        draft: SplitDraft,
        draftList: DraftList,
        state: MutableState<Boolean>
    ) : this(
        variant = 1,
        options = options,
        key = key,
        draft = draft,
        state = state,
        draftList = draftList
    )

    /**
     * Variant 0 is a menu of subcategory strings; its parameter order differs from the variant 1
     * constructor, which is how the two overloads are told apart.
     */
    constructor(
        options: List<String>,
        draft: SplitDraft,
        key: Int,
        draftList: DraftList,
        state: MutableState<Boolean>
    ) : this(
        variant = 0,
        options = options,
        key = key,
        draft = draft,
        state = state,
        draftList = draftList
    )

    /**
     * Variant 3 reuses the fields: options holds expanded, draft holds categories and draftList
     * holds estimate, so invoke reads them under those roles.
     */
    constructor(
        state: MutableState<Boolean>,
        i: Int,
        expanded: MutableState<Boolean>,
        categories: IncomeEstimates,
        estimate: IncomeDraft
    ) : this(
        variant = 3,
        options = expanded,
        key = i,
        draft = categories,
        state = state,
        draftList = estimate
    )

    /**
     * Dispatches on variant. Every branch returns Unit and casts p1 to the scope its parent
     * passes: ColumnScope, or ExposedDropdownMenuBoxScope for variant 2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (variant) {
            // Subcategory options; a current value missing from the list is shown first.
            0 -> {
                p1 as ColumnScope
                p2 as Composer
                p3 as Int
                // For ColumnScope content no scope bit is tracked, so skipping depends only on the
                // masked flags equalling 16 and on the composer allowing it.
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val splitDraft = draft as SplitDraft
                    val optionList = options as List<String>
                    // Trimming makes a whitespace-only value count as empty and lets a padded
                    // value match its list entry.
                    val current = splitDraft.subcategory?.trim() ?: ""
                    // For example, a current value of "Rent" with options ["Food", "Travel"] gives
                    // ["Rent", "Food", "Travel"]; a blank current value, or one already listed,
                    // leaves the list unchanged.
                    val items = if (current.isNotEmpty() && !optionList.contains(current)) {
                        listOf(current) + optionList
                    } else {
                        optionList
                    }
                    for (option in items) {
                        val text = rememberComposableLambda(1432095617, OptionLabelContent(option, 9), p2)
                        // Each option gets its own replace group, so its remembered click action
                        // sits in a separate slot.
                        p2.startReplaceGroup(941229245)
                        // The non-short-circuit or runs all three checks, so each call updates its
                        // stored comparison value even when an earlier one already changed.
                        val invalid = p2.changed(key) or p2.changedInstance(splitDraft) or p2.changed(option)
                        var onClick = p2.rememberedValue()
                        // Composer.Empty marks a slot that has never been written, so the first
                        // composition always builds the action.
                        if (invalid || onClick === Composer.Empty) {
                            val action = CategorySelectAction(draftList as DraftList, key, splitDraft, option, state, 1)
                            p2.updateRememberedValue(action)
                            onClick = action
                        }
                        p2.endReplaceGroup()
                        DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null, null, p2, 6, 508)
                    }
                }
                return Unit
            }
            // Department entries.
            1 -> {
                p1 as ColumnScope
                p2 as Composer
                p3 as Int
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Items follow the list order, and an empty list gives an empty menu.
                    for (department in options as List<WorkspaceDepartmentDefinition>) {
                        val text = rememberComposableLambda(-1730872283, DropdownItemContent(28, department), p2)
                        p2.startReplaceGroup(941305954)
                        val splitDraft = draft as SplitDraft
                        // The draft and the department are compared by identity, so an equal but
                        // newly created object still rebuilds the click action.
                        val invalid = p2.changed(key) or p2.changedInstance(splitDraft) or p2.changedInstance(department)
                        var onClick = p2.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            val action = ClaimFormActions(draftList as DraftList, key, splitDraft, department, state)
                            p2.updateRememberedValue(action)
                            onClick = action
                        }
                        p2.endReplaceGroup()
                        DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null, null, p2, 6, 508)
                    }
                }
                return Unit
            }
            // Read-only department field with its dropdown menu.
            2 -> {
                val boxScope = p1 as ExposedDropdownMenuBoxScope
                p2 as Composer
                var changed = p3 as Int
                // Unset bits 0b110 mean the caller did not report the scope. Bit 8 then selects an
                // identity check instead of an equality check, and the result is stored as 4 or 2.
                if ((changed and 6) == 0) {
                    val scopeChanged = if ((changed and 8) == 0) p2.changed(boxScope) else p2.changedInstance(boxScope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                if ((changed and 0x13) == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val splitDraft = draft as SplitDraft
                    val value = splitDraft.subcategory ?: ""
                    // A blank subcategory shows the required-field prompt instead of an empty
                    // field, and the same blank or null case marks the field as an error.
                    val label = if (value.isBlank()) "Select Department *" else value
                    val anchorModifier = ExposedDropdownMenuBoxScope.menuAnchor(
                        boxScope,
                        Modifier.fillMaxWidth(1.0f),
                        "PrimaryNotEditable"
                    )
                    val subcategory = splitDraft.subcategory
                    val isError = subcategory == null || subcategory.isBlank()
                    p2.startReplaceGroup(296265315)
                    var onValueChange = p2.rememberedValue()
                    // The handler is remembered with no keys, so one instance is built for this
                    // slot and then reused.
                    if (onValueChange === Composer.Empty) {
                        onValueChange = ValueChangeCallbacks(27)
                        p2.updateRememberedValue(onValueChange)
                    }
                    p2.endReplaceGroup()
                    OutlinedTextField(
                        label, onValueChange as (String) -> Unit, anchorModifier, false, true, null,
                        SplitFormSingletons.departmentLabel, null, null,
                        rememberComposableLambda(-126843425, StateComposableContent(24, state), p2),
                        null, null, null, isError, null, null, null, false,
                        0, 0, null, null, p2, 806903856, 0, 8379816
                    )
                    // Expanded is read from the same MutableState that the trailing icon content
                    // and the dismiss handler receive.
                    val expanded = isDropdownExpanded(state)
                    p2.startReplaceGroup(296287161)
                    var onDismiss = p2.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        // The handler is remembered with no keys, so it is built once for this
                        // slot.
                        onDismiss = StateCallbacks(29, state)
                        p2.updateRememberedValue(onDismiss)
                    }
                    p2.endReplaceGroup()
                    // The menu content is a variant 1 instance over the same options, key, draft
                    // and list. The last argument carries the box scope's change bits, shifted
                    // into the next parameter position.
                    boxScope.ExposedDropdownMenu(
                        expanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                        rememberComposableLambda(
                            -1141898760,
                            SplitDraftDropdownContent(
                                options as List<WorkspaceDepartmentDefinition>,
                                key,
                                splitDraft,
                                draftList as DraftList,
                                state
                            ),
                            p2
                        ),
                        p2, 48,
                        6 or ((changed shl 3) and 0x70)
                    )
                }
                return Unit
            }
            // Income categories, plus the current category when it is not in the list.
            else -> {
                p1 as ColumnScope
                p2 as Composer
                p3 as Int
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The first entry comes from a shared singleton and is shown before the
                    // category list.
                    val firstText = IncomeCategorySingletons.firstItemText
                    p2.startReplaceGroup(-64993588)
                    val expanded = options as MutableState<Boolean>
                    // Its click action is rebuilt when state, key or expanded changes.
                    val invalid = p2.changed(state) or p2.changed(key) or p2.changed(expanded)
                    var onClick = p2.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = StateUpdateAction(key, state, expanded)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    DropdownMenuItem(firstText, onClick as () -> Unit, null, null, null, false, null, null, p2, 6, 508)
                    val estimates = draft as IncomeEstimates
                    val currentCategory = (draftList as IncomeDraft).financeCategory
                    val blank = currentCategory.isBlank()
                    val categories = estimates.additionalIncomeCategories
                    var extraCategory: String? = null
                    // Unlike variant 0, a current category missing from the list is appended, not
                    // prepended. For example, categories ["Gifts"] with current "Grants" give
                    // ["Gifts", "Grants"], while a blank current category adds nothing.
                    if (!blank && !categories.contains(currentCategory)) {
                        extraCategory = currentCategory
                    }
                    val items = categories + (if (extraCategory != null) listOf(extraCategory) else emptyList())
                    for (item in items) {
                        val text = rememberComposableLambda(-1741505952, TextLabelContentClass(item, 10), p2)
                        p2.startReplaceGroup(-1447143343)
                        val itemInvalid = p2.changed(state) or p2.changed(key) or p2.changed(item) or p2.changed(expanded)
                        var onItemClick = p2.rememberedValue()
                        if (itemInvalid || onItemClick === Composer.Empty) {
                            onItemClick = LineItemAction(key, item, state, expanded)
                            p2.updateRememberedValue(onItemClick)
                        }
                        p2.endReplaceGroup()
                        DropdownMenuItem(text, onItemClick as () -> Unit, null, null, null, false, null, null, p2, 6, 508)
                    }
                }
                return Unit
            }
        }
    }
}
