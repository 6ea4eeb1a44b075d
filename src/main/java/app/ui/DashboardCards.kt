package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.attendance.LifecycleCallbackObserver
import app.attendance2.LocationViewModel
import app.finance.ui.AndroidVersionInfo
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import dashboard.model.DailyVersePayload
import dashboard.model.MyMembershipData

// The bodies of the Home dashboard's widget cards (DashboardContent.kt draws each inside a card).

/** The small calendar before the header's date. */
val calendarIcon: ImageVector
    get() = Icons.Filled.CalendarToday

@Composable
private fun CardTitle(text: String) {
    Text(translate(text), color = ColorTokens.accent, style = TextStyles.caption.copy(fontWeight = FontWeight.Bold))
}

/** The verse of the day with its reference, or a placeholder line while the server has none. */
@Composable
fun DailyVerseContent(hasVerse: Boolean, verse: DailyVersePayload?) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CardTitle("Daily Verse")
        if (hasVerse && verse != null) {
            Text("\u201c${verse.text}\u201d", color = ColorTokens.textPrimary, style = TextStyles.body)
            verse.reference?.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorTokens.textSecondary, style = TextStyles.caption) }
            verse.devotionalText?.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorTokens.textSecondary, style = TextStyles.caption) }
        } else {
            Text(translate("No verse for today yet."), color = ColorTokens.textMuted, style = TextStyles.caption)
        }
    }
}

/** How many approvals wait on the member. */
@Composable
fun ApprovalsContent(count: Int) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CardTitle("PENDING APPROVALS")
        Text(
            if (count > 0) count.toString() else translate("No pending approvals waiting on you."),
            color = ColorTokens.textPrimary,
            style = if (count > 0) TextStyles.title else TextStyles.caption
        )
    }
}

/** The member's claims: the total claimed and how many still wait for a decision. */
@Composable
fun MyClaimsContent(totalClaimed: Double, pendingCount: Int) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CardTitle("My Claims & Requests")
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(formatCurrency(totalClaimed), color = ColorTokens.textPrimary, style = TextStyles.title)
            Text(translate("Pending") + ": " + pendingCount, color = ColorTokens.textSecondary, style = TextStyles.caption)
        }
    }
}

/** The member's own membership record. */
@Composable
fun MembershipContent(membership: MyMembershipData?) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        CardTitle("My Membership")
        Text(membership?.memberName.orEmpty(), color = ColorTokens.textPrimary, style = TextStyles.body)
        listOfNotNull(membership?.memberNumber, membership?.status?.let { translate(it.replaceFirstChar { c -> c.uppercase() }) })
            .takeIf { it.isNotEmpty() }
            ?.let { Text(it.joinToString(" \u00b7 "), color = ColorTokens.textSecondary, style = TextStyles.caption) }
        membership?.memberSince?.takeIf { it.isNotBlank() }?.let {
            Text(translate("Member since") + " " + it.take(10), color = ColorTokens.textMuted, style = TextStyles.caption)
        }
    }
}

/** The dashboard could not load: the message and a retry button. */
@Composable
fun ErrorCardContent(message: String, onRetry: () -> Unit) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(message, color = ColorTokens.critical, style = TextStyles.body)
        TextButton(onClick = onRetry) { Text(translate("Retry")) }
    }
}

/**
 * Asks for the location permission that GPS check-in needs; once granted the location view model
 * looks for today's service. Nothing is shown while the permission is held. The view model syncs
 * on every resume (LifecycleCallbackObserver, kind 0), so Home's check-in shows
 * today's service.
 */
@Composable
fun LocationPromptCard(locationViewModel: LocationViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, locationViewModel) {
        val observer = LifecycleCallbackObserver(locationViewModel, context, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val granted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        granted.value = ok
        if (ok) locationViewModel.refresh(context)
    }
    if (granted.value) return
    AppCard(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(ThemeSpacing.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            Text(
                translate("Location permission needed for GPS check-in"),
                Modifier.weight(1f),
                color = ColorTokens.textSecondary,
                style = TextStyles.caption
            )
            TextButton(onClick = { launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION) }) { Text(translate("Allow")) }
        }
    }
}

/** A newer app version is out: its name, a button that opens the download and one that hides the notice. */
@Composable
fun NoticeBannerContent(context: Context, info: AndroidVersionInfo, dismissed: MutableState<Boolean>) {
    Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            translate("Update") + (info.versionName?.let { " $it" } ?: ""),
            color = ColorTokens.textPrimary,
            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
        )
        Row {
            // No app that opens the link is not a crash: the tap then does nothing.
            TextButton(onClick = {
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }) { Text(translate("Update")) }
            TextButton(onClick = { dismissed.value = true }) { Text(translate("Later")) }
        }
    }
}
