/*
 * Provides fixed composable lambdas for the leadership screens to pass into Compose slots. The
 * RowScope lambdas are button labels, and the LazyItemScope lambdas are whole lazy-list items:
 * empty-section messages, a members header and dividers. Because each lambda is a val of an
 * object, it is created once and the same instance is passed on every recomposition. Label text
 * comes either from an Android string resource id through stringResource or from translate with an
 * English key.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.SectionDivider
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.ui.translate

// Static composable content shared by the leadership screens.
internal object LeadershipContentLambda {
    /**
     * The RowScope receiver fits a button's content slot, and stringResource resolves the id
     * against the current configuration.
     */
    val primaryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131694216))
    }
    /**
     * The LazyItemScope receiver matches the content type of a lazy list's item block, so the
     * value can be passed there as is. The empty-state messages all go through SectionEmptyMessage
     * so they look alike.
     */
    val noMeetingsMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No upcoming leadership meetings.")
    }
    val noDevelopmentItemsMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No development items yet.")
    }
    val noMentorshipsMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No mentorship pairs yet.")
    }
    /**
     * Starts from the counter style and uses copy to replace only the font weight, keeping every
     * other attribute of that style.
     */
    val membersHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            translate("MEMBERS"),
            color = AppTheme.colors.inkFaint,
            style = TextStyles.counterStyle.copy(fontWeight = u1.t_2.U),
        )
    }
    val membersDivider: @Composable LazyItemScope.() -> Unit = {
        SectionDivider()
    }
    val noReviewsMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No leadership reviews yet.")
    }
    val reviewsDivider: @Composable LazyItemScope.() -> Unit = {
        SectionDivider()
    }
    val noSuccessionRolesMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No succession roles yet.")
    }
    val noActionItemsMessage: @Composable LazyItemScope.() -> Unit = {
        SectionEmptyMessage("No leadership action items yet.")
    }
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131694966))
    }
    val secondTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131694577))
    }
    val thirdTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131690279))
    }
    val fourthTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131690238))
    }
    val outlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131690271))
    }
    val secondOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131695582))
    }
    val thirdOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131691961))
    }
    /**
     * Uses the same counter style as the members header but keeps its own weight.
     */
    val smallTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131690276), style = TextStyles.counterStyle)
    }
    /**
     * The critical colour marks the rejection as a destructive choice. This label renders the same
     * text and colour as rejectLabel.
     */
    val rejectMemberLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Reject"), color = AppTheme.colors.critical)
    }
    val approveMemberLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Approve as Member"))
    }
    val criticalTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131695197), color = AppTheme.colors.critical)
    }
    val rejectLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Reject"), color = AppTheme.colors.critical)
    }
    val approveLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Approve"))
    }
    val newItemLabel: @Composable RowScope.() -> Unit = {
        Text(translate("+ New"))
    }
    val closeLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Close"))
    }
    val secondCloseLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Close"))
    }
    val saveDateLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Save date"))
    }
    val saveDraftLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Save Draft"))
    }
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Cancel"))
    }
    val secondCancelLabel: @Composable RowScope.() -> Unit = {
        Text(translate("Cancel"))
    }
}
