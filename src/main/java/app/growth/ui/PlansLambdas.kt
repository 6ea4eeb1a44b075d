/*
 * Stateless composables that draw the reading-plan list and detail screens from CalmeVikRecord,
 * CalmeVikDetail and CalmeVikDay values. They use the view model only to start a plan or to toggle
 * a day. PlansLambdas holds the top-bar icons and the empty-list text, and the free functions lay
 * out the cards and sections. Every visible label goes through translate, and colours and styles
 * come from ColorTokens and TextStyles. Starting a plan calls DevotionViewModel.startPlan, and
 * marking a day launches FetchCalmeVikProgress in viewModelScope, so that work is not tied to the
 * composition.
 */
package app.growth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.calmevik.DevotionViewModel
import app.calmevik.FetchCalmeVikProgress
import app.ui.ArrowUpSurface
import app.ui.translate
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.growth.model.CalmeVikDetail
import com.melvaza.churchos.growth.model.CalmeVikRecord
import kotlinx.coroutines.launch

/*
 * The parts of the reading-plan screens (app/finance/ui4/CalmeVikScreen.kt), under the names the
 * screens call them by: the bar icons, the empty list, a plan's card, its description, the start
 * card, the progress summary and the current day's card.
 */

object PlansLambdas {
    /**
     * The contentDescription is read by accessibility services, so it is translated like visible
     * text.
     */
    @Composable
    fun DetailBackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = translate("Back"))

    @Composable
    fun ListBackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = translate("Back"))

    @Composable
    fun CreatePlanIcon() = Icon(Icons.Filled.Add, contentDescription = translate("Create plan"))

    @Composable
    fun EmptyPlansMessage() = Text(translate("No reading plans yet."), color = ColorTokens.inkSoft, style = TextStyles.bodyStyle)
}

/** A plan in the list: its title, length and description; a tap opens it. */
@Composable
fun PlanCardList(plan: CalmeVikRecord, onClick: () -> Unit) {
    // The whole card is the tap target and spans the list's width.
    ArrowUpSurface(Modifier.fillMaxWidth(), onClick = onClick) {
        Text(plan.title, color = ColorTokens.ink, style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold))
        // The count is placed in the string before translate runs, so the lookup key includes the
        // number, e.g. 7 becomes "7 days".
        Text(translate("${plan.durationDays} days"), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
        // A null, empty or whitespace-only description adds no line, so the card shows only the
        // title and the length.
        plan.description?.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle) }
    }
}

/** The plan's description before it is started. */
@Composable
fun ChurchScreenLambda2(plan: CalmeVikDetail) {
    // A missing description draws an empty text instead of leaving the line out.
    Text(plan.description.orEmpty(), color = ColorTokens.ink, style = TextStyles.bodyStyle)
}

/** The start card: the plan's length and the button that starts it (disabled while loading). */
@Composable
fun FinanceScreenContent(plan: CalmeVikDetail, viewModel: DevotionViewModel, planId: String, isLoading: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The length is counted from the loaded days list, not from a stored duration, e.g. 30
        // entries show "30 days".
        Text(translate("${plan.days.size} days"), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
        // The planId parameter is what is sent, not anything read from plan.
        Button(onClick = { viewModel.startPlan(planId) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(translate("Start plan"))
        }
    }
}

/** Progress of a started plan: days read of all days, and the day it is on. */
@Composable
fun ScreenContent(plan: CalmeVikDetail, completed: Set<String>, currentDay: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the plan's own days whose ids are in completed are counted, so extra ids in the set
        // are ignored; e.g. 3 of 10 days read shows "3 / 10". This text is not translated.
        Text("${plan.days.count { it.id in completed }} / ${plan.days.size}", color = ColorTokens.ink, style = TextStyles.overlineStyle)
        // currentDay is shown as given and is not derived from the completed count.
        Text(translate("Day $currentDay"), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
    }
}

/**
 * The selected day: its title, scripture references (a tap opens one with [onScripture]), reading,
 * reflection and prayer, and the button that marks it read or unread.
 */
@Composable
fun CalmeVikLambda(day: CalmeVikDay, isCompleted: Boolean, viewModel: DevotionViewModel, planId: String, onScripture: (String) -> Unit, busy: Boolean) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(translate("TODAY"), color = ColorTokens.accentSoft, style = TextStyles.bodyStrongStyle)
        Text(day.title, color = ColorTokens.ink, style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold))
        // The scripture heading and chips are left out when the day has no references.
        if (day.scriptureReferences.isNotEmpty()) {
            Text(translate("SCRIPTURE"), color = ColorTokens.inkMuted, style = TextStyles.bodyStrongStyle)
            // The chips stay on one row that scrolls sideways instead of wrapping.
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (ref in day.scriptureReferences) {
                    // Each chip hands its own reference string to onScripture unchanged; nothing
                    // is parsed here.
                    Box(
                        Modifier.clip(CircleShape).background(ColorTokens.accentContainer).clickable { onScripture(ref) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    ) { Text(ref, color = ColorTokens.accent, style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)) }
                }
            }
        }
        // Sections are built as label and text pairs, and blank texts are filtered out, so a day
        // without a reflection shows no empty heading.
        listOf("Reading" to day.readingContent, "Reflection" to day.reflection, "Prayer / Application" to day.prayerApplication)
            .filter { !it.second.isNullOrBlank() }
            .forEach { (label, text) ->
                Text(translate(label), color = ColorTokens.inkMuted, style = TextStyles.bodyStrongStyle)
                // The filter above has already removed null texts; orEmpty only satisfies the
                // type.
                Text(text.orEmpty(), color = ColorTokens.ink, style = TextStyles.bodyStyle)
            }
        // The tap sends the opposite of isCompleted, so the same button marks an unread day read
        // and a read day unread. It is disabled while busy.
        Button(
            onClick = { viewModel.viewModelScope.launch { FetchCalmeVikProgress(viewModel, planId, day.id, !isCompleted) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            colors = ButtonDefaults.buttonColors(containerColor = if (isCompleted) ColorTokens.success else ColorTokens.accent),
        ) { Text(if (isCompleted) translate("Completed") else translate("Mark as read")) }
    }
}
