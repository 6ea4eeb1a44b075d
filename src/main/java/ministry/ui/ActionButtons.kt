/*
 * Draws the inner content of buttons and list items by switching on one fixed integer index, so a
 * single class covers many different button faces. Each instance holds only its index. Calling it
 * with the receiver scope of the slot it fills draws one of three things: a bare label, a row of
 * icon, spacer and label, or, for lazy-list items, a styled text or a progress bar. The companion
 * object names one shared instance for each index from 0 to 29.
 */
package ministry.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import app.ui.localizedDynamicText as localizedText
import com.melvaza.churchos.R

/** Content of the buttons and list items on the proposal and report screens, selected by [index]. */
class ActionButtons(@JvmField val index: Int) {
    /**
     * Draws the content chosen by index. The caller must pass the receiver of the slot being
     * filled, a RowScope or a LazyItemScope, because each branch casts scope to the type it
     * expects.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Only 0 through 28 have their own branch. Index 29, any larger value and any negative
        // value all fall to the else branch at the bottom, which draws a label in the Critical
        // colour.
        when (index) {
            // If the scope is null or of another type, this cast throws before anything is drawn.
            // The same holds for every branch.
            0 -> (scope as RowScope).let { Text(text = localizedText("Send")) }
            // The gap between the glyph and the label is the icon's own padding plus the spacer:
            // here 16 + 4 = 20dp.
            1 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = stringResource(R.string.txt_invoke_369), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold))
            }
            // This branch and index 3 use tighter spacing than index 1: 14 + 2 = 16dp between the
            // glyph and the label.
            2 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.padding(14.dp))
                Spacer(modifier = Modifier.width(2.dp))
                Text(text = localizedText("New Report"), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold))
            }
            3 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.padding(14.dp))
                Spacer(modifier = Modifier.width(2.dp))
                Text(text = localizedText("New Proposal"), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold))
            }
            // This label takes the default text style, unlike the SemiBold counter labels above.
            4 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_81)) }
            5 -> (scope as RowScope).let {
                // This branch has the widest icon padding: 18 + 4 = 22dp from the glyph to a label
                // in the default style.
                Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.padding(18.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = stringResource(R.string.txt_invoke_94))
            }
            // This branch casts to LazyItemScope, so it can only be drawn inside a lazy list item.
            // Passing a RowScope here throws.
            6 -> (scope as LazyItemScope).let { Text(text = stringResource(R.string.txt_invoke_139)) }
            7 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_135)) }
            // No progress value is given, so the bar runs in indeterminate mode.
            8 -> (scope as LazyItemScope).let { LinearProgressIndicator(color = app.ui.theme.ColorTokens.Progress) }
            9 -> (scope as LazyItemScope).let { Text(text = stringResource(R.string.txt_invoke_134), style = TextStyles.bodyStrongStyle) }
            10 -> (scope as LazyItemScope).let { Text(text = stringResource(R.string.txt_invoke_133), style = TextStyles.bodyStrongStyle) }
            // The explicit InkSoft colour overrides whatever colour counterStyle carries, while
            // the style still supplies the size and weight.
            11 -> (scope as LazyItemScope).let { Text(
                text = stringResource(R.string.txt_invoke_137),
                color = app.ui.theme.ColorTokens.InkSoft,
                style = TextStyles.counterStyle,
            ) }
            12 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.CalendarMonth, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = localizedText("Create Event / Activity from Proposal"))
            }
            13 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Description, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = localizedText("Create Ministry Report from Proposal"))
            }
            14 -> (scope as RowScope).let {
                // The icon tint and the label colour are both Ink, so the glyph and the text
                // match.
                Icon(imageVector = Icons.Default.Edit, contentDescription = null, modifier = Modifier.padding(16.dp), tint = app.ui.theme.ColorTokens.Ink)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = localizedText("Continue Editing"), color = app.ui.theme.ColorTokens.Ink)
            }
            15 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_142), color = app.ui.theme.ColorTokens.Ink) }
            16 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Send, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(6.dp))
                // Only the label takes AccentOn. The Send icon keeps the default tint.
                Text(text = localizedText("Submit for Approval"), color = app.ui.theme.ColorTokens.AccentOn)
            }
            17 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = stringResource(R.string.txt_invoke_78))
            }
            18 -> (scope as RowScope).let {
                Icon(imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier.padding(16.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = stringResource(R.string.txt_invoke_80))
            }
            19 -> (scope as RowScope).let {
                // The Warning colour is applied to both the icon and the label, which marks this
                // as the cautionary action.
                Icon(imageVector = Icons.Default.DeleteOutline, contentDescription = null, modifier = Modifier.padding(16.dp), tint = app.ui.theme.ColorTokens.Warning)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = stringResource(R.string.txt_invoke_387), color = app.ui.theme.ColorTokens.Warning)
            }
            20 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_143)) }
            21 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_141)) }
            // Indices 22 and 24 read the same string resource, so they look identical on screen.
            22 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_79)) }
            23 -> (scope as RowScope).let { Text(text = localizedText("Recall")) }
            24 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_79)) }
            25 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_317)) }
            26 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_320)) }
            // Critical is the same colour the else branch uses, so index 27 looks like the
            // fallback label except for its text.
            27 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_319), color = app.ui.theme.ColorTokens.Critical) }
            28 -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_314)) }
            else -> (scope as RowScope).let { Text(text = stringResource(R.string.txt_invoke_428), color = app.ui.theme.ColorTokens.Critical) }
        }
    }

    /**
     * Shared, stateless instances. One instance can be reused in any number of places, because
     * invoke reads nothing but index.
     */
    companion object {
        @JvmField val SEND_BUTTON = ActionButtons(0)
        @JvmField val ADD_BUTTON = ActionButtons(1)
        @JvmField val NEW_REPORT_BUTTON = ActionButtons(2)
        @JvmField val NEW_PROPOSAL_BUTTON = ActionButtons(3)
        @JvmField val OPEN_BUTTON = ActionButtons(4)
        @JvmField val NEW_RECORD_BUTTON = ActionButtons(5)
        /**
         * Indices 6 and 8 to 11 cast to LazyItemScope, so these four constants belong in lazy
         * lists. All the others cast to RowScope.
         */
        @JvmField val PROPOSED_ACTIVITY_ITEM = ActionButtons(6)
        @JvmField val PROMOTE_ACTIVITY_BUTTON = ActionButtons(7)
        @JvmField val PROGRESS_ITEM = ActionButtons(8)
        @JvmField val APPROVED_STATUS_ITEM = ActionButtons(9)
        @JvmField val REJECTED_STATUS_ITEM = ActionButtons(10)
        @JvmField val REJECTED_NOTE_ITEM = ActionButtons(11)
        @JvmField val CREATE_EVENT_BUTTON = ActionButtons(12)
        @JvmField val CREATE_REPORT_BUTTON = ActionButtons(13)
        @JvmField val CONTINUE_EDITING_BUTTON = ActionButtons(14)
        @JvmField val EDIT_PROPOSAL_BUTTON = ActionButtons(15)
        @JvmField val SUBMIT_FOR_APPROVAL_BUTTON = ActionButtons(16)
        @JvmField val OK_BUTTON = ActionButtons(17)
        @JvmField val CLOSE_BUTTON = ActionButtons(18)
        @JvmField val UNDO_CLEANUP_BUTTON = ActionButtons(19)
        @JvmField val REJECT_BUTTON = ActionButtons(20)
        @JvmField val APPROVE_BUTTON = ActionButtons(21)
        /**
         * CANCEL_REVIEW_BUTTON and CANCEL_RECALL_BUTTON share one string resource and render the
         * same label.
         */
        @JvmField val CANCEL_REVIEW_BUTTON = ActionButtons(22)
        @JvmField val RECALL_BUTTON = ActionButtons(23)
        @JvmField val CANCEL_RECALL_BUTTON = ActionButtons(24)
        @JvmField val ADD_NEW_ITEM_BUTTON = ActionButtons(25)
        @JvmField val PIN_BUTTON = ActionButtons(26)
        @JvmField val DELETE_FOREVER_BUTTON = ActionButtons(27)
        @JvmField val DISMISS_BUTTON = ActionButtons(28)
        /**
         * No branch matches 29, so this constant draws the else content: the Critical-coloured
         * label from its own string resource.
         */
        @JvmField val DELETE_REPORT_BUTTON = ActionButtons(29)
    }
}
