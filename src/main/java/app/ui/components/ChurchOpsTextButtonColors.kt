package app.ui.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.theme.ColorTokens

/** A text button in the accent colour, for the quiet action beside a form's buttons. */
@Composable
fun churchOpsTextButtonColors(): ButtonColors = ButtonDefaults.textButtonColors(contentColor = ColorTokens.accent)
