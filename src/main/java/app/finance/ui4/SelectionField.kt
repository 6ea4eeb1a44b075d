/*
 * Renders a selection control whose options come from DefaultSpec.spec, which is read on every
 * composition. With an empty option list it falls back to a single-line OutlinedTextField that
 * passes edits straight to onChange. Otherwise it draws a bordered, clickable row showing the
 * current value, plus a dropdown that lists every option. The dropdown's open state is kept inside
 * the composable, while the chosen value belongs to the caller and changes only through onChange.
 */
@file:JvmName("SelectionField")

package app.finance.ui4

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.bodyTextStyle
import theme.borderColor
import theme.errorColor
import theme.hintColor
import theme.iconColor
import theme.textColor
import app.finance.ui3.DefaultSpec

@JvmField
private var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

/**
 * Lets the user pick a value from [DefaultSpec.spec]; falls back to a plain text field when there are no options.
 */
@Composable
fun SelectionField(
    selection: String,
    onChange: (String) -> Unit,
    modifier: Modifier,
    fontSize: TextUnit = 15.sp,
    required: Boolean,
) {
    val options = DefaultSpec.spec.value
    if (options.isEmpty()) {
        OutlinedTextField(
            value = selection,
            onValueChange = onChange,
            modifier = modifier,
            placeholder = { Text(stringResource(2131690290)) },
            singleLine = true,
        )
        return
    }
    // The menu opens when the row is clicked and closes both on dismissal and after an item is
    // picked, so it never stays open after a choice.
    var expanded by remember { mutableStateOf(false) }
    // Surrounding whitespace is ignored for the blank checks and for matching the current option,
    // but onChange still receives the option string exactly as listed.
    val trimmed = selection.trim()
    Box(modifier) {
        // An empty required selection is outlined with the error colour.
        val outlineColor = if (trimmed.isEmpty() && required) errorColor() else borderColor()
        Row(
            modifier = Modifier
                .border(1.dp, outlineColor, RoundedCornerShape(6))
                .clickable { expanded = true }
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank selection shows the same string resource that the text-field fallback uses
            // as its placeholder.
            val label = if (trimmed.isEmpty()) stringResource(2131690290) else trimmed
            val labelStyle = bodyTextStyle.copy(fontSize = fontSize)
            // Colour precedence: any non-blank value uses the text colour, and a blank value is
            // error-coloured when required and hint-coloured otherwise.
            val labelColor = if (trimmed.isNotEmpty()) {
                textColor()
            } else if (required) {
                errorColor()
            } else {
                hintColor()
            }
            // Weight 1 gives the label the remaining width so the icon stays at the end, and long
            // values are cut to one ellipsised line.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = labelColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = labelStyle,
            )
            Icon(
                imageVector = app.ui.M_2.b(),
                contentDescription = stringResource(2131692270),
                tint = iconColor(),
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The option equal to the trimmed selection is shown in bold; if none matches, no item
            // is highlighted.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(option, fontWeight = if (option == trimmed) FontWeight.Bold else null)
                    },
                    onClick = {
                        onChange(option)
                        expanded = false
                    },
                )
            }
        }
    }
}
