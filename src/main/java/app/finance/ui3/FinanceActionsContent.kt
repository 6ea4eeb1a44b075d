/*
 * Draws one finance action control picked by an integer variant, with the editing flag and a
 * single click callback shared by every branch. Most variants are a button in the primary colors
 * with a fixed localized label, and the button is disabled while editing. Variant 5 is an edit
 * bar, and variant 6 is a close icon shown only while editing. Any value outside 0 to 13 draws a
 * community header with an optional Continue button. Each call reads only the constructor values,
 * so the class holds no other state.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Groups
import app.ui.primaryButtonColors as btnColors
import app.ui.tr as localizedText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * The content lambda is passed straight as onClick in every branch, so it runs on a click and not
 * during composition.
 */
class FinanceActionsContent(val editing: Boolean, val variant: Int, val content: () -> Unit) {

    /**
     * Passing only the callback and the editing flag selects variant 5, the edit bar.
     */
    constructor(content: () -> Unit, editing: Boolean) : this(editing, 5, content)

    @Composable
    operator fun invoke() {
        when (this.variant) {
            0 -> {
                val content = this.content
                // In the button variants, editing=true greys the button out, and the label, such
                // as Submit, goes through localizedText before it is displayed.
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Submit")) })
            }
            1 -> {
                val content = this.content
                // Variants 1, 11 and 12 all show Save, and variants 3 and 8 both show Approve, so
                // within each group the buttons render identically.
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Save")) })
            }
            2 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Record")) })
            }
            3 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Approve")) })
            }
            4 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Send")) })
            }
            5 -> {
                val content = this.content
                Row(
                    modifier = Modifier.fillMaxWidth(1f).background(MaterialTheme.colorScheme.surface, RectangleShape).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Unlike the plain buttons, the edit icon stays clickable while editing; the
                    // flag only switches the label to the resubmit wording.
                    IconButton(onClick = content) { Icon(Icons.Filled.Edit, null) }
                    Text(text = localizedText(if (editing) "Edit and resubmit the claim" else "Edit claim"), style = TextStyles.bodyStyle)
                }
            }
            6 -> {
                // When not editing, this variant emits nothing at all, so it takes up no space.
                if (editing) {
                    val content = this.content
                    // A 12 dp gap comes before the close icon so that it sits apart from whatever
                    // is composed before it.
                    Spacer(Modifier.width(12.dp))
                    IconButton(onClick = content) { Icon(Icons.Filled.Close, null) }
                }
            }
            7 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Submit request")) })
            }
            8 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Approve")) })
            }
            9 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Reject")) })
            }
            10 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Return")) })
            }
            11 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Save")) })
            }
            12 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Save")) })
            }
            13 -> {
                val content = this.content
                Button(onClick = content, enabled = !editing, colors = btnColors(), content = { Text(localizedText("Post")) })
            }
            else -> {
                // This branch is reached by any variant not matched above, such as 14 or -1.
                Row(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier.size(42.dp).background(ColorTokens.accentSoft, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(imageVector = Icons.Filled.Groups, contentDescription = null, tint = ColorTokens.accent)
                    }
                    Column {
                        Text(text = localizedText("CHURCH COMMUNITY"), color = ColorTokens.accent, fontFamily = TextStyles.headingFamily)
                        Text(text = localizedText("Harbor Light"), color = ColorTokens.ink, style = TextStyles.displayStyle.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold))
                        Text(text = localizedText("Together as One."), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
                    }
                    // The Continue button appears only while editing and, unlike the other
                    // buttons, uses the default button colors.
                    if (editing) {
                        // A filling weight of 1 inside the Row takes up the leftover width, which
                        // pushes the button to the end of the row.
                        Spacer(Modifier.weight(1f, true))
                        Button(onClick = content) { Text(localizedText("Continue")) }
                    }
                }
            }
        }
    }
}
