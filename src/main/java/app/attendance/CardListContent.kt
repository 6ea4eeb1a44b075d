/*
 * Draws one attendance card as a Compose column: a header with the session title and unit name, an
 * optional notice, a selectable list of family members, a distance hint, and primary and secondary
 * check-in buttons. The caller owns the MutableState fields, so writes to them recompose the card.
 * Tapping a member row hands selectedIds, prefKey and preferences to toggleMemberSelection. Both
 * buttons call viewModel.checkIn, each with its own tag list and hint, while expandedState both
 * disables the secondary button and is passed into the primary button's content.
 */
package app.attendance

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.checkCircleIcon
import app.attendance2.LocationViewModel
import attendance.model.ActiveAttendanceFamilyMember
import attendance.model.ActiveAttendanceResponse
import attendance.model.ActiveAttendanceSessionInfo
import attendance.model.DistanceResult
import attendance.model.LocationError
import attendance.model.LocationLoading
import attendance.model.OutsideRadius
import java.util.Locale

/**
 * Holds everything the card needs as constructor values. Plain fields are fixed for this instance,
 * while the MutableState fields are read during composition so that changes made elsewhere redraw
 * the card.
 */
class CardListContent(
    private val hasHeader: Boolean,
    private val items: ArrayList<ActiveAttendanceFamilyMember>,
    private val compact: Boolean,
    private val tags: List<ActiveAttendanceTag>,
    private val viewModel: LocationViewModel,
    private val context: Context,
    private val hint: String,
    private val buttonEnabled: Boolean,
    private val secondaryTags: List<ActiveAttendanceTag>,
    private val secondaryHint: String,
    private val headerInfo: ActiveAttendanceSessionInfo,
    private val inputText: MutableState<String?>,
    private val selectedIds: MutableState<Set<String>>,
    private val prefKey: String,
    private val preferences: SharedPreferences,
    private val detailState: MutableState<ActiveAttendanceResponse?>,
    private val statusState: MutableState<DistanceResult?>,
    private val expandedState: MutableState<Boolean>
) {

    /**
     * As an operator, invoke lets a caller draw the card by calling the instance like a composable
     * function, for example card().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Locale.ROOT makes the upper-casing independent of the device language, so
                    // letters such as "i" do not change under locale-specific rules.
                    val t = headerInfo.title.uppercase(Locale.ROOT)
                    Text(
                        t,
                        color = ColorTokens.accent,
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        headerInfo.unitName,
                        color = ColorTokens.ink,
                        style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // hasHeader gates this badge, the check-mark row further down and the hasHeader
                // argument given to the button content, so all three appear or disappear together.
                if (hasHeader) {
                    Text(
                        stringResource(2131691420),
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(ColorTokens.successSoft)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = ColorTokens.success,
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
            // The value is copied into a local because a MutableState property cannot be
            // smart-cast. A null value means no notice box is drawn.
            val message = inputText.value
            if (message != null) {
                Text(
                    message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(ColorTokens.noticeSoft)
                        .padding(10.dp),
                    color = ColorTokens.notice,
                    style = TextStyles.counterStyle
                )
            }
            if (hasHeader) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        checkCircleIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = ColorTokens.success
                    )
                    Text(
                        stringResource(2131691444),
                        color = ColorTokens.ink,
                        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
            if (items.isNotEmpty()) {
                Text(
                    stringResource(2131691416),
                    color = ColorTokens.inkSoft,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                for (member in items) {
                    // Membership is rechecked on every composition, so a toggle that replaces the
                    // set in selectedIds updates each row's checkbox on the next redraw.
                    val checked = selectedIds.value.contains(member.memberId)
                    MemberCheckRow(member, checked) {
                        toggleMemberSelection(member, prefKey, preferences, selectedIds)
                    }
                }
            }
            // The hint is skipped on compact cards and when there are no tags, since the primary
            // button is then absent as well.
            if (!compact && tags.isNotEmpty()) {
                // The distance hint only applies once the venue has a known location
                if (detailState.value?.venueLatitude != null) {
                    val status = statusState.value
                    // Loading and error share one string, OutsideRadius has its own, and every
                    // other status, including a null status, falls through to the third. For
                    // example, a status that is still null before any location result shows the
                    // else text.
                    val text = stringResource(
                        when (status) {
                            is LocationLoading, is LocationError -> 2131691426
                            is OutsideRadius -> 2131691428
                            else -> 2131691427
                        }
                    )
                    Text(text, color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
                }
            }
            if (tags.isNotEmpty()) {
                // The primary button sends the main tag list with hint. It stays disabled whenever
                // buttonEnabled is false, even if tags exist.
                Button(
                    onClick = { viewModel.checkIn(tags, context, hint) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    enabled = buttonEnabled,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorTokens.accent,
                        contentColor = ColorTokens.accentOn
                    )
                ) {
                    CheckInButtonContent(hasHeader, tags, expandedState)
                }
            }
            if (secondaryTags.isNotEmpty()) {
                // The secondary button is disabled while expandedState is true, which is the same
                // state the primary button's content receives.
                TextButton(
                    onClick = { viewModel.checkIn(secondaryTags, context, secondaryHint) },
                    enabled = !expandedState.value,
                    colors = ButtonDefaults.textButtonColors(),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    SecondaryButtonLabel()
                }
            }
        }
    }
}
