/*
 * Renders one of several Compose bodies from a single callable object. Each secondary constructor
 * fixes a `kind` and packs its arguments into six generic slots, and invoke() switches on `kind`,
 * casts those slots back and draws one of these: an attendance row, a dropdown form, a budget-line
 * picker, a match list, a reading day, a submit button or a member picker. Many slots hold
 * MutableState holders owned by the caller. The bodies read them during composition and write them
 * from click and text callbacks, so the caller sees edits through the same holders. Actions such
 * as submitting, toggling completion or marking a member go out through the view models and
 * lambdas passed in.
 */
package app.attendance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.membership.model.MemberDirectoryCard

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import attendance.model.AttendanceRecordItem
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionDetail
import app.common.BudgetLinePicker
import app.common.ReadingSection
import app.common.formatCurrency
import app.components.SurfaceCard
import app.components.translate
import app.management2.LeadershipViewModel
import app.finance.api.WeeklyMatchCandidate
import app.matching.WeeklyMatchResult
import app.calmevik.DevotionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

// Composable content shared by several screens; `kind` selects the body that invoke() renders.
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class CalmeVikLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val subject: Any?,
    val source: Any?,
    val handler: Any?,
    val extra: Any?,
    val state: MutableState<*>,
) : @Composable () -> Unit {
    /**
     * Builds kind 4, the reading day. The day goes into subject, the view model into source, the
     * scripture callback into handler, dayId into extra and the busy flag into state, which is the
     * order renderReadingDay() casts them back in.
     */
    constructor(
        day: CalmeVikDay,
        isCompleted: Boolean,
        viewModel: DevotionViewModel,
        dayId: String,
        onScripture: (String) -> Unit,
        busy: MutableState<*>,
    ) : this(4, isCompleted, day, viewModel, onScripture, dayId, busy)

    /**
     * Builds kind 5, the submit button. flag is `enabled`, input becomes state and details becomes
     * handler, so invoke() submits input's value first and details' value second.
     */
    constructor(
        viewModel: LeadershipViewModel,
        onDone: () -> Unit,
        enabled: Boolean,
        input: MutableState<*>,
        details: MutableState<*>,
        saving: MutableState<*>,
    ) : this(5, enabled, viewModel, onDone, details, saving, input)

    /**
     * Builds kind 6, the member picker. readOnly is the flag that disables row selection, and
     * query is stored as state, which is the text the search field edits.
     */
    constructor(
        cards: List<MemberDirectoryCard>,
        query: MutableState<*>,
        menuExpanded: MutableState<*>,
        filter: MutableState<*>,
        readOnly: Boolean,
        selectedId: MutableState<*>,
    ) : this(6, readOnly, cards, menuExpanded, filter, selectedId, query)

    /**
     * Builds kind 0, one attendance row. extra must be a non-null AttendanceRecordItem because its
     * timestamp is read unconditionally, while member may be null.
     */
    constructor(
        readOnly: Boolean,
        member: AttendanceRosterMember?,
        session: AttendanceSessionDetail,
        onMark: (AttendanceRosterMember) -> Unit,
        record: AttendanceRecordItem,
        pending: MutableState<*>,
    ) : this(0, readOnly, member, session, onMark, record, pending)

    /**
     * Builds kind 3, the weekly match section. The flag is `linking`, and result is stored as
     * state, so a non-null result takes priority over every other branch.
     */
    constructor(
        linking: Boolean,
        suggestions: ArrayList<WeeklyMatchCandidate>,
        result: MutableState<*>,
        matches: MutableState<*>,
        error: MutableState<*>,
        selection: MutableState<*>,
    ) : this(3, linking, suggestions, matches, error, selection, result)

    /**
     * Generic form that takes `kind` directly. It is the only constructor that can produce kinds 1
     * and 2. For those kinds the caller must supply holders of the exact types the bodies cast to,
     * such as a MutableIntState in subject for kind 1, or the cast fails at render time.
     */
    constructor(
        flag: Boolean,
        state: MutableState<*>,
        subjectState: MutableState<*>,
        sourceState: MutableState<*>,
        handlerState: MutableState<*>,
        extraState: MutableState<*>,
        kind: Int,
    ) : this(kind, flag, subjectState, sourceState, handlerState, extraState, state)

    @Composable
    override fun invoke() {
        // Any kind not listed, including 6, falls through to the member-picker branch.
        when (kind) {
            0 -> {
                // A null member still renders, with a dash as the name and no action buttons.
                val member = subject as AttendanceRosterMember?
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 lets the name column take the free width, so the buttons stay at
                    // the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = member?.displayName ?: "\u2014",
                            color = ColorTokens.ink,
                            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
                        )
                        // This time line stays hidden when the timestamp is null, blank or fails
                        // to parse, rather than showing a raw string.
                        val timestamp = (extra as AttendanceRecordItem).timestamp
                        // Server timestamps are UTC; show them as local clock time.
                        val time = if (timestamp != null && !timestamp.isBlank()) {
                            // The input is normalised to "yyyy-MM-dd HH:mm:ss": the T becomes a
                            // space, a trailing Z is dropped and take(19) cuts off fractional
                            // seconds. A clock of 14:07:09 UTC shows as "2:07 PM" on a device set
                            // to UTC, and is shifted by the device zone otherwise.
                            try {
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                // parse() throws on text that doesn't match the pattern, and the
                                // catch below turns that into null.
                                val date: Date? = format.parse(timestamp.replace("T", " ").removeSuffix("Z").take(19))
                                if (date != null) {
                                    SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        // time is null for any unusable timestamp, so the row then shows only the
                        // name.
                        if (time != null) {
                            Text(
                                text = time,
                                color = ColorTokens.inkMuted,
                                style = TextStyles.counterStyle,
                            )
                        }
                    }
                    // Both buttons need the row to be editable and a member to be present.
                    if (!flag && member != null) {
                        val session = source as AttendanceSessionDetail
                        // canMarkOverride wins whenever it is non-null, even when it is false;
                        // canMark is used only when the override is null.
                        if (session.canMarkOverride ?: session.canMark) {
                            // Check in doesn't act directly: it writes the member into the shared
                            // pending state and leaves the follow-up to whoever observes it.
                            TextButton(
                                onClick = { (state as MutableState<AttendanceRosterMember?>).value = member },
                                contentPadding = PaddingValues(horizontal = 6.dp),
                            ) { Text("Check in", style = TextStyles.footnoteStyle) }
                            // Absent, by contrast, passes the member straight to the caller's
                            // onMark handler.
                            val onMark = handler as (AttendanceRosterMember) -> Unit
                            TextButton(
                                onClick = { onMark(member) },
                                contentPadding = PaddingValues(horizontal = 6.dp),
                            ) { Text("Absent", style = TextStyles.footnoteStyle) }
                        }
                    }
                }
            }
            // Kind 1 is a form: a dropdown over the options list held in state, an optional radio
            // pair, then two text fields.
            1 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The open/closed flag is local to this composition, so the caller never sees
                    // it. Only the chosen index leaves through subject.
                    var expanded by remember { mutableStateOf(false) }
                    val selectedIndex = subject as MutableIntState
                    ExposedDropdownMenuBox(
                        expanded = expanded,
                        onExpandedChange = { expanded = it },
                    ) {
                        // Options are read from state.value on each recomposition and rendered
                        // with toString().
                        val options = state.value as List<*>
                        // getOrNull means an index outside the list, such as -1, shows an empty
                        // field instead of throwing.
                        OutlinedTextField(
                            value = options.getOrNull(selectedIndex.intValue)?.toString().orEmpty(),
                            onValueChange = {},
                            readOnly = true,
                            modifier = Modifier.menuAnchor().fillMaxWidth(),
                        )
                        ExposedDropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                        ) {
                            // Picking an item stores its position, not its value, and closes the
                            // menu.
                            options.forEachIndexed { index, option ->
                                DropdownMenuItem(
                                    text = { Text(option.toString()) },
                                    onClick = {
                                        selectedIndex.intValue = index
                                        expanded = false
                                    },
                                )
                            }
                        }
                    }

                    // The radio pair appears only when flag is set. Its choice lives in a Boolean
                    // state held in source.
                    if (flag) {
                        Text(
                            text = stringResource(2131695221),
                            color = ColorTokens.inkMuted,
                            style = TextStyles.bodyStrongStyle,
                        )
                        val option = source as MutableState<Boolean>
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This first radio is selected when the Boolean is false, and clicking
                            // it writes false.
                            RadioButton(
                                selected = !option.value,
                                onClick = { option.value = false },
                            )
                            Text(stringResource(2131695219), style = TextStyles.footnoteStyle)
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This second radio is selected when the Boolean is true, and clicking
                            // it writes true.
                            RadioButton(
                                selected = option.value,
                                onClick = { option.value = true },
                            )
                            Text(stringResource(2131695217), style = TextStyles.footnoteStyle)
                        }
                        // The caption underneath switches between two strings to follow the
                        // current Boolean.
                        Text(
                            text = stringResource(if (option.value) 2131695218 else 2131695220),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle,
                        )
                    }

                    // handler and extra must be MutableState<String> holders. Each field writes
                    // every keystroke straight back into its holder.
                    val firstField = handler as MutableState<String>
                    OutlinedTextField(
                        value = firstField.value,
                        onValueChange = { firstField.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Name") },
                    )
                    val secondField = extra as MutableState<String>
                    OutlinedTextField(
                        value = secondField.value,
                        onValueChange = { secondField.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Notes") },
                    )
                }
            }
            // Kind 2 is the budget-line picker. flag marks the line as required, and that changes
            // the heading, the placeholder and the warnings.
            2 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val required = flag
                    Text(
                        text = if (required) stringResource(2131690386) else translate("Budget line (optional)"),
                        color = ColorTokens.inkMuted,
                        style = TextStyles.bodyStrongStyle,
                    )

                    // All five holders come from the generic constructor: options in state, the
                    // loading and error flags in subject and source, the selected index in handler
                    // and a reload counter in extra.
                    val budgetOptions = state as MutableState<List<ClaimBudgetLineOption>>
                    val budgetsLoading = subject as MutableState<Boolean>
                    val budgetsError = source as MutableState<Boolean>
                    // Index 0 means "no budget line"; option n is at list position n - 1.
                    val selectedIndex = handler as MutableIntState
                    // The retry callback passed below only increments this counter.
                    val reloadKey = extra as MutableIntState

                    // The selected id is worked out from the one-based index. For index 0,
                    // getOrNull(-1) returns null, so nothing is shown as selected.
                    BudgetLinePicker(
                        budgetOptions.value,
                        budgetsLoading.value,
                        budgetsError.value,
                        budgetOptions.value.getOrNull(selectedIndex.intValue - 1)?.budgetLineId,
                        !required,
                        stringResource(if (required) 2131690387 else 2131691629),
                        { id ->
                            selectedIndex.intValue = budgetOptions.value.indexOfFirst { it.budgetLineId == id } + 1
                        },
                        { reloadKey.intValue++ },
                    )

                    // The branches are checked in order and only the first match renders, so at
                    // most one line appears under the picker.
                    when {
                        // This first warning is for a required line whose options have loaded
                        // without error but came back empty.
                        required && !budgetsLoading.value && !budgetsError.value && budgetOptions.value.isEmpty() -> {
                            Text(
                                text = stringResource(2131690393),
                                color = ColorTokens.warning,
                                style = TextStyles.counterStyle,
                            )
                        }

                        // This second warning is for a required line with options present but none
                        // chosen.
                        required && selectedIndex.intValue == 0 && budgetOptions.value.isNotEmpty() -> {
                            Text(
                                text = stringResource(2131690388),
                                color = ColorTokens.warning,
                                style = TextStyles.counterStyle,
                            )
                        }

                        // A selected line shows its amounts whether or not it is required, unless
                        // amountsHidden is set. The index > 0 check runs before the list lookup,
                        // so index 0 never reads position -1.
                        selectedIndex.intValue > 0 && !budgetOptions.value[selectedIndex.intValue - 1].amountsHidden -> {
                            // Amounts of the selected budget line.
                            val selectedBudgetLine = budgetOptions.value[selectedIndex.intValue - 1]
                            // The template is translated first and then filled with %s. All four
                            // amounts are formatted in MYR.
                            val summaryFormat = translate("Approved %s \u00b7 Spent %s \u00b7 Committed %s \u00b7 Available %s")
                            val summary = String.format(
                                summaryFormat,
                                formatCurrency(selectedBudgetLine.approvedAmount, "MYR"),
                                formatCurrency(selectedBudgetLine.actualSpent, "MYR"),
                                formatCurrency(selectedBudgetLine.committedAmount, "MYR"),
                                formatCurrency(selectedBudgetLine.availableAmount, "MYR"),
                            )
                            Text(
                                text = summary,
                                color = ColorTokens.inkSoft,
                                style = TextStyles.numberStyle.copy(
                                    fontSize = TextStyles.counterStyle.fontSize,
                                    fontWeight = TextStyles.counterStyle.fontWeight,
                                    lineHeight = TextStyles.counterStyle.lineHeight,
                                ),
                            )
                        }
                    }
                }
            }
            // Kinds 3 and 4 are drawn by the helper methods below.
            3 -> renderAmountSection()
            4 -> renderReadingDay()
            // Kind 5 is a single submit button. It reads the input and details values only at the
            // moment of the click, so they are never stale.
            5 -> {
                val viewModel = subject as LeadershipViewModel
                val onDone = source as () -> Unit
                // The saving flag both disables the button and swaps its label for a spinner.
                val saving = extra as MutableState<Boolean>
                // The button is enabled only when the caller's flag is true and no save is in
                // progress.
                Button(
                    onClick = {
                        viewModel.submit(
                            state.value,
                            (handler as MutableState<*>).value,
                            onDone,
                        )
                    },
                    enabled = flag && !saving.value,
                    colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent),
                ) {
                    if (saving.value) {
                        CircularProgressIndicator()
                    } else {
                        Text(text = "Check in")
                    }
                }
            }
            else -> {
                // The search text, the menu visibility and the filter are all caller-owned, so
                // they outlive this composable.
                val query = state as MutableState<String>
                val menuExpanded = source as MutableState<Boolean>
                val filter = handler as MutableState<String?>
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    OutlinedTextField(
                        value = query.value,
                        onValueChange = { query.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Name") },
                        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                        singleLine = true,
                    )
                    // The Box anchors the dropdown to the filter button.
                    Box {
                        OutlinedButton(
                            onClick = { menuExpanded.value = true },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // A null filter is shown as the translated "All".
                            Text(filter.value ?: translate("All"))
                        }
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false },
                        ) {
                            // The menu's only entry clears the filter back to null and closes the
                            // menu.
                            DropdownMenuItem(
                                text = { Text(translate("All")) },
                                onClick = {
                                    filter.value = null
                                    menuExpanded.value = false
                                },
                            )
                        }
                    }
                    // The cards are drawn exactly as passed; this body doesn't narrow them by
                    // query or filter.
                    val cards = subject as List<MemberDirectoryCard>
                    // An empty list shows a single message instead of the scrolling column.
                    if (cards.isEmpty()) {
                        Text(
                            text = stringResource(2131694069),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle,
                        )
                    } else {
                        // The list is capped at 260 dp tall and scrolls beyond that.
                        Column(
                            modifier = Modifier
                                .heightIn(max = 260.dp)
                                .verticalScroll(rememberScrollState()),
                        ) {
                            for (card in cards) {
                                // The selection is stored as the card's id, so a row counts as
                                // selected when its id equals the stored value.
                                val selectedId = extra as MutableState<String?>
                                // The whole row is clickable, and clicks are disabled when flag
                                // (read-only) is set.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(enabled = !flag) { selectedId.value = card.id }
                                        .padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The radio mirrors the row click. It is disabled under the
                                    // same read-only flag.
                                    RadioButton(
                                        selected = selectedId.value == card.id,
                                        onClick = { selectedId.value = card.id },
                                        enabled = !flag,
                                    )
                                    Text(text = card.name, style = TextStyles.bodyStyle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one reading day: a heading, its title, tappable scripture chips, the non-blank text
     * sections and a completion button.
     */
    @Composable
    private fun renderReadingDay() {
        // subject must hold the CalmeVikDay passed to the reading-day constructor.
        val day = subject as CalmeVikDay
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = translate("TODAY"),
                color = ColorTokens.accentSoft,
                style = TextStyles.bodyStrongStyle,
            )
            Text(
                text = day.title,
                color = ColorTokens.ink,
                style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold),
            )

            // The scripture label and chip row are skipped entirely when the day has no
            // references.
            if (day.scriptureReferences.isNotEmpty()) {
                Text(
                    text = translate("SCRIPTURE"),
                    color = ColorTokens.inkMuted,
                    style = TextStyles.bodyStrongStyle,
                )
                // Each chip hands its own reference string to this callback.
                val onScripture = handler as (String) -> Unit
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The chips sit in a horizontally scrolling row, so a long list doesn't wrap.
                    for (ref in day.scriptureReferences) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(ColorTokens.accentContainer)
                                .clickable { onScripture(ref) }
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                        ) {
                            Text(
                                text = ref,
                                color = ColorTokens.accent,
                                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                    }
                }
            }

            // Each section is drawn only when its text is non-null and not blank.
            if (!day.readingContent.isNullOrBlank()) {
                ReadingSection("Reading", day.readingContent)
            }
            if (!day.reflection.isNullOrBlank()) {
                ReadingSection("Reflection", day.reflection)
            }
            if (!day.prayerApplication.isNullOrBlank()) {
                ReadingSection("Prayer / Application", day.prayerApplication)
            }

            // busy is owned by the caller; while it is true the button is disabled and shows a
            // spinner.
            val busy = state as MutableState<Boolean>
            val isCompleted = flag
            val viewModel = source as DevotionViewModel
            val dayId = extra as String
            // The current completion flag is passed to toggleDayCompletion along with the day and
            // its id. The button turns green when the day is already complete.
            Button(
                onClick = { viewModel.toggleDayCompletion(dayId, day, isCompleted) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isCompleted) ColorTokens.success else ColorTokens.accent,
                ),
            ) {
                // While busy, the spinner replaces the label so the state is visible.
                if (busy.value) {
                    CircularProgressIndicator()
                } else {
                    Text(text = if (isCompleted) translate("Completed") else translate("Mark as read"))
                }
            }
        }
    }

    /**
     * Draws the weekly match area in priority order: a success line, then loading, then the
     * linking notice, then the suggestion list, with any error message always appended at the
     * bottom.
     */
    @Composable
    private fun renderAmountSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A non-null pair in state means the work is finished. Its two parts fill the success
            // string's format arguments.
            val result = state.value as Pair<Any, Any>?
            val errorMessage = handler as MutableState<String?>
            // Once a result exists, none of the matching UI is shown.
            if (result != null) {
                Text(
                    text = stringResource(2131691778, result.first, result.second),
                    color = ColorTokens.success,
                    style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            } else {
                // matches stays null until data arrives.
                val matches = source as MutableState<WeeklyMatchResult?>
                // The spinner shows only while both the matches and the error are still null.
                // Otherwise, when flag (linking) is set, two notice lines take the list's place.
                if (matches.value == null && errorMessage.value == null) {
                    CircularProgressIndicator()
                } else if (flag) {
                    Text(
                        text = stringResource(2131691796),
                        color = ColorTokens.warning,
                        style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = stringResource(2131691797),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                } else {
                    // subject is the suggestion list given to the constructor, and it is read
                    // separately from the matches state.
                    val suggestions = subject as ArrayList<WeeklyMatchCandidate>
                    // If matches is still null but an error exists, neither branch renders and
                    // only the error line below appears.
                    if (matches.value != null && suggestions.isEmpty()) {
                        Text(
                            text = stringResource(2131691776),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.bodyStyle,
                        )
                    } else if (matches.value != null) {
                        Text(
                            text = stringResource(2131691777),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle,
                        )
                        // The selection holds a candidate object, and a radio shows as chosen when
                        // its candidate equals that object.
                        val selection = extra as MutableState<Any?>
                        // One card is drawn per suggestion, labelled with its method name.
                        for (item in suggestions) {
                            // Only an exact match preselects its first candidate.
                            val candidate = if (item.method == "exact") item.candidates.firstOrNull() else null
                            // Items that aren't exact have a null candidate, so their radio is
                            // never shown as selected, and clicking it writes null into the
                            // selection.
                            SurfaceCard(Modifier.fillMaxWidth()) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    RadioButton(
                                        selected = candidate != null && selection.value == candidate,
                                        onClick = { selection.value = candidate },
                                    )
                                    Text(text = item.method, style = TextStyles.bodyStyle)
                                }
                            }
                        }
                    }
                }
            }

            // The error line is drawn after every branch, including after a success result.
            val message = errorMessage.value
            if (message != null) {
                Text(
                    text = message,
                    color = ColorTokens.error,
                    style = TextStyles.counterStyle,
                )
            }
        }
    }
}
