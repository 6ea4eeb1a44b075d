/*
 * Draws the family check-in card and switches between a checked-in layout and a pending layout on
 * isCompact. The checked-in layout shows the last check-in time and how many family members are
 * already in. The pending layout shows a distance card and enables its actions only while the
 * distance result is InsideRadius or NoCoordinates. The caller owns every passed state: this
 * composable reads message, lastCheckIn, checkInResult, familySummary and isBusy, and writes only
 * checkedIn, which its buttons set to null. Location refreshes go through the view model's
 * fetchChurches with the given context.
 */
package app.attendance

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.attendance2.LocationViewModel
import attendance.model.ActiveAttendanceFamilyMember
import attendance.model.ActiveAttendanceResponse
import attendance.model.DistanceResult
import attendance.model.InsideRadius
import attendance.model.LocationError
import app.attendance.model.LocationUnavailable
import attendance.model.NoCoordinates
import attendance.model.OutsideRadius
import app.ui.DistanceStatusCard
import app.ui.checkedInIcon
import app.ui.messageIcon
import app.ui.pendingIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun FamilyCheckInContent(
    isCompact: Boolean,
    showMembers: Boolean,
    members: List<ActiveAttendanceFamilyMember>,
    repository: LocationViewModel,
    context: Context,
    navigator: CoroutineScope,
    message: MutableState<String?>,
    lastCheckIn: MutableState<Long?>,
    checkedIn: MutableState<Any?>,
    checkInResult: MutableState<DistanceResult>,
    familySummary: MutableState<ActiveAttendanceResponse?>,
    isBusy: MutableState<Boolean>
) {
    // The outer column stacks the header, an optional message banner and the state-specific body
    // with 10 dp gaps.
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header row pushes the icon and title group to the start and the status pill to the
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The background colour and the icon and tint of this 36 dp circle all follow
                // isCompact.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(if (isCompact) { ColorTokens.successContainer } else { ColorTokens.iconContainer }),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is decorative, so it has no content description.
                    Icon(
                        imageVector = if (isCompact) { checkedInIcon } else { pendingIcon },
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = if (isCompact) { ColorTokens.onSuccessContainer } else { ColorTokens.primary }
                    )
                }
                // The title and pill labels come from string resources looked up by id.
                Text(
                    text = stringResource(2131694797),
                    color = ColorTokens.textPrimary,
                    style = TextStyles.subtitleStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            // When checked in, the pill shows an icon plus a label; when pending, it shows a label
            // only.
            if (isCompact) {
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.successContainer)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = checkedInIcon,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = ColorTokens.success
                    )
                    Text(
                        text = stringResource(2131693159),
                        color = ColorTokens.success,
                        style = TextStyles.labelStyle
                    )
                }
            }
            else {
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.pendingContainer)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131692828),
                        color = ColorTokens.onPendingContainer,
                        style = TextStyles.labelStyle
                    )
                }
            }
        }
        // The banner appears only while message holds a value; an empty string still shows an
        // empty banner.
        if (message.value != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(ColorTokens.infoContainer)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = messageIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.info
                )
                // The fallback is needed only because the state type is nullable, since the
                // enclosing check already excludes null.
                Text(
                    text = message.value ?: "",
                    color = ColorTokens.info,
                    style = TextStyles.footnoteStyle
                )
            }
        }
        // isCompact picks the checked-in body; otherwise the distance-based body below is shown.
        if (isCompact) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = checkedInIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.success
                )
                val label = stringResource(2131695068)
                val lastCheckInTime = lastCheckIn.value
                // When a time is recorded, a middle dot and the time are appended. For example, a
                // timestamp at 14:05 local time gives the label, a dot and 2:05 PM in an English
                // locale. With null, only the label shows.
                Text(
                    text = label + if (lastCheckInTime != null) { " · " + SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(lastCheckInTime)) } else { "" },
                    color = ColorTokens.textPrimary,
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium)
                )
            }
            // The member summary and its button appear only when showMembers is set.
            if (showMembers) {
                HorizontalDivider(color = ColorTokens.divider)
                // Counts members not yet in. For example, three members with one pending gives 2
                // of 3 family members checked in, while zero pending gives the all-checked-in
                // text. An empty list also counts zero and shows the all-checked-in text.
                val notCheckedIn = members.count { !it.checkedIn }
                Text(
                    text = if (notCheckedIn == 0) { "All family members checked in" } else { "" + (members.size - notCheckedIn) + " of " + members.size + " family members checked in" },
                    color = ColorTokens.textSecondary,
                    style = TextStyles.footnoteStyle
                )
                // The click sets checkedIn to null whatever it held before.
                OutlinedButton(
                    onClick = { checkedIn.value = null; Unit },
                    modifier = Modifier.fillMaxWidth(1.0f)
                ) {
                    Text(
                        text = "Check in"
                    )
                }
            }
        }
        else {
            // A venue is known only when both of its coordinates are set.
            DistanceStatusCard(
                checkInResult.value,
                familySummary.value?.venueLatitude != null && familySummary.value?.venueLongitude != null
            )
            // Only InsideRadius and NoCoordinates allow the actions; OutsideRadius, LocationError
            // and LocationUnavailable keep them disabled.
            val canCheckIn = checkInResult.value is InsideRadius || checkInResult.value is NoCoordinates
            // Enabling needs both canCheckIn and not busy. A disabled button draws
            // disabledContainerColor, so the containerColor branch is visible only while
            // canCheckIn is true. The click calls fetchChurches directly in the handler.
            Button(
                onClick = { repository.fetchChurches(context); Unit },
                modifier = Modifier.fillMaxWidth(1.0f),
                enabled = !isBusy.value && canCheckIn,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (canCheckIn) { ColorTokens.primary } else { ColorTokens.disabledContainer },
                    disabledContainerColor = ColorTokens.disabledContainer
                )
            ) {
                Text(
                    text = "Sync location"
                )
            }
            // Retry is offered only for OutsideRadius, LocationError and LocationUnavailable. It
            // runs fetchChurches inside a coroutine launched on the passed scope instead of
            // directly in the click handler.
            if (checkInResult.value is OutsideRadius || checkInResult.value is LocationError || checkInResult.value is LocationUnavailable) {
                TextButton(
                    onClick = { navigator.launch { repository.fetchChurches(context) }; Unit },
                    modifier = Modifier.fillMaxWidth(1.0f)
                ) {
                    Text(
                        text = "Retry"
                    )
                }
            }
            // Unlike in the compact layout, this members button is enabled only when canCheckIn is
            // true, though its click likewise only sets checkedIn to null.
            if (showMembers) {
                OutlinedButton(
                    onClick = { checkedIn.value = null; Unit },
                    modifier = Modifier.fillMaxWidth(1.0f),
                    enabled = canCheckIn,
                    colors = ButtonDefaults.outlinedButtonColors()
                ) {
                    Text(
                        text = "Show members"
                    )
                }
            }
        }
    }
}
