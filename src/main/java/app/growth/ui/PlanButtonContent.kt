/*
 * Supplies the label contents for the reading plan screens' buttons, each as a composable lambda
 * that fills a button's RowScope slot. Every public constant is built once, when the object is
 * first used, by passing a fixed variant number to content. The returned lambda keeps that number
 * and picks its when branch each time it is composed. To add a label, add a new variant number and
 * a matching branch, or it falls through to the else branch.
 */
package app.growth.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.ui.StringResourceIds2
import app.ui.MembershipCardScreens
import app.ui.icons.ArrowBackIcon
import app.ui.icons.ArrowForwardIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** Label contents for the buttons of the reading plan screens. */
object PlanButtonContent {
    /**
     * Because each constant is created once and stored, every recomposition gets the same lambda
     * instance for a given button.
     */
    val PREVIOUS_BUTTON: @Composable RowScope.() -> Unit = content(0)
    val NEXT_BUTTON: @Composable RowScope.() -> Unit = content(1)
    val ADD_DAY_BUTTON: @Composable RowScope.() -> Unit = content(2)
    val UNPUBLISH_BUTTON: @Composable RowScope.() -> Unit = content(3)
    val ARCHIVE_BUTTON: @Composable RowScope.() -> Unit = content(4)
    val RESTORE_DRAFT_BUTTON: @Composable RowScope.() -> Unit = content(5)
    val DELETE_PLAN_BUTTON: @Composable RowScope.() -> Unit = content(6)
    /**
     * Variant 7 draws exactly what variant 6 draws: the same "Delete Plan" text in the critical
     * colour.
     */
    val DELETE_PLAN_CONFIRM_BUTTON: @Composable RowScope.() -> Unit = content(7)
    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = content(8)
    /**
     * Variant 9 repeats the "Archive" text of variant 4, and variants 8, 10, 12 and 14 all draw
     * the same "Cancel" text.
     */
    val ARCHIVE_CONFIRM_BUTTON: @Composable RowScope.() -> Unit = content(9)
    val CANCEL_UNPUBLISH_BUTTON: @Composable RowScope.() -> Unit = content(10)
    val SAVE_BUTTON: @Composable RowScope.() -> Unit = content(11)
    val CANCEL_EDIT_BUTTON: @Composable RowScope.() -> Unit = content(12)
    val CHOOSE_PDF_BUTTON: @Composable RowScope.() -> Unit = content(13)
    val CANCEL_PDF_BUTTON: @Composable RowScope.() -> Unit = content(14)
    val CHOOSE_PDF_LABEL_BUTTON: @Composable RowScope.() -> Unit = content(15)
    val EDIT_BUTTON: @Composable RowScope.() -> Unit = content(16)
    val DELETE_PLAN_ICON_BUTTON: @Composable RowScope.() -> Unit = content(17)
    val ERROR_RETRY_BUTTON: @Composable RowScope.() -> Unit = content(18)
    val ERROR_DISMISS_BUTTON: @Composable RowScope.() -> Unit = content(19)
    /**
     * Variant 20 has no branch of its own, so it reaches the else branch, which draws the same
     * text and critical colour as variant 17.
     */
    val DEFAULT_DELETE_BUTTON: @Composable RowScope.() -> Unit = content(20)

    /**
     * The lambda captures variant, and since variant never changes after creation, each constant
     * always runs the same branch; any number outside 0 to 19 lands in else.
     */
    private fun content(variant: Int): @Composable RowScope.() -> Unit = {
        when (variant) {
            // The back arrow comes before the text here, while variant 1 puts its text first and
            // the forward arrow last. Each arrow points away from its label, toward the direction
            // of travel.
            0 -> {
                // The 14dp icon size and the 4dp gap below match variant 1, so the previous and
                // next buttons stay the same size.
                Icon(
                    imageVector = ArrowBackIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = StringResourceIds2.formatIntegerString("Previous"),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            1 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Next"),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    imageVector = ArrowForwardIcon.icon(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }

            2 -> {
                // No size modifier is set here, unlike the arrow icons, so this icon uses Icon's
                // default size.
                Icon(
                    imageVector = MembershipCardScreens.getAddCircleIcon(),
                    contentDescription = null
                )
                // The gap here is 6dp, wider than the 4dp gap next to the arrow icons.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = StringResourceIds2.formatIntegerString("Add Day")
                )
            }

            3 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Unpublish")
                )
            }

            4 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Archive")
                )
            }

            5 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        "Restore to Draft"
                    )
                )
            }

            6 -> {
                // The text sets its own colour, so its colour does not depend on the enclosing
                // button's content colour.
                Text(
                    text = StringResourceIds2.formatIntegerString("Delete Plan"),
                    color = ColorTokens.getCritical()
                )
            }

            7 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Delete Plan"),
                    color = ColorTokens.getCritical()
                )
            }

            8 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Cancel")
                )
            }

            9 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Archive")
                )
            }

            10 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Cancel")
                )
            }

            11 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Save")
                )
            }

            12 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Cancel")
                )
            }

            13 -> {
                // Uses the on-accent colour token, while variants 15 and 16 use the accent colour
                // itself.
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        "Choose PDF"
                    ),
                    color = ColorTokens.getAccentOn(),
                    fontWeight = FontWeight.Bold
                )
            }

            14 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Cancel")
                )
            }

            15 -> {
                // Text comes from a numeric resource id rather than a literal, and variant 19 uses
                // the same id without a colour or weight.
                Text(
                    text = StringResources.getString(2131695202),
                    color = ColorTokens.getAccent(),
                    fontWeight = FontWeight.Bold
                )
            }

            16 -> {
                Text(
                    text = StringResourceIds2.formatIntegerString("Edit"),
                    color = ColorTokens.getAccent(),
                    fontWeight = FontWeight.Bold
                )
            }

            17 -> {
                // This id and the critical colour are also what the else branch uses, so variants
                // 17 and 20 look the same.
                Text(
                    text = StringResources.getString(2131695197),
                    color = ColorTokens.getCritical()
                )
            }

            18 -> {
                // Only the text is set here, so colour and weight come from the enclosing button.
                Text(
                    text = StringResources.getString(2131690236)
                )
            }

            19 -> {
                Text(
                    text = StringResources.getString(2131695202)
                )
            }

            else -> {
                // Reached by variant 20 and by any number that no branch above matches.
                Text(
                    text = StringResources.getString(2131695197),
                    color = ColorTokens.getCritical()
                )
            }
        }
    }
}
