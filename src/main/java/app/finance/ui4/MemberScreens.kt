/*
 * Compose screens for viewing and editing one member's record, plus a small router for the
 * signed-out area. MemberDetailScreen asks the MembershipViewModel to load the full profile for
 * the given id and collects its profile, loading, error and member-list flows. It shows the
 * profile read-only and opens MemberProfileContent, whose Save hands a field map back to
 * updateProfile. Admin actions appear only when the member's entry in the list carries an admin
 * value. AdminResetPanel then requests a reset link through a confirm dialog and shows the link in
 * a result dialog with copy and share. StatBadge, LabeledValue and SectionTitle pass their label
 * through TextLocalizer.localize before drawing it.
 */
package app.finance.ui4

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.membership.MembershipViewModel
import app.membership.RevokeMemberCardToken
import app.notifications.SessionViewModel
import app.ui.ArrowUpSurface as SectionCards
import app.ui.settingsScreen
import app.ui.StringResourceIds2 as TextLocalizer
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.membership.model.MemberDirectoryAdmin
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

/**
 * Holds no state of its own; every piece of UI state lives in remember calls inside each
 * composable, so it is dropped when that composable leaves the composition.
 */
object MemberScreens {

    /**
     * Edit dialog seeded from the given profile; Save sends all five fields, changed or not, and
     * neither Save nor Cancel closes the dialog itself, so the caller must hide it in onUpdate and
     * onBack.
     */
    @Composable
    fun MemberProfileContent(
        profile: MemberFullProfileResponse,
        onBack: () -> Unit,
        onUpdate: (Map<String, String>) -> Unit
    ) {
        // remember has no key here, so if a different profile is passed while the dialog stays
        // shown, the fields keep their earlier values.
        var name    by remember { mutableStateOf(profile.profile.name) }
        // Null optional fields start as "", so saving an untouched null phone sends "phone" to ""
        // rather than leaving it out.
        var phone   by remember { mutableStateOf(profile.profile.phone ?: "") }
        var address by remember { mutableStateOf(profile.profile.address ?: "") }
        var emergName  by remember { mutableStateOf(profile.profile.emergencyContactName ?: "") }
        var emergPhone by remember { mutableStateOf(profile.profile.emergencyContactPhone ?: "") }

        // Tapping outside calls onBack just like Cancel, and any typed edits are lost.
        AlertDialog(
            onDismissRequest = onBack,
            confirmButton = {
                TextButton(onClick = {
                    onUpdate(
                        mapOf(
                            "name" to name,
                            "phone" to phone,
                            "address" to address,
                            "emergencyContactName" to emergName,
                            "emergencyContactPhone" to emergPhone
                        )
                    )
                }) {
                    Text("Save")
                }
            },
            dismissButton = {
                TextButton(onClick = onBack) {
                    Text("Cancel")
                }
            },
            title = { Text("Edit profile") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                    OutlinedTextField(value = phone, onValueChange = { phone = it }, label = { Text("Phone") }, singleLine = true)
                    // Address alone omits singleLine, so it can wrap and take line breaks.
                    OutlinedTextField(value = address, onValueChange = { address = it }, label = { Text("Address") })
                    OutlinedTextField(value = emergName, onValueChange = { emergName = it }, label = { Text("Emergency contact") }, singleLine = true)
                    OutlinedTextField(value = emergPhone, onValueChange = { emergPhone = it }, label = { Text("Emergency phone") }, singleLine = true)
                }
            }
        )
    }

    /**
     * The label is localized and then uppercased; the Int is drawn with plain toString, so 1200
     * shows as "1200" and -3 as "-3".
     */
    @Composable
    fun StatBadge(label: String, value: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                TextLocalizer.localize(label).uppercase(),
                color = ColorTokens.accent(),
                style = TextStyles.label.copy(fontSize = 7.5.sp, fontWeight = FontWeight.Bold)
            )
            Text(
                value.toString(),
                color = ColorTokens.emphasis(),
                style = TextStyles.headline.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            )
        }
    }

    /**
     * SpaceBetween pushes the label to the left edge and the value to the right; an empty value
     * leaves the right side blank, which is how missing profile fields appear.
     */
    @Composable
    fun LabeledValue(label: String, value: String) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(TextLocalizer.localize(label), color = ColorTokens.textSecondary(), style = TextStyles.label)
            Text(value, color = ColorTokens.textPrimary(), style = TextStyles.body.copy(fontWeight = FontWeight.Medium))
        }
    }

    /**
     * The title is localized first, and padding puts 4dp above it to space it from the content
     * before.
     */
    @Composable
    fun SectionTitle(title: String) {
        Text(
            TextLocalizer.localize(title),
            modifier = Modifier.padding(top = 4.dp),
            color = ColorTokens.accent(),
            style = TextStyles.label.copy(fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp)
        )
    }

    /**
     * Flow: the card button opens the confirm dialog, and Send runs the request in a coroutine.
     * While it runs, loading disables every button and blocks dismissal. Success opens the result
     * dialog, and failure shows text in the card.
     */
    @Composable
    fun AdminResetPanel(
        memberId: String,
        memberName: String,
        adminService: MemberDirectoryAdmin,
        viewModel: MembershipViewModel
    ) {
        // Clipboard and context are read during composition because the click lambdas below run
        // outside it and cannot read composition locals.
        val clipboard = LocalClipboardManager.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // All panel state starts over when another member is shown
        var detailsExpanded by remember(memberId) { mutableStateOf(false) }
        var showConfirm by remember(memberId) { mutableStateOf(false) }
        var loading by remember(memberId) { mutableStateOf(false) }
        var resultMsg by remember(memberId) { mutableStateOf<MemberResetLinkResponse?>(null) }
        var linkCopied by remember(memberId) { mutableStateOf(false) }
        var errorMessage by remember(memberId) { mutableStateOf<String?>(null) }
        // Resolved during composition so the coroutine's failure branch can use it when the
        // exception has no message.
        val fallbackError = stringResource(R.string.txt_fallback_error)
        val title = stringResource(R.string.txt_title_4).uppercase()

        SectionTitle(title)
        SectionCards.SectionCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                errorMessage?.let { Text(it) }
                // Disabled while a request runs so a second confirm dialog cannot start another
                // request.
                Button(onClick = { showConfirm = true }, enabled = !loading) {
                    Text("Send reset link")
                }
            }
        }
        if (showConfirm) {
            AlertDialog(
                onDismissRequest = { if (!loading) showConfirm = false },
                confirmButton = {
                    TextButton(
                        enabled = !loading,
                        onClick = {
                            scope.launch {
                                // loading is set before the call so the buttons disable at once,
                                // and the old error is cleared so it does not linger next to a new
                                // result.
                                loading = true
                                errorMessage = null
                                // The call's outcome is handled with onSuccess and onFailure, so a
                                // failure becomes text rather than closing the panel.
                                viewModel.requestResetLink(memberId)
                                    .onSuccess {
                                        // Reset before storing the new response so a fresh link
                                        // never shows "Copied" left over from a previous one.
                                        linkCopied = false
                                        resultMsg = it
                                    }
                                    .onFailure { errorMessage = it.message ?: fallbackError }
                                // Runs after either branch, so the confirm dialog closes whether
                                // the request succeeded or failed.
                                loading = false
                                showConfirm = false
                            }
                        }
                    ) {
                        Text("Send")
                    }
                },
                dismissButton = {
                    TextButton(enabled = !loading, onClick = { showConfirm = false }) {
                        Text("Cancel")
                    }
                },
                title = { Text("Reset password") },
                text = { Text(memberName) }
            )
        }
        // Copied to a local val because a delegated var cannot be smart-cast to non-null.
        val resp = resultMsg
        if (resp != null) {
            // Formatted from the member name and reset URL; this text is used only for the share
            // intent, while Copy puts the bare URL on the clipboard.
            val text = stringResource(R.string.txt_text_1_s_2_s, resp.member.name, resp.resetUrl)
            AlertDialog(
                onDismissRequest = { resultMsg = null },
                confirmButton = {
                    TextButton(onClick = { resultMsg = null }) {
                        Text("Done")
                    }
                },
                title = { Text(resp.member.name) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(resp.resetUrl)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(onClick = {
                                clipboard.setText(AnnotatedString(resp.resetUrl))
                                linkCopied = true
                            }) {
                                Text(if (linkCopied) "Copied" else "Copy")
                            }
                            // Sends the formatted text as text/plain through a system chooser with
                            // no title.
                            TextButton(onClick = {
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, text)
                                }
                                context.startActivity(Intent.createChooser(intent, null))
                            }) {
                                Text("Share")
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Loads the profile for memberId and shows a spinner, an error or the fields. Edit opens the
     * dialog only once a profile exists. Admin actions and the household link appear only when
     * their data is present.
     */
    @Composable
    fun MemberDetailScreen(
        memberId: String,
        viewModel: MembershipViewModel,
        onBack: () -> Unit,
        onNavigate: ((String) -> Unit)? = null
    ) {
        val profile by viewModel.fullProfile.collectAsState()
        val profileLoading by viewModel.profileLoading.collectAsState()
        val profileError by viewModel.profileError.collectAsState()
        val members by viewModel.members.collectAsState()
        // If the member list lacks this id, member and admin are null and the admin actions stay
        // hidden even when the profile loads.
        val member = members.find { it.id == memberId }
        val admin = member?.admin
        // These flags are not keyed on memberId, so an open edit dialog stays open if the id
        // changes.
        var showEditDialog by remember { mutableStateOf(false) }
        var isDeleting by remember { mutableStateOf(false) }
        var statusMessage by remember { mutableStateOf<String?>(null) }
        val title = stringResource(R.string.txt_title_10)
        val scope = rememberCoroutineScope()

        // Keyed on memberId, so the profile reloads when the id changes but not on every
        // recomposition.
        LaunchedEffect(memberId) {
            viewModel.loadFullProfile(memberId)
        }

        // Needs both the flag and a loaded profile; the !! relies on the null check in this same
        // condition.
        if (showEditDialog && profile != null) {
            MemberProfileContent(
                profile = profile!!,
                onBack = { showEditDialog = false },
                onUpdate = { updates ->
                    viewModel.updateProfile(memberId, updates)
                    showEditDialog = false
                }
            )
        }

        Scaffold(
            topBar = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = onBack) {
                        Text("Back")
                    }
                    // Edit appears only after a profile has loaded, so the dialog never opens
                    // without data to seed it.
                    if (profile != null) {
                        TextButton(onClick = { showEditDialog = true }) {
                            Text("Edit")
                        }
                    }
                }
            }
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(title, style = TextStyles.headline)
                statusMessage?.let { Text(it) }
                // Local copy so the branches below can smart-cast the profile.
                val current = profile
                when {
                    // The spinner shows only while nothing is loaded; a reload that starts with an
                    // old profile present keeps showing that profile instead.
                    profileLoading && current == null -> CircularProgressIndicator()
                    // No profile and not loading: shows the error if there is one, otherwise
                    // nothing.
                    current == null -> profileError?.let { Text(it) }
                    else -> {
                        LabeledValue("Name", current.profile.name)
                        LabeledValue("Phone", current.profile.phone ?: "")
                        LabeledValue("Address", current.profile.address ?: "")
                        LabeledValue("Emergency contact", current.profile.emergencyContactName ?: "")
                        LabeledValue("Emergency phone", current.profile.emergencyContactPhone ?: "")
                        if (admin != null) {
                            AdminResetPanel(memberId, current.profile.name, admin, viewModel)
                            // The member's card QR stops working; the server's word or the connection text shows on failure.
                            TextButton(onClick = { scope.launch { RevokeMemberCardToken(viewModel, memberId) { statusMessage = it ?: "Card revoked" } } }) {
                                Text("Revoke card")
                            }
                        }
                        // Opens the member's household (the host pushes its page for the id).
                        val householdId = current.household?.id
                        if (onNavigate != null && householdId != null) {
                            TextButton(enabled = !isDeleting, onClick = { onNavigate(householdId) }) {
                                Text("Open")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Two local flags choose the page, with settings checked first, so settings wins if both are
     * set; each early return skips the container for that pass.
     */
    @Composable
    fun AuthRouter(authViewModel: SessionViewModel) {
        var showSettings by remember { mutableStateOf(false) }
        var showBaptism by remember { mutableStateOf(false) }
        val authState by authViewModel.sessionState.collectAsState()
        if (showSettings) {
            // The lambda clears the flag so closing settings brings back the container.
            settingsScreen(authViewModel, { showSettings = false }, true)
            return
        }
        if (showBaptism) {
            BaptismScreens.BaptismScreen(authViewModel, { showBaptism = false })
            return
        }
        AuthLayouts.AuthContainer(null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Shows the raw toString of the collected session state, so it changes whenever
                // the state object changes.
                Text(authState.toString())
                TextButton(onClick = { showBaptism = true }) {
                    Text("Baptism")
                }
                TextButton(onClick = { showSettings = true }) {
                    Text("Settings")
                }
            }
        }
    }
}
