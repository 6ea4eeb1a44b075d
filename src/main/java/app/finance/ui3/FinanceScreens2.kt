/*
 * Renders one of a fixed set of small finance-screen UI pieces, chosen by an integer index: plain
 * text labels, styled labels, standalone icons and two small composite layouts. Each instance
 * holds only its index, and calling it from composition runs a when over that index to emit the
 * matching composable. Labels get their text either from StringResources.getString with a numeric
 * id or from StringResourceIds2.formatIntegerString with a literal phrase. The companion object
 * exposes one shared instance per index from 0 to 29, so callers pick a named instance and invoke
 * it like a composable function.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.icons.ArrowBackIcon
import app.ui.DashboardContent
import app.ui.DeleteIcons
import app.ui.DocumentIcon
import app.ui.ImageIcon
import app.ui.MemberSwitchPanel
import app.ui.ResetPasswordScreen
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * The index is fixed at construction and is the only state, so an instance emits the same piece
 * every time it is invoked.
 */
class FinanceScreens2(private val index: Int) {

    @Composable
    operator fun invoke() {
        // Indices 0 to 28 each have their own branch; any other value, such as 29 or a negative
        // number, falls through to the else label.
        when (index) {
            0 -> Text(text = StringResources.getString(2131690135))
            1 -> Text(text = StringResources.getString(2131690074))
            2 -> Text(text = StringResources.getString(2131690062))
            3 -> Text(text = StringResources.getString(2131690152))
            4 -> Text(text = StringResources.getString(2131690139))
            // Card-like row with a leading icon, a two-line text column and a trailing chevron,
            // centered vertically, 10.dp apart and inset by the theme's screen padding.
            5 -> Row(
                modifier = Modifier.padding(ThemeSpacing.screenPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it; the same holds for the other icons here with null
                // descriptions.
                Icon(imageVector = MemberSwitchPanel.getAccountBalanceIcon(), contentDescription = null, tint = ColorTokens.getAccent())
                // weight(1f) gives the column all the width left after both icons, which keeps the
                // chevron pinned to the row's end even when the texts are short.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = StringResources.getString(2131690196),
                        style = TextStyles.getButtonStyle().copy(fontWeight = FontWeight.Bold),
                        color = ColorTokens.getInk()
                    )
                    Text(
                        text = StringResources.getString(2131690095),
                        style = TextStyles.getCaptionStyle(),
                        color = ColorTokens.getInkSoft()
                    )
                }
                Icon(imageVector = ResetPasswordScreen.getChevronRightIcon(), contentDescription = null, tint = ColorTokens.getInkFaint())
            }

            6 -> Text(text = StringResources.getString(2131690091))
            // Same button-style copy as in the row above, but with medium rather than bold weight.
            7 -> Text(
                text = StringResources.getString(2131689729),
                style = TextStyles.getButtonStyle().copy(fontWeight = FontWeight.Medium)
            )

            8 -> Text(text = StringResources.getString(2131689725))
            9 -> Text(text = StringResources.getString(2131689726))
            // Renders nothing
            10 -> {}
            11 -> Text(
                text = StringResources.getString(2131695805),
                style = TextStyles.getButtonStyle()
            )

            // Unlike the decorative icons, this one has a description, so screen readers announce
            // it.
            12 -> Icon(imageVector = ArrowBackIcon.getImageVector(), contentDescription = StringResourceIds2.formatIntegerString("Back"))
            13 -> Text(text = StringResources.getString(2131695924))
            14 -> Text(text = StringResources.getString(2131695923))
            15 -> Text(text = StringResourceIds2.formatIntegerString("Cancel this claim? This can't be undone."))
            // Stacks a heading in the strong body style over a soft-ink line, with 16.dp padding
            // around them and 6.dp between them.
            16 -> Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(text = StringResourceIds2.formatIntegerString("BUDGET"), style = TextStyles.getBodyStrongStyle())
                Text(
                    text = StringResourceIds2.formatIntegerString("No budget linked"),
                    style = TextStyles.getButtonStyle(),
                    color = ColorTokens.getInkSoft()
                )
            }

            17 -> Text(text = StringResources.getString(2131694302))
            18 -> Text(text = StringResourceIds2.formatIntegerString("Bank reference (optional)"))
            19 -> Text(text = StringResourceIds2.formatIntegerString("Payment note (optional)"))
            // Tinted with the critical color; like the back arrow at index 12, it carries a
            // description for screen readers.
            20 -> Icon(
                imageVector = DeleteIcons.getDeleteIcon(),
                contentDescription = StringResourceIds2.formatIntegerString("Remove"),
                tint = ColorTokens.getCritical()
            )

