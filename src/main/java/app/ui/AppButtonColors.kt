package app.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.finance.ui.FeatureFlags
import app.ui.theme.ColorTokens

/** The app's filled button: the accent (or [container]) with its on-colour. */
@Composable
fun primaryButtonColors(container: Color = ColorTokens.accent): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = container, contentColor = ColorTokens.accentOn)

/** The quiet button: a soft surface with ink text. */
@Composable
fun secondaryButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = ColorTokens.surface2, contentColor = ColorTokens.ink)

/** Whether the church's plan locks [feature]. */
@Composable
fun isFeatureLocked(feature: String): Boolean = !FeatureFlags.isEnabled(feature)
