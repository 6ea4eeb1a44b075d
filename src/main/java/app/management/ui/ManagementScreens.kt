package app.management.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.management.ManagementApi
import app.management2.LeadershipViewModel
import app.navigation.DeepLink
import app.navigation.Module
import app.notifications.SessionViewModel
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.Meeting

/**
 * The church workspace's management module ("solution/management"): its entry, the sections it
 * opens, and the small state and card helpers that the module's other screens call.
 */
object ManagementScreens {

    /**
     * Shows the management module at [sectionPath]: one of the tabs (home, organization,
     * leadership, governance, meetings) or a page the tabs and deep links open (announcements,
     * mpg, mpg-renewals, planning-letter, finance-settings, calendar). A missing or unknown path
     * opens home.
     */
    @JvmStatic
    @Composable
    fun showChurchOsManagement(
        viewModel: SessionViewModel,
        onReturnToChurchOS: () -> Unit,
        onNavigate: (DeepLink) -> Unit,
        sectionPath: String?,
    ) {
        val client = viewModel.apiClient
        val leadership = remember(client) { LeadershipViewModel(ManagementApi(client)) }
        // One state per page, each built from the path (RouteSelector) and rebuilt when it changes.
        @Suppress("UNCHECKED_CAST")
        val tab = remember(sectionPath) { RouteSelector(sectionPath, 3)() as MutableState<String> }
        @Suppress("UNCHECKED_CAST")
        val showAnnouncements = remember(sectionPath) { RouteSelector(sectionPath, 4)() as MutableState<Boolean> }
        @Suppress("UNCHECKED_CAST")
        val showMpg = remember(sectionPath) { RouteSelector(sectionPath, 5)() as MutableState<Boolean> }
        @Suppress("UNCHECKED_CAST")
        val mpgTab = remember(sectionPath) { RouteSelector(sectionPath, 6)() as MutableState<String> }
        @Suppress("UNCHECKED_CAST")
        val showPlanningLetter = remember(sectionPath) { RouteSelector(sectionPath, 7)() as MutableState<Boolean> }
        @Suppress("UNCHECKED_CAST")
        val settingsPage = remember(sectionPath) { RouteSelector(sectionPath, 8)() as MutableState<String?> }
        @Suppress("UNCHECKED_CAST")
        val showCalendar = remember(sectionPath) { RouteSelector(sectionPath, 9)() as MutableState<Boolean> }

        val pageOpen = showAnnouncements.value || showMpg.value || showPlanningLetter.value ||
            settingsPage.value != null || showCalendar.value
        // Back closes an open page first; on a tab it leaves the module.
        BackHandler {
            when {
                pageOpen -> {
                    showAnnouncements.value = false
                    showMpg.value = false
                    showPlanningLetter.value = false
                    settingsPage.value = null
                    showCalendar.value = false
                }
                tab.value != "home" -> tab.value = "home"
                else -> onReturnToChurchOS()
            }
        }
        val open: (String) -> Unit = { page ->
            when (page) {
                "announcements" -> showAnnouncements.value = true
                "mpg" -> { mpgTab.value = "summary"; showMpg.value = true }
                "mpg-renewals" -> { mpgTab.value = "renewals"; showMpg.value = true }
                "planning-letter" -> showPlanningLetter.value = true
                "finance-settings" -> settingsPage.value = page
                "calendar" -> showCalendar.value = true
                "home", "organization", "leadership", "governance", "meetings" -> tab.value = page
                else -> onNavigate(Module("management", page))
            }
        }
        when {
            showAnnouncements.value -> AnnouncementsSection(leadership) { showAnnouncements.value = false }
            // The MPG workspace (I21), opened on its summary or renewals tab; one who sits on no
            // seat sees the renewals page alone.
            showMpg.value -> MpgWorkspaceScreen(
                client,
                onBack = { showMpg.value = false },
                fallback = { MpgRenewalsPage(client) { showMpg.value = false } },
                onOpenApproval = { item -> app.ui.buildDetails(item)?.let(onNavigate) },
                onOpenMeetings = { showMpg.value = false; tab.value = "meetings" },
                onOpenMeeting = { id -> onNavigate(app.navigation.ModuleItem("meetings", id)) },
                onOpenPlanningLetter = { showMpg.value = false; showPlanningLetter.value = true },
                onOpenWeeklyReport = { onNavigate(Module("finance", "weekly-report")) },
                onOpenPettyCash = { onNavigate(Module("finance", "petty-cash")) },
                summaryTab = mpgTab.value,
            )
            showPlanningLetter.value -> AnnualPlanningLetterPage(client) { showPlanningLetter.value = false }
            settingsPage.value != null -> app.finance.ui2.FinanceSettingsScreen(viewModel) { settingsPage.value = null }
            showCalendar.value -> CalendarSection(leadership) { showCalendar.value = false }
            else -> when (tab.value) {
                "organization" -> OrganizationSection(leadership, client)
                "leadership" -> LeadershipSection(leadership)
                "governance" -> GovernanceSection(leadership, client)
                "meetings" -> MeetingsSection(leadership)
                else -> HomeSection(leadership, open)
            }
        }
    }

