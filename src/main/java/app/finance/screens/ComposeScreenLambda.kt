/*
 * Supplies composable content slots through one class that implements the composable function
 * type. An instance can be passed wherever a `@Composable () -> Unit` parameter is expected, such
 * as a dialog title or a list row. Each call to invoke switches on kind and casts captured to the
 * type that branch needs, so the two constructor values must be paired correctly or the cast fails
 * at composition time. Kinds 0 to 7 render form titles. Kinds 8 to 13 render larger blocks, and
 * every other value renders a reminder row. The class keeps no state beyond its two fields, and
 * only the widget list calls back into another object.
 */
package app.finance.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.model.CustomCategory
import finance.FinanceDialogMode
import finance.FinanceEditorMode
import finance.FinanceSheetMode
import app.finance.model.PFBudget
import app.finance.model.PFGoal
import app.finance.model.PFHealthFactor
import app.finance.model.PFHealthScore
import app.finance.model.RecurringRecord
import items.CardItem
import app.screens.AppScreens
import app.screens.PeribadiJournalEntry
import app.screens.Prayer
import app.screens.Reminder
import personal.layout.PersonalHomeLayoutModel
import personal.layout.PersonalHomeLayoutStore
import strings.localizedKey
import strings.translated
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import ui.ItemCard
import ui.categoryDisplayName
import ui.localized
import ui.localizedText