            21 -> Text(
                text = StringResourceIds2.formatIntegerString("Take Photo"),
                style = TextStyles.getButtonStyle()
            )

            22 -> Icon(
                imageVector = DashboardContent.getCameraAltIcon(),
                contentDescription = null,
                tint = ColorTokens.getAccent()
            )

            // The padding is on the Text itself, so this notice brings its own 16.dp inset rather
            // than relying on its container.
            23 -> Text(
                text = StringResourceIds2.formatIntegerString("Only this department's lead and the finance officers can see its claims."),
                modifier = Modifier.padding(16.dp),
                color = ColorTokens.getInk()
            )

            24 -> Text(
                text = StringResourceIds2.formatIntegerString("Choose from Photos"),
                style = TextStyles.getButtonStyle()
            )

            25 -> Icon(
                imageVector = ImageIcon.getImageIcon(),
                contentDescription = null,
                tint = ColorTokens.getAccent()
            )

            26 -> Text(
                text = StringResourceIds2.formatIntegerString("Choose File"),
                style = TextStyles.getButtonStyle()
            )

            27 -> Icon(
                imageVector = DocumentIcon.getDocumentIcon(),
                contentDescription = null,
                tint = ColorTokens.getAccent()
            )

            28 -> Text(text = StringResources.getString(2131691997))
            else -> Text(text = StringResources.getString(2131691995))
        }
    }

    /**
     * One shared instance per index 0 to 29; the name does not change what is drawn, only the
     * index does, so renaming or reordering must keep each index in step with its when branch.
     */
    companion object {
        public val ClaimsTitleLabel: FinanceScreens2 = FinanceScreens2(0)
        public val ClaimsSubtitleLabel: FinanceScreens2 = FinanceScreens2(1)
        public val ClaimsHeaderLabel: FinanceScreens2 = FinanceScreens2(2)
        public val ClaimsMessageLabel: FinanceScreens2 = FinanceScreens2(3)
        public val ClaimsEmptyLabel: FinanceScreens2 = FinanceScreens2(4)
        public val WeightedRowLayout: FinanceScreens2 = FinanceScreens2(5)
        public val ClaimsDetailLabel: FinanceScreens2 = FinanceScreens2(6)
        public val ClaimsStatusLabel: FinanceScreens2 = FinanceScreens2(7)
        public val ClaimsActionLabel: FinanceScreens2 = FinanceScreens2(8)
        public val ClaimsSecondaryLabel: FinanceScreens2 = FinanceScreens2(9)
        public val ClaimsFooterScreen: FinanceScreens2 = FinanceScreens2(10)
        public val CategoryLabel: FinanceScreens2 = FinanceScreens2(11)
        public val BackButton: FinanceScreens2 = FinanceScreens2(12)
        public val LabelDialogTitle: FinanceScreens2 = FinanceScreens2(13)
        public val ConfirmLabel: FinanceScreens2 = FinanceScreens2(14)
        public val CancelClaimMessage: FinanceScreens2 = FinanceScreens2(15)
        public val BudgetNotLinkedNotice: FinanceScreens2 = FinanceScreens2(16)
        public val EmptyClaimsNotice: FinanceScreens2 = FinanceScreens2(17)
        public val BankReferenceField: FinanceScreens2 = FinanceScreens2(18)
        public val PaymentNoteField: FinanceScreens2 = FinanceScreens2(19)
        public val RemoveButton: FinanceScreens2 = FinanceScreens2(20)
        public val TakePhotoButton: FinanceScreens2 = FinanceScreens2(21)
        public val CameraIconButton: FinanceScreens2 = FinanceScreens2(22)
        public val DepartmentClaimsNotice: FinanceScreens2 = FinanceScreens2(23)
        public val ChoosePhotosButton: FinanceScreens2 = FinanceScreens2(24)
        public val ImageIconButton: FinanceScreens2 = FinanceScreens2(25)
        public val ChooseFileButton: FinanceScreens2 = FinanceScreens2(26)
        public val DocumentIconButton: FinanceScreens2 = FinanceScreens2(27)
        public val ClaimsListHeading: FinanceScreens2 = FinanceScreens2(28)
        /**
         * Index 29 has no branch of its own, so this instance renders the else text.
         */
        public val DefaultLabel: FinanceScreens2 = FinanceScreens2(29)
    }
}
