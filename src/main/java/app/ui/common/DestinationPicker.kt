package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.finance.ui3.DestinationOptions

/**
 * The destination of a special offering line: typed, or picked from the destinations the weekly
 * report list offered. A required picker left blank shows as an error.
 */
@Composable
fun DestinationPicker(value: String, onValue: (String) -> Unit, modifier: Modifier, required: Boolean) {
    var open by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedTextField(
            value, onValue, singleLine = true, isError = required && value.isBlank(),
            trailingIcon = { if (DestinationOptions.value.isNotEmpty()) TextButton(onClick = { open = true }) { Text("▾") } },
        )
        DropdownMenu(open, { open = false }) {
            DestinationOptions.value.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = { onValue(option); open = false })
            }
        }
    }
}
