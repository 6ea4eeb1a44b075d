/*
 * Shows the Profile tab as one screen that switches between full-page views by early returns: the
 * member edit form, the access details, the requests list, or the default page with the card and
 * menu. A local flag set from the menu picks each view, and Home's flags can also open the edit
 * form and the requests. The membership card dialog draws over the default page. The member and
 * church name come from the view model's flows.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.FinanceRequestScreens
import app.notifications.FetchProfileCoroutine
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import kotlinx.coroutines.launch

/**
 * The Profile tab: the signed-in member with the membership card, and the doors to editing the
 * member record, to the member's own requests and to settings. Home can ask for the edit form
 * ([editProfileOpen]) or the requests ([myRequestsOpen]) to be open on arrival; closing them calls
 * [onCloseEditProfile] / [onCloseMyRequests].
 */
@Composable
fun renderMembershipProfile(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
    onOpenSettings: () -> Unit,
    editProfileOpen: Boolean,
    onCloseEditProfile: () -> Unit,
    myRequestsOpen: Boolean,
    onCloseMyRequests: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val member = authViewModel.currentMember.collectAsState().value
    val churchName = authViewModel.churchName.collectAsState().value
    // Local flags for the menu rows. The matching parameters from Home are OR-ed with them, so
    // either source can open a view.
    val editing = remember { mutableStateOf(false) }
    val requests = remember { mutableStateOf(false) }
    val cardOpen = remember { mutableStateOf(false) }
    val accessOpen = remember { mutableStateOf(false) }
    // Clears the local flag and also tells Home, because the view stays open while either flag is
    // true. Resetting only one would leave it shown.
    val closeEdit = { editing.value = false; onCloseEditProfile() }
    val closeRequests = { requests.value = false; onCloseMyRequests() }

    // The checks run in order, so the edit form wins over access details and access details over
    // requests. The form needs a member, so with none loaded an edit request from Home falls
    // through to the next view.
    if (member != null && (editing.value || editProfileOpen)) {
        // After a save the header shows the saved name at once; the form then closes itself.
        MemberForm(member.id, authViewModel, closeEdit) { scope.launch { FetchProfileCoroutine(authViewModel)() } }
        return
    }
    if (accessOpen.value) {
        // The access flow is collected only while this view is shown.
        AccessDetails(authViewModel.access.collectAsState().value) { accessOpen.value = false }
        return
    }
    if (requests.value || myRequestsOpen) {
        // This remember lives only while the requests branch is composed, so each opening builds a
        // new FinanceApi over the session's client.
        val financeApi = remember(authViewModel) { FinanceApi(authViewModel.apiClient) }
        FinanceRequestScreens.RequestsScreen(financeApi, onBack = closeRequests)
        return
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (member != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                AvatarImage(member.name, member.id, sizeDp = 56f)
                Column {
                    Text(member.name, color = ColorTokens.textPrimary, style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold))
                    churchName?.let { Text(it, color = ColorTokens.textSecondary, style = TextStyles.caption) }
                }
            }
            // The panel's flip only raises cardOpen, and the dialog below does the rest.
            showMembershipPanel(member.name, member.status, member.id, member.photoPath, churchName, enrolledBy = authViewModel.storage, onFlip = { cardOpen.value = true })
        }
        AppCard(Modifier.fillMaxWidth()) {
            Column {
                ProfileRow("Edit Profile") { editing.value = true }
                HorizontalDivider(color = ColorTokens.divider)
                ProfileRow("My Claims & Requests") { requests.value = true }
                HorizontalDivider(color = ColorTokens.divider)
                ProfileRow("My Access") { accessOpen.value = true }
                HorizontalDivider(color = ColorTokens.divider)
                ProfileRow("Settings", onOpenSettings)
            }
        }
    }
    // Composed after the column, so the dialog sits over the default page. It shows only when a
    // member is loaded, since it takes all its data from the member.
    if (member != null && cardOpen.value) {
        showMembershipDialog(member.name, member.status, member.id, member.photoPath, churchName, authViewModel.storage, authViewModel.apiClient) { cardOpen.value = false }
    }
}

@Composable
private fun ProfileRow(label: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(translate(label), Modifier.weight(1f), color = ColorTokens.textPrimary, style = TextStyles.body)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = ColorTokens.textMuted)
    }
}