    /**
     * One menu entry: an icon, a title and an optional subtitle, the whole card calling [onClick].
     * Called from lowered code with its composer; [changed] is that caller's flag word, which a
     * card of fixed content doesn't need, so the card is always drawn.
     */
    @JvmStatic
    fun showMenuCard(changed: Int, onClick: () -> Unit, icon: ImageVector, title: String, subtitle: String, composer: Composer) {
        val card: @Composable () -> Unit = { MenuCard(onClick, icon, title, subtitle) }
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** A meeting's status as a small coloured label; called from lowered code with its composer. */
    @JvmStatic
    fun showMeetingStatusBadge(meeting: Meeting, composer: Composer, changed: Int) {
        val badge: @Composable () -> Unit = { StatusLabel(meeting.status) }
        @Suppress("UNCHECKED_CAST")
        (badge as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** The add-member sheet's body: the name being typed, and a close action. */
    @JvmStatic
    fun showAddMemberSheet(changed: Int, onDismiss: () -> Unit, onChange: (String) -> Unit, text: String, composer: Composer, enabled: Boolean) {
        val sheet: @Composable () -> Unit = {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = text,
                    onValueChange = onChange,
                    enabled = enabled,
                    label = { Text("Member name") },
                    modifier = Modifier.fillMaxWidth(),
                )
                TextButton(onClick = onDismiss) { Text("Close") }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (sheet as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    // Setters of the screens' remembered flags, as the lowered actions call them.
    @JvmStatic fun setBoolState1(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setBoolState2(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setBoolState3(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setBoolState4(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setBoolState5(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setBooleanState(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun setManagementFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    @JvmStatic fun updateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
}

@Composable
internal fun MenuCard(onClick: () -> Unit, icon: ImageVector, title: String, subtitle: String) {
    SectionCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = ColorTokens.accent, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = TextStyles.labelStyle, color = ColorTokens.ink)
                if (subtitle.isNotEmpty()) Text(subtitle, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft)
            }
        }
    }
}

/** A status word ("scheduled", "draft", "published" ...) in the colour of its state. */
@Composable
internal fun StatusLabel(status: String) {
    val color = when (status.lowercase()) {
        "completed", "published", "approved", "accepted", "active", "done" -> ColorTokens.success
        "cancelled", "rejected", "returned", "revoked", "expired" -> ColorTokens.critical
        "draft", "pending", "pending_tabling", "submitted", "open" -> ColorTokens.warning
        else -> ColorTokens.accent
    }
    Text(status.replace('_', ' ').replaceFirstChar { it.uppercase() }, style = TextStyles.chipStyle, color = color)
}

@Composable
internal fun EmptyNote(text: String) {
    Text(text, style = TextStyles.tinyStyle, color = ColorTokens.inkSoft, modifier = Modifier.padding(vertical = 8.dp))
}

/** A row of text that opens something when tapped. */
@Composable
internal fun LinkRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        style = TextStyles.labelStyle,
        color = ColorTokens.accent,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
    )
}
