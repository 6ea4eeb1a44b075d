/*
 * Supplies small composable fragments for a budget-line form as objects that fit any slot typed
 * `@Composable () -> Unit`. Each instance fixes its flag and case number at construction, and
 * calling it renders one fragment chosen by the case: an icon, a label, a titled status badge, or
 * nothing at all. The flag then swaps between two literals, icons, string resource ids or colours
 * within that fragment. Any case number not matched from 0 to 12, negatives included, falls
 * through to the save bookmark icon.
 */
package app.budget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.StringResources
import app.graphics.StringUtils
import app.ui.PlanScreens
import app.ui.StringResourceIds2
import app.ui.bookmarkIcon
import app.ui.budgetIcon
import app.ui.chevronRightIcon
import app.ui.moveDownIcon
import app.ui.moveUpIcon
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing

/**
 * Small pieces of composable content; [caseIndex] picks the piece and [editMode]
 * switches its label, icon or colour.
 */
class BudgetFormContent(val editMode: Boolean, val caseIndex: Int) : @Composable () -> Unit {

    /**
     * Reads only the two constructor values and keeps no state of its own, so one instance renders
     * the same fragment on every recomposition.
     */
    @Composable
    override fun invoke() {
        when(caseIndex) {
        0 -> {
                // Cases 0 and 1 differ only in icon and description text; both tint with the
                // resolved colour while editing and with the faint ink token otherwise.
                Icon(
                        moveUpIcon,
                        StringResourceIds2.formatIntegerString("Move up"),
                        tint = when{
                                editMode -> StringUtils.resolveColor()
                                else -> ColorTokens.inkFaint
                        }
                )
        }
        1 -> {
                Icon(
                        moveDownIcon,
                        StringResourceIds2.formatIntegerString("Move down"),
                        tint = when{
                                editMode -> StringUtils.resolveColor()
                                else -> ColorTokens.inkFaint
                        }
                )
        }
        2 -> {
                // The heading comes from fixed literals rather than resources, for example
                // editMode false gives "Add Budget Line", rendered in the overline style.
                val string = when{
                        editMode -> "Edit Budget Line"
                        else -> "Add Budget Line"
                }
                Text(
            text = string,
                        style = TextStyles.overlineStyle,
                )
        }
        3 -> {
                Text(
                        text = when{
                                // Only the edit branch goes through a resource lookup; the other
                                // branch shows a fixed literal, so changing the resource affects
                                // only edit mode.
                                editMode -> StringResources.getString(2131695614)
                                else -> "Cancel this withdrawal request? This cannot be undone."
                                }
                )
        }
        4 -> {
                // Cases 4, 7, 8, 9 and 10 share this pattern: the flag picks one of a pair of
                // resource ids, true taking the first, and the chosen id is resolved to text.
                Text(StringResources.getString(when{
                        editMode -> 2131691706
            else -> 2131691705
        }))
        }
        // Lays out a label followed by a badge in one full-width row, packed to the start and
        // centred vertically.
        5 -> Row(
        modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement=Arrangement.Start,
                verticalAlignment=Alignment.CenterVertically
                ) {
                Text(StringResources.getString(2131694908), style= TextStyles.overlineStyle)
                Box(
                modifier = Modifier
                    .clip(shape=RoundedCornerShape(4.dp))
                        .background(
                (when{
                        editMode -> ColorTokens.success
            else -> ColorTokens.critical
        }).copy(alpha = 0.15f)
                )
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                    // Status badge
                    Text(
                        text = when{
                                // True shows READY in the success colour; false shows REVIEW in
                                // the critical colour, in a 10 sp bold copy of the counter style.
                                editMode -> "READY"
                                else -> "REVIEW"
                        },
                        color = when{
                                editMode -> ColorTokens.success
                                else -> ColorTokens.critical
                        },
                        style = TextStyles.counterStyle.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                    )
                }
        }
        6 -> {
                // Outside edit mode this case emits nothing, leaving the slot empty.
                if (editMode) {
                        PlanScreens.UpgradeHint()
                                }
        }
        7 -> {
                Text(StringResources.getString(when{
                        editMode -> 2131689896
            else -> 2131689891
        }))
        }
        8 -> {
                Text(StringResources.getString(when{
                        editMode -> 2131689787
            else -> 2131689786
        }))
                }
        9 -> {
                Text(StringResources.getString(when{
                        editMode -> 2131691329
            else -> 2131691239
        }))
        }
        10 -> {
                Text(
            text = StringResources.getString(when{
                    // Unlike the other text cases, this one adds small padding, the soft ink
                    // colour and the counter style.
                    editMode -> 2131691231
            else -> 2131691230
        }),
                    modifier = Modifier.padding(
                ThemeSpacing.small
            )
                            ,
                    color = ColorTokens.inkSoft,
                    style = TextStyles.counterStyle,
                    )
        }
        // Cases 11 and 12 swap between the budget icon and a chevron with no content description;
        // only case 12 fixes the size at 18 dp.
        11 -> {
                Icon(
            when{
                    editMode -> budgetIcon
                else -> chevronRightIcon
                }
                                                ,
        null,
                    )
        }
        12 -> {
                Icon(
            when{
                    editMode -> budgetIcon
        else -> chevronRightIcon
        },
                                                    null,
                    Modifier.size(18.dp)
                    )
        }
        else -> {
            // The fallback for every other case number uses bookmarkIcon when editing and the
            // outlined bookmark otherwise, sized 18 dp with a "Save" description.
            Icon(when {
               editMode -> bookmarkIcon
                else -> Icons.Outlined.BookmarkBorder
            }
            ,
    StringResourceIds2.formatIntegerString("Save"),
    Modifier.size(18.dp),
    tint= when{
                                // The tint follows the same split as the icon: the save colour
                                // while editing, the faint ink token otherwise.
                                editMode -> StringUtils.saveColor()
                                else -> ColorTokens.inkFaint
                    }
                    )
                            }
        }
    }
}
