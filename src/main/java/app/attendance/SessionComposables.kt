/*
 * Each SessionComposables instance holds only an integer case, and calling it as a composable
 * renders the fixed Text, Icon or small Column chosen for that case. The companion object creates
 * one shared instance per case number from 0 to 29, so screens refer to a named value instead of a
 * raw number. Texts come either from Android string resources looked up by ID through
 * stringResource, or from localized with an English literal. Icons take their tint from the theme
 * colors where one is given. Any caseId without its own branch, such as 29, 30 or -1, ends in the
 * else branch.
 */
package app.attendance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.BackIcon
import app.resources.RefreshIcon
import app.resources.SearchIcon
import app.theme.Accent
import app.theme.EquityTextStyles
import app.theme.Ink
import app.theme.InkSoft
import app.ui.theme.ThemeSpacing
import app.ui.AddIcon
import app.ui.localized

/**
 * Small composables of the attendance screens; [caseId] selects which one [invoke] shows.
 */
class SessionComposables(val caseId: Int) {
    /**
     * The instances carry no state besides caseId, so these shared values can be reused on any
     * screen and in any recomposition; a new SessionComposables built with the same number renders
     * the same output.
     */
    companion object {
        val createSessionLabel = SessionComposables(0)
        val headerText = SessionComposables(1)
        val bodyText = SessionComposables(2)
        val footerText = SessionComposables(3)
        val errorText = SessionComposables(4)
        val infoText = SessionComposables(5)
        val backButton = SessionComposables(6)
        val subheaderText = SessionComposables(7)
        val backIconLabel = SessionComposables(8)
        val emptyStateText = SessionComposables(9)
        val noResultsText = SessionComposables(10)
        val doneButton = SessionComposables(11)
        /** Notice shown while attendance for the service has not been opened. */
        val notStartedContent = SessionComposables(12)
        val nameLabel = SessionComposables(13)
        val emailLabel = SessionComposables(14)
        val phoneLabel = SessionComposables(15)
        val roleLabel = SessionComposables(16)
        val statusLabel = SessionComposables(17)
        val dateLabel = SessionComposables(18)
        val timeLabel = SessionComposables(19)
        val locationLabel = SessionComposables(20)
        val noSessionsIcon = SessionComposables(21)
        val retryButtonLabel = SessionComposables(22)
        val retryActionLabel = SessionComposables(23)
        val confirmText = SessionComposables(24)
        val cancelText = SessionComposables(25)
        val deleteText = SessionComposables(26)
        val snackbarText = SessionComposables(27)
        val closeText = SessionComposables(28)
        val fallbackText = SessionComposables(29)
    }

    @Composable
    operator fun invoke() {
        // The branch depends only on caseId; no state is read, so the output changes only with
        // caseId, the current resources and the locale.
        when (caseId) {
            0 -> {
                // Case 0 shows an icon with a description passed through localized rather than a
                // visible text label.
                Icon(
                    imageVector = AddIcon,
                    contentDescription = localized("Create Session"),
                    tint = Accent,
                )
            }
            1 -> {
                // The 16dp padding is applied inside this Text, so any padding a caller adds
                // around it adds to this spacing.
                Text(
                    stringResource(2131694037),
                    modifier = Modifier.padding(16.dp),
                    color = InkSoft,
                    style = EquityTextStyles.FootnoteStyle,
                )
            }
            2 -> {
                Text(
                    stringResource(2131693312),
                    style = EquityTextStyles.OverlineStyle,
                )
            }
            3 -> { Text(stringResource(2131694248)) }
            4 -> { Text(stringResource(2131694702)) }
            5 -> { Text(stringResource(2131693357)) }
            6 -> {
                Icon(
                    imageVector = BackIcon,
                    contentDescription = localized("Back"),
                    tint = Ink,
                )
            }
            7 -> {
                // The modifier is passed by position here, as the second parameter of the
                // material3 Text, and gives the same 16dp padding as case 1.
                Text(
                    stringResource(2131694094),
                    Modifier.padding(16.dp),
                    color = InkSoft,
                    style = EquityTextStyles.FootnoteStyle,
                )
            }
            8 -> {
                // The image and description are passed by position, as imageVector and
                // contentDescription.
                Icon(
                    BackIcon,
                    localized("Back"),
                    tint = Ink
                )
            }
            9 -> { Text(stringResource(2131691970)) }
            10 -> { Text(stringResource(2131691969)) }
            11 -> {
                Icon(
                    BackIcon,
                    localized("Done"),
                    tint = O0.v_2.d
                )
            }
            12 -> {
                // The notice is laid out as a title above a body text, with 6dp between them, both
                // aligned to the start edge and padded by the theme's medium spacing.
                Column(
                    Modifier
                        .padding(ThemeSpacing.medium),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        localized("Attendance hasn't started"),
                        color = Ink,
                        style = EquityTextStyles.TitleStyle.copy(
                            fontWeight = u1.t_2.U
                        )
                    )
                    Text(
                        localized("An usher or leader can open attendance for this service. Check back once it's live, or check yourself in from the Attendance tab once it opens."),
                        color = InkSoft,
                        style = EquityTextStyles.CounterStyle,
                    )
                }
            }
            13 -> { Text(localized("Name")) }
            14 -> { Text(stringResource(2131691466)) }
            15 -> { Text(stringResource(2131691467)) }
            16 -> { Text(stringResource(2131691450)) }
            17 -> { Text(stringResource(2131691456)) }
            18 -> { Text(stringResource(2131691463)) }
            19 -> { Text(stringResource(2131691812)) }
            20 -> { Text(stringResource(2131691812)) }
            21 -> {
                // A null contentDescription makes accessibility services treat this search icon as
                // decorative and skip it.
                Icon(
                    imageVector = SearchIcon,
                    contentDescription = null,
                )
            }
            22 -> {
                Icon(
                    imageVector = RefreshIcon,
                    contentDescription = stringResource(2131691434),
                    tint = InkSoft,
                )
            }
            23 -> {
                Icon(
                    imageVector = RefreshIcon,
                    contentDescription = stringResource(2131691434),
                    tint = InkSoft,
                )
            }
            24 -> { Text(stringResource(2131693154)) }
            25 -> { Text(stringResource(2131691125)) }
            26 -> { Text(stringResource(2131691148)) }
            27 -> {
                // Without an explicit tint, the material3 Icon uses the current LocalContentColor,
                // so the color follows the surrounding content.
                Icon(
                    imageVector = BackIcon,
                    contentDescription = stringResource(2131690235),
                )
            }
            28 -> { Text(stringResource(2131691155)) }
            else -> {
                // fallbackText, built with 29, lands here because no branch matches 29; the same
                // holds for any other unmatched number.
                Icon(
                    imageVector = BackIcon,
                    contentDescription = stringResource(2131690235),
                )
            }
        }
    }
}
