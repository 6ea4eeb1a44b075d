/*
 * Builds label content for Row-scoped buttons. One private factory maps an index to a lambda that
 * draws a single Text, and each internal val fixes that lambda once, at initialization.
 */
package app.ui.church

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.finance.ui4.StringResources
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens

/**
 * Indexes 0, 1, 3 and 4 give the same content: one resource string in ink-soft color. Any index
 * above 6, or any negative index, falls to the literal "Apply".
 */
private fun ActionButtonContent(index: Int) : @Composable RowScope.() -> Unit = { when(index) {
    0 -> { Text(StringResources.getString(2131693122), color = ColorTokens.getInkSoft()) }
    1 -> { Text(StringResources.getString(2131693122), color = ColorTokens.getInkSoft()) }
    2 -> { Text(StringResources.getString(2131694619), color = ColorTokens.getAccentOn()) }
    3 -> { Text(StringResources.getString(2131693122), color = ColorTokens.getInkSoft()) }
    4 -> { Text(StringResources.getString(2131693122), color = ColorTokens.getInkSoft()) }
    5 -> { Text(StringResources.getString(2131695197), color = ColorTokens.getCritical()) }
    // No color is passed here, so Text's default color applies.
    6 -> { Text(StringResourceIds2.formatIntegerString("Cancel")) }
    else -> { Text("Apply", color = ColorTokens.getAccentOn()) }
} }

internal val TEXT_BUTTON_ICON_A: @Composable RowScope.() -> Unit = ActionButtonContent(0)

internal val TEXT_BUTTON_ICON_B: @Composable RowScope.() -> Unit = ActionButtonContent(1)

internal val BUTTON_SHORT_LABEL: @Composable RowScope.() -> Unit = ActionButtonContent(2)

internal val TEXT_BUTTON_ICON_C: @Composable RowScope.() -> Unit = ActionButtonContent(3)

internal val TEXT_BUTTON_ICON_D: @Composable RowScope.() -> Unit = ActionButtonContent(4)

internal val CRITICAL_TEXT_BUTTON: @Composable RowScope.() -> Unit = ActionButtonContent(5)

internal val CANCEL_BUTTON: @Composable RowScope.() -> Unit = ActionButtonContent(6)
