/*
 * Renders the reading-plan screens from the state flows of a DevotionViewModel. Each screen asks
 * the view model to load its data in a LaunchedEffect, collects the flows it needs, and recomposes
 * as they emit. PlanDetailScreen moves from a spinner to an intro view or a progress view,
 * depending on whether the plan has loaded and whether progress is marked started. Day selection
 * goes back through the view model, while the onSelect, onCreate and onBack callbacks leave
 * navigation to the caller. PlansListScreen shows the plan cards, and shows the create button only
 * to users who can manage plans.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.growth.ui.CalmeVikLambda
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.ui.checkCircleIcon
import app.ui.radioButtonUncheckedIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.growth.ui.ChurchScreenLambda2
import app.growth.ui.FinanceScreenContent
import app.growth.ui.PlanCardList
import app.growth.ui.PlansLambdas
import app.growth.ui.ScreenContent
import app.calmevik.DevotionViewModel

var calmeVikScreenIcon: ImageVector? = null

/**
 * Puts the label in upper case above the subtitle, with a 6 dp gap, using faint and normal ink
 * colours.
 */
@Composable
fun showHeaderLabel(label: String, subtitle: String?) {
    // Nothing is shown without a subtitle.
    if (subtitle.isNullOrBlank()) return

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = label.uppercase(),
            style = TextStyles.bodyStrongStyle,
            color = ColorTokens.inkFaint
        )
        Text(
            text = subtitle,
            style = TextStyles.footnoteStyle,
            color = ColorTokens.ink
        )
    }
}

@Composable
fun PlanDetailScreen(
    planId: String,
    viewModel: DevotionViewModel,
    onSelectDay: (String) -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on planId, so loadProgress runs again only when the plan id changes, not on every
    // recomposition.
    LaunchedEffect(planId) { viewModel.loadProgress(planId) }
    val plan by viewModel.currentPlan.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val currentDay by viewModel.currentDayNumber.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Recomputed only when progress changes, giving quick membership checks for each day bubble;
    // null progress or a null completedDayIds list gives an empty set, so no day shows as done.
    val completedSet = remember(progress) { progress?.completedDayIds?.toSet() ?: emptySet() }

    // The first day whose dayNumber equals currentDay; if none matches, this is null and the day
    // card further down is skipped.
    val currentDayInfo = plan?.days?.firstOrNull { it.dayNumber == currentDay }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) { PlansLambdas.DetailBackIcon() }
            // Falls back to "Reading Plan" and an empty description until the plan arrives.
            TitledHeader(plan?.title ?: "Reading Plan", "GROWTH", plan?.description ?: "")
        }

        // The spinner depends on plan being null, not on isLoading, so it shows until currentPlan
        // emits a value.
        if (plan == null) {
            Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primary)
            }
        } else {
            // A property delegated with by cannot be smart-cast in Kotlin, so the checked plan is
            // copied to a local.
            val p = plan!!
            // Only started == true opens the progress view; null progress, or started false or
            // null, shows the intro view.
            if (progress?.started != true) {
                // The description card is left out when the description is null or blank.
                if (!p.description.isNullOrBlank()) {
                    ArrowUpSurface(Modifier.fillMaxWidth()) { ChurchScreenLambda2(p) }
                }
                ArrowUpSurface(Modifier.fillMaxWidth()) { FinanceScreenContent(p, viewModel, planId, isLoading) }
            } else {
                // The bubble strip and day card below appear only in this started branch.
                ArrowUpSurface(Modifier.fillMaxWidth()) { ScreenContent(p, completedSet, currentDay) }

                // Scrollable strip of day bubbles; tapping one selects that day.
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Sorted by dayNumber, so days stored as 3, 1, 2 are shown as 1, 2, 3.
                    p.days.sortedBy { it.dayNumber }.forEach { day ->
                        val done = day.id in completedSet
                        val isCurrent = day.dayNumber == currentDay
                        // A tap calls selectDay on the view model instead of onSelectDay, so the
                        // highlight follows whatever currentDayNumber emits next.
                        Column(
                            Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(if (isCurrent) ColorTokens.accentSoft else Color.Transparent)
                                .clickable { viewModel.selectDay(day.dayNumber) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Completion outranks being current: a completed current day shows the
                            // accent check, a current day not yet done shows an open circle in
                            // accentInk, and other days show faint ink.
                            Icon(
                                imageVector = if (done) checkCircleIcon else radioButtonUncheckedIcon,
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = if (done) ColorTokens.accent else if (isCurrent) ColorTokens.accentInk else ColorTokens.inkFaint
                            )
                            Text(
                                text = day.dayNumber.toString(),
                                style = TextStyles.numberStyle.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                                color = if (isCurrent) ColorTokens.accentInk else ColorTokens.ink
                            )
                        }
                    }
                }

                // Only the current day gets a detail card, and it is the only place that receives
                // onSelectDay.
                currentDayInfo?.let { day ->
                    val done = day.id in completedSet
                    ArrowUpSurface(Modifier.fillMaxWidth()) {
                        CalmeVikLambda(day, done, viewModel, planId, onSelectDay, isLoading)
                    }
                }
            }
        }
    }
}

@Composable
fun PlansListScreen(
    viewModel: DevotionViewModel,
    onSelectPlan: (String) -> Unit,
    onCreate: () -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on Unit, so loadPlans runs once when the screen enters composition and again only if
    // it leaves and comes back.
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    val plans by viewModel.plans.collectAsState()
    val canManagePlans by viewModel.canManagePlans.collectAsState()

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) { PlansLambdas.ListBackIcon() }
            // A weight of 1 lets the header fill the space between the back button and the create
            // button.
            TitledHeader(
                "Reading Plans",
                "GROWTH",
                "Multi-day guided Scripture journeys.",
                Modifier.weight(1.0f)
            )
            // The create button appears only while canManagePlans is true.
            if (canManagePlans) {
                IconButton(onClick = onCreate) { PlansLambdas.CreatePlanIcon() }
            }
        }
        // An empty list shows the empty-plans message instead of the list.
        if (plans.isEmpty()) {
            ArrowUpSurface(Modifier.fillMaxWidth()) { PlansLambdas.EmptyPlansMessage() }
        } else {
            // Only the list takes navigation-bar padding, so its last card can scroll clear of the
            // system bar.
            LazyColumn(
                modifier = Modifier.navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // No item key is given, so items are tracked by position; a tap passes that plan's
                // id to onSelectPlan.
                items(plans) { plan -> PlanCardList(plan, onClick = { onSelectPlan(plan.id) }) }
            }
        }
    }
}