// Composable content blocks that share one class; `kind` selects the block and
// `captured` is the value it renders.
class ComposeScreenLambda(
    val kind: Int,
    val captured: Any?,
) : @Composable () -> Unit {
    /**
     * Runs inside composition, so it re-renders from the same kind and captured values on each
     * recomposition.
     */
    @Composable
    override fun invoke() {
        // Any kind outside 0 to 13, negatives included, reaches the reminder branch. Only kinds 1,
        // 3 and 7 cast to a nullable type, so null captured is valid just there, where it selects
        // the "Add" title; other kinds fail on null.
        when (kind) {
            // Dialog title from the form mode.
            0 -> Text((captured as FinanceDialogMode).title.localizedKey())
            // Recurring item editor title.
            1 -> Text((if (captured as RecurringRecord? == null) "Add recurring item" else "Edit recurring item").localizedKey())
            // Editor title from the form mode.
            2 -> Text((captured as FinanceEditorMode).title.localizedKey())
            // Budget editor title.
            3 -> Text((if (captured as PFBudget? == null) "Add budget" else "Edit budget").localizedKey())
            // Remove confirmation for a category row.
            4 -> {
                // The template is localized before substitution, and String.replace swaps every
                // literal %s, so a percent sign inside the name is not treated as a format code.
                val template = "Remove \u201c%s\u201d?".localizedKey()
                val item = captured as CategoryItem
                // Both the key and the stored name go to categoryDisplayName, which decides what
                // the row shows.
                Text(template.replace("%s", categoryDisplayName(item.key, item.name)))
            }
            // Remove confirmation for a custom category.
            5 -> Text("Remove \u201c%s\u201d?".localizedKey().replace("%s", (captured as CustomCategory).name))
            // Sheet title from the form mode.
            6 -> Text((captured as FinanceSheetMode).title.localizedKey())
            // Goal editor title.
            7 -> Text((if (captured as PFGoal? == null) "Add goal" else "Edit goal").localizedKey())
            // Financial health card: score ring, heading, then one line per factor.
            8 -> app.finance.ui4.HealthScoreContent(captured as PFHealthScore)
            // Snackbar for the given data.
            9 -> Snackbar(captured as SnackbarData)
            // Home-screen widget list: widgets grouped under their headers, each
            // with its icon and an Add/Added control.
            10 -> {
                // The store is read for the current layout and is also the target of the Add
                // action below.
                val store = captured as PersonalHomeLayoutStore
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The order of the model's headers sets the section order. A section whose
                    // category matches no header is never shown.
                    for (header in PersonalHomeLayoutModel.headers) {
                        // The filter keeps the model's order within each header and runs again on
                        // every recomposition.
                        val items = PersonalHomeLayoutModel.sections.filter { it.category == header }
                        // Headers with no matching sections are skipped entirely, so no empty
                        // heading appears.
                        if (items.isNotEmpty()) {
                            Text(
                                text = header.localizedKey().uppercase(),
                                modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                                color = ColorTokens.muted,
                                style = TextStyles.heading,
                            )
                            for (descriptor in items) {
                                // Membership is tested by widget kind. A kind already in the
                                // layout shows a muted "Added" label instead of a button, so the
                                // same kind cannot be added twice from this list.
                                val isAdded = descriptor.kind in store.layout.kinds
                                Row(
                                    Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Null contentDescription marks the icon as decorative,
                                    // because the title beside it carries the meaning.
                                    Icon(descriptor.icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = ColorTokens.accent)
                                    Column(Modifier.weight(1f)) {
                                        // A string resource id wins when present; otherwise the
                                        // plain title goes through translated(). The description
                                        // below uses the same fallback.
                                        Text(
                                            descriptor.titleRes?.let { stringResource(it) } ?: descriptor.title.translated(),
                                            color = ColorTokens.ink,
                                            style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
                                        )
                                        Text(
                                            descriptor.descriptionRes?.let { stringResource(it) } ?: descriptor.description.translated(),
                                            color = ColorTokens.inkSoft,
                                            style = TextStyles.caption,
                                        )
                                    }
                                    // The choice is recomputed per row from isAdded on each
                                    // recomposition.
                                    if (isAdded) {
                                        Text("Added".localizedKey(), color = ColorTokens.muted, style = TextStyles.caption)
                                    } else {
                                        // The click only forwards the kind to store.add. Whether
                                        // the row then switches to "Added" depends on the store's
                                        // layout being observed by composition.
                                        TextButton(onClick = { store.add(descriptor.kind) }) { Text("Add") }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Kind 11 hands the whole card to ItemCard with no extra padding or wrapper.
            11 -> ItemCard(captured as CardItem)
            // Journal entry: title (or "Untitled"), message, then its date.
            12 -> {
                val entry = captured as PeribadiJournalEntry
                Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // isBlank treats whitespace-only titles as empty, so "  " also shows the
                    // localized "Untitled".
                    Text(
                        if (entry.title.isBlank()) "Untitled".localizedText() else entry.title,
                        color = ColorTokens.ink,
                        style = TextStyles.title,
                    )
                    // The body is cut to two lines so long entries keep list rows compact.
                    Text(entry.body, color = ColorTokens.inkSoft, maxLines = 2, style = TextStyles.body)
                    Text(AppScreens.formatDateShort(entry.date), color = ColorTokens.muted, style = TextStyles.caption)
                }
            }
            // Prayer record: the request text over its dates — created, answered,
            // and shared with the church.
            13 -> {
                Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    val p = captured as Prayer
                    Text(p.text, color = ColorTokens.ink, maxLines = 3, style = TextStyles.bodyStrong)
                    // The created date is always first. The answered and shared dates are added
                    // only when non-null, giving one to three parts. For example, created and
                    // shared but not answered gives "created · Shared with the church on date".
                    val dates = buildList<String> {
                        add(AppScreens.formatDateShort(p.createdAt))
                        p.answeredAt?.let { add("Answered %s".localized(AppScreens.formatDateShort(it))) }
                        p.sharedAt?.let { add("Shared with the church on %s".localized(AppScreens.formatDateShort(it))) }
                    }
                    // The parts are joined with a middle dot, so a prayer with only a creation
                    // date shows just that date with no separator.
                    Text(dates.joinToString(" · "), color = ColorTokens.inkSoft, style = TextStyles.caption)
                }
            }
            // Devotion reminder row: time, title and weekdays ("Every day" when
            // the set is empty or full), then a bell that reflects the enabled flag.
            else -> {
                val r = captured as Reminder
                Row(Modifier.padding(ThemeSpacing.cardPadding), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        // %02d zero-pads both fields, so hour 7 and minute 5 render as "07:05".
                        // String.format without a locale uses the default locale.
                        Text(
                            String.format("%02d:%02d", r.hour, r.minute),
                            color = ColorTokens.ink,
                            style = TextStyles.title,
                        )
                        Text(
                            if (r.title.isBlank()) "Devotion time".localizedText() else r.title,
                            color = ColorTokens.inkSoft,
                            style = TextStyles.body,
                        )
                        Text(
                            if (r.weekdays.isNotEmpty() && r.weekdays.toSet().size != 7) {
                                // Sorting puts the days in ascending order, and the filter keeps
                                // only 1 to 7 so it-1 is a valid index 0 to 6. For example, [3, 1]
                                // becomes [1, 3], which reads weekdayNames[0] and weekdayNames[2].
                                r.weekdays.sorted()
                                    .filter { it in 1..7 }
                                    .map { AppScreens.weekdayNames[it - 1].localizedText() }
                                    .joinToString(", ")
                            } else {
                                "Every day".localizedText()
                            },
                            color = ColorTokens.muted,
                            style = TextStyles.caption,
                        )
                    }
                    // Both the bell shape and its tint follow the enabled flag, so the state shows
                    // by icon and by color.
                    Icon(
                        if (r.enabled) Icons.Filled.Notifications else Icons.Filled.NotificationsOff,
                        contentDescription = null,
                        tint = if (r.enabled) ColorTokens.active else ColorTokens.inactive,
                    )
                }
            }
        }
    }
}
