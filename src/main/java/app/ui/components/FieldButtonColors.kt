package app.ui.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.theme.ColorTokens

/** An outlined button that stands for a form field (a picker's current value): ink on the field's surface. */
@Composable
fun fieldButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(containerColor = ColorTokens.surface2, contentColor = ColorTokens.ink)
