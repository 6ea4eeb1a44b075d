/*
 * Builds the home nudge cards. It can show a published letter that opens a dialog, a count of
 * pending rota invites, a list of missing profile fields and a notification-permission prompt.
 * Each card is an ActionCard, which places FinanceScreenRenderer inside a full-width AppCard.
 * Dismissals are saved as flags in the session storage and also copied into local state, so a card
 * hides as soon as it is dismissed.
 */
package app.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AssignmentInd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.PermissionChecker
import app.finance.ui2.ChurchFieldFilter
import app.management.ui.LetterDialog
import app.notifications.SessionViewModel
import dashboard.model.HomeNudges
import com.melvaza.churchos.R

/**
 * The secondary text and click default to null for cards that have no dismiss action.
 */
@Composable
fun ActionCard(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit, secondaryText: String? = null, onSecondaryClick: (() -> Unit)? = null) = AppCard(Modifier.fillMaxWidth()) { FinanceScreenRenderer(title, icon, secondaryText, onSecondaryClick, onClick, subtitle) }

@Composable
fun HomeNudgesCard(nudges: HomeNudges?, authViewModel: SessionViewModel, onOpenMyDuties: () -> Unit, onOpenEditProfile: () -> Unit) {
    val context = LocalContext.current
    val member by authViewModel.currentMember.collectAsState()
    // Whether the profile-completion nudge was already dismissed for this member.
    val profileKey = "profile_" + (member?.id ?: "member")
    // The state is keyed on profileKey, so the flag is read again when the member loads and the
    // key changes from "profile_member" to the member's id.
    val profileSeen = remember(profileKey) { mutableStateOf(authViewModel.storage.isFlagSet(profileKey)) }
    // Below API 33 (TIRAMISU) there is no runtime notification permission, so it counts as
    // granted.
    val hasNotifPermission = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) true
            else PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PermissionChecker.PERMISSION_GRANTED
        )
    }
    val notificationsSeen = remember { mutableStateOf(authViewModel.storage.isFlagSet("notifications")) }
    // Push registration runs only after a grant. The "notifications" flag is set only if
    // registration reports ok, so a failed registration does not mark the prompt as done.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> hasNotifPermission.value = granted
        if (granted) {
            authViewModel.registerPush { ok, _, _ ->
                if (ok) {
                    authViewModel.storage.setFlag("notifications")
                    notificationsSeen.value = true
                }
            }
        }
    }

    val letter = nudges?.publishedSurat
    if (letter != null) {
        // The state is keyed on cycleId, so a letter from a new cycle starts with its dialog
        // closed.
        val showLetter = remember(letter.cycleId) { mutableStateOf(false) }
        ActionCard(letterIcon(),
            stringResource(R.string.txt_profile_screen_1_s_2, letter.planningYear),
            stringResource(R.string.txt_profile_screen_8),
            { showLetter.value = true })
        if (showLetter.value) {
            LetterDialog(
                authViewModel.apiClient,
                letter.cycleId,
                stringResource(R.string.txt_profile_screen_1_s_3, letter.planningYear),
                { showLetter.value = false }
            )
        }
    }

    // Null nudges count as zero invites, so the card needs at least one invite.
    if ((nudges?.pendingRotaInvites ?: 0) > 0) {
        val pendingInvites = nudges?.pendingRotaInvites ?: 0
        ActionCard(Icons.Filled.AssignmentInd,
            pluralStringResource(R.plurals.pending_rota_invites, pendingInvites, pendingInvites),
            stringResource(R.string.txt_profile_screen_7), onOpenMyDuties)
    }

    // Keys with no match fall back to one generic label. The labels are joined with ", " into the
    // title, so ["phone", "photo"] gives two labels separated by a comma.
    if (!profileSeen.value && ChurchFieldFilter.filterOptionalFields(nudges).isNotEmpty()) {
        val missingLabels = ChurchFieldFilter.filterOptionalFields(nudges).map { key ->
            stringResource(
                when (key) {
                    "dateOfBirth" -> R.string.txt_dateofbirth
                    "phone" -> R.string.txt_phone
                    "photo" -> R.string.txt_photo
                    else -> R.string.txt_profile_screen
                }
            )
        }
        ActionCard(profileIcon(),
            stringResource(R.string.txt_profile_screen_1_s, missingLabels.joinToString(", ")),
            stringResource(R.string.txt_profile_screen_6),
            onOpenEditProfile,
            stringResource(R.string.txt_profile_screen_2), {
                // The dismissal is saved under this member's key and the local state is updated,
                // so the card disappears without another storage read.
                authViewModel.storage.setFlag(profileKey)
                profileSeen.value = true
            })
    }

    // The notification prompt is switched off while pushEnabled stays false.
    val pushEnabled = remember { false }
    // The permission is checked again on each recomposition, so a grant made outside this launcher
    // also counts.
    val permissionGranted = hasNotifPermission.value ||
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PermissionChecker.PERMISSION_GRANTED
    val notificationsDismissed = notificationsSeen.value
    // The card appears only when all four conditions hold.
    if (pushEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionGranted && !notificationsDismissed) {
        ActionCard(notificationsIcon(),
            stringResource(R.string.txt_profile_screen_4),
            stringResource(R.string.txt_profile_screen_5),
            { if (pushEnabled) permLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
            stringResource(R.string.txt_profile_screen_3), {
                // The same flag is set after a successful registration, so either dismissing the
                // card or enabling push keeps it hidden.
                authViewModel.storage.setFlag("notifications")
                notificationsSeen.value = true
            })
    }
}
