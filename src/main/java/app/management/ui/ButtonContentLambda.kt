/*
 * Supplies seven prebuilt composable button contents, each tied to a fixed index. A companion
 * lambda builds an instance with its index and calls Content, which branches on that index to emit
 * a label, or an icon plus a label, into the caller's RowScope. Because the constructor is
 * private, Content only ever sees indices 0 through 6.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.theme.ColorTokens
import app.theme.bodyStrongStyle
import app.theme.counterStyle
import com.melvaza.churchos.R

internal class ButtonContentLambda private constructor(
    private val index: Int,
) {
    /**
     * Content is a RowScope extension, so the icon, spacer and text in branch 4 lay out side by
     * side inside the button's row.
     */
    @Composable
    fun RowScope.Content() {
    when (index) {
        0 -> Text(text = stringResource(R.string.action_done))
        1 -> Text(text = stringResource(R.string.action_cancel))
        2 -> Text(
            text = stringResource(R.string.action_delete),
            color = ColorTokens.Critical,
        )

        3 -> Text(text = stringResource(R.string.action_save))
        // This is the only branch that emits more than one element: a 16dp accent icon, a 4dp gap,
        // then the done label in the strong body style, all in the accent colour.
        4 -> {
            Icon(
                imageVector = AppIcons.Add,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTokens.Accent,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.action_done),
                style = bodyStrongStyle,
                color = ColorTokens.Accent,
            )
        }

        // Branch 5 and the else branch use the counter style; index 6 from DefaultButtonContent
        // lands in else and shows the delete label in the critical colour.
        5 -> Text(
            text = stringResource(R.string.common_none),
            style = counterStyle,
        )

        else -> Text(
            text = stringResource(R.string.common_delete),
            style = counterStyle,
            color = ColorTokens.Critical,
        )
    }
    }

    companion object {
        /**
         * Each lambda builds a new instance on every invocation and enters it with with(), so the
         * lambda's RowScope receiver reaches Content.
         */
        val FirstButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(0)) { Content() } }
        val SecondButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(1)) { Content() } }
        val ThirdButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(2)) { Content() } }
        val FourthButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(3)) { Content() } }
        val FifthButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(4)) { Content() } }
        val SixthButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(5)) { Content() } }
        val DefaultButtonContent: @Composable (RowScope.() -> Unit) = { with(ButtonContentLambda(6)) { Content() } }
    }
}
