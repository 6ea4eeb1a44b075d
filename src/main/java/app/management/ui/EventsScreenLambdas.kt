/*
 * Draws one of thirty fixed pieces of events and stewardship UI, chosen by an integer index set at
 * construction. The class implements Function2 over Composer and Int, so an instance can stand
 * wherever a composable content lambda of that shape is expected. The companion creates one shared
 * instance per index, and callers pick a piece by using those instances. Each time it is composed,
 * invoke branches on the index to draw that piece.
 */
package app.management.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function2

/**
 * The index is the only state and is never reassigned, so each instance always draws the same
 * content and one instance can serve many call sites.
 */
internal class EventsScreenLambdas(private val index: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Indexes 0 through 28 each have their own branch; any other value, including 29 and any
        // negative or larger number, falls through to the view supplies text.
        when (index) {
            // Index 0 shows the generic events error text from string resources.
            0 -> Text(StringResources.getString(R.string.events_generic_error))
            // Index 1 is the empty state: a column with large padding holding a heading and a
            // softer explanatory line, laid out with the given vertical arrangement and horizontal
            // alignment values.
            1 ->
                Column(
                    modifier = Modifier.padding(ThemeSpacing.large),
                    verticalArrangement = b0.k_2.c,
                    horizontalAlignment = H0.b_2.Z,
                ) {
                    // The heading takes the button alias style and only overrides its font weight.
                    Text(
                        text = StringResourceIds.formatIntegerString("No upcoming events"),
                        style = TextStyles.buttonAliasStyle.copy(fontWeight = u1.t_2.U),
                    )
                    // The explanatory line uses the soft ink color and counter style, the same
                    // pairing the hint texts use.
                    Text(
                        text = StringResourceIds.formatIntegerString("New events will show up here as soon as they're scheduled."),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.counterStyle,
                    )
                }
            // The label carries an example value so users can see the date-time format the field
            // expects.
            2 -> Text(StringResourceIds.formatIntegerString("Date & Time (e.g. 2026-09-20T19:00:00Z)"))
            3 -> Text(StringResourceIds.formatIntegerString("Location (optional)"))
            4 -> Text(StringResourceIds.formatIntegerString("Auto Generate"))
            5 -> Text(StringResourceIds.formatIntegerString("Manual Reference"))
            // Branches 6 and 26 both draw an ink-tinted back icon with the same description, but
            // take the image from different icon providers.
            6 ->
                Icon(
                    imageVector = PlanScreens.getArrowBackIcon(),
                    contentDescription = StringResourceIds.formatIntegerString("Back"),
                    tint = ColorTokens.getInk(),
                )
            // Hint branches 7, 11, 12, 27 and 28 each repeat the same medium padding, soft ink
            // color and counter style, so a style change has to be made in every one of them.
            7 ->
                Text(
                    text = StringResources.getString(R.string.events_unsaved_changes_message),
                    modifier = Modifier.padding(ThemeSpacing.medium),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            // The new meeting icon uses the accent tint, unlike the ink-tinted back icons; index 9
            // supplies the matching text label.
            8 ->
                Icon(
                    imageVector = AddCircleIcon.getIcon(),
                    contentDescription = StringResourceIds.formatIntegerString("New Meeting"),
                    tint = ColorTokens.getAccent(),
                )
            9 -> Text(StringResourceIds.formatIntegerString("New Meeting"))
            10 -> Text(StringResourceIds.formatIntegerString("Title"))
            11 ->
                Text(
                    text = StringResources.getString(R.string.events_admin_intent_hint),
                    modifier = Modifier.padding(ThemeSpacing.medium),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            12 ->
                Text(
                    text = StringResources.getString(R.string.events_add_attendee_desc),
                    modifier = Modifier.padding(ThemeSpacing.medium),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            // Indexes 13 to 15 label the intent kinds and 16 to 17 label the intent scopes, all
            // read from string resources.
            13 -> Text(StringResources.getString(R.string.plan_phase10_2_admin_intent_kind_note))
            14 -> Text(StringResources.getString(R.string.plan_phase10_2_admin_intent_kind_supersede))
            15 -> Text(StringResources.getString(R.string.plan_phase10_2_admin_intent_kind_revoke))
            16 -> Text(StringResources.getString(R.string.plan_phase10_2_admin_intent_scope_conversation))
            17 -> Text(StringResources.getString(R.string.plan_phase10_2_admin_intent_scope_event))
            18 -> Text(StringResources.getString(R.string.events_loading))
            19 -> Text(StringResources.getString(R.string.event_stewardship_title))
            20 -> Text(StringResources.getString(R.string.stewardship_setup_disclaimer))
            21 -> Text(StringResources.getString(R.string.stewardship_title))
            22 -> Text(StringResources.getString(R.string.events_plan_event_budget))
            23 -> Text(StringResources.getString(R.string.events_assign_roster_description))
            24 -> Text(StringResources.getString(R.string.events_add_attendee))
            // Some branches read text from string resources while others pass literal text through
            // formatIntegerString, so changing the wording means checking which of the two a
            // branch uses.
            25 -> Text(StringResourceIds.formatIntegerString("Accept Minutes"))
            26 ->
                Icon(
                    imageVector = ArrowBackIcon.getIcon(),
                    contentDescription = StringResourceIds.formatIntegerString("Back"),
                    tint = ColorTokens.getInk(),
                )
            27 ->
                Text(
                    text = StringResources.getString(R.string.stewardship_review_expenses),
                    modifier = Modifier.padding(ThemeSpacing.medium),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            28 ->
                Text(
                    text = StringResources.getString(R.string.stewardship_view_equipment),
                    modifier = Modifier.padding(ThemeSpacing.medium),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            else -> Text(StringResources.getString(R.string.stewardship_view_supplies))
        }
    }

    /**
     * Each instance is created once along with the companion and reused, so no new function object
     * is built on each composition.
     */
    companion object {
        /**
         * Despite the name, index 0 renders the generic events error text.
         */
        val DefaultTextLambda = EventsScreenLambdas(0)
        val NoUpcomingEventsLambda = EventsScreenLambdas(1)
        val DateTimeHintLambda = EventsScreenLambdas(2)
        val LocationLambda = EventsScreenLambdas(3)
        val AutoGenerateLambda = EventsScreenLambdas(4)
        val ManualReferenceLambda = EventsScreenLambdas(5)
        val BackButtonLambda = EventsScreenLambdas(6)
        val UnsavedChangesMessageLambda = EventsScreenLambdas(7)
        val NewMeetingButtonLambda = EventsScreenLambdas(8)
        val NewMeetingTextLambda = EventsScreenLambdas(9)
        val TitleLabelLambda = EventsScreenLambdas(10)
        val AdminIntentHintLambda = EventsScreenLambdas(11)
        val AddAttendeeDescriptionLambda = EventsScreenLambdas(12)
        val IntentKindNoteLambda = EventsScreenLambdas(13)
        val IntentKindSupersedeLambda = EventsScreenLambdas(14)
        val IntentKindRevokeLambda = EventsScreenLambdas(15)
        val IntentScopeConversationLambda = EventsScreenLambdas(16)
        val IntentScopeEventLambda = EventsScreenLambdas(17)
        val EventsLoadingLambda = EventsScreenLambdas(18)
        val EventStewardshipTitleLambda = EventsScreenLambdas(19)
        val StewardshipSetupDisclaimerLambda = EventsScreenLambdas(20)
        val StewardshipTitleLambda = EventsScreenLambdas(21)
        val PlanEventBudgetLambda = EventsScreenLambdas(22)
        val AssignRosterDescriptionLambda = EventsScreenLambdas(23)
        val AddAttendeeLambda = EventsScreenLambdas(24)
        val AcceptMinutesLambda = EventsScreenLambdas(25)
        val BackWithIconLambda = EventsScreenLambdas(26)
        val ReviewExpensesLambda = EventsScreenLambdas(27)
        val ViewEquipmentLambda = EventsScreenLambdas(28)
        /**
         * Index 29 has no branch of its own and reaches the else case, which shows the view
         * supplies text.
         */
        val ViewSuppliesLambda = EventsScreenLambdas(29)
    }
}
