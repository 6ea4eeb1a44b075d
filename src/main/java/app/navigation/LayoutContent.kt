/*
 * Wraps a stored composable lambda in one of several layouts chosen by kind. Kind 0 draws a
 * full-width bottom bar: a divider above a row padded clear of the navigation bar insets, with the
 * content placed in that row. Kinds 1 and 2 invoke the content bare and kind 3 puts it in a spaced
 * column. Kind 4 uses a padded, spaced column passed as the receiver, and any other value uses a
 * padded box.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ComposableLambda
import app.ui.theme.ColorTokens

class LayoutContent(
    private val content: ComposableLambda,
    private val kind: Int = 0
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(Modifier.fillMaxWidth().background(ColorTokens.surface)) {
                    HorizontalDivider(color = ColorTokens.line)
                    Row(
                        Modifier.fillMaxWidth()
                            .windowInsetsPadding(WindowInsets.navigationBars)
                            .padding(top = BottomBarTopPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row scope is passed as the content's receiver, together with the
                        // current composer and a flags value of 6.
                        content.invoke(this, currentComposer, 6)
                    }
                }
            }
            1 -> content.invoke(currentComposer, 6)
            2 -> content.invoke(currentComposer, 6)
            3 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    content.invoke(currentComposer, 6)
                }
            }
            4 -> {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    content.invoke(this, currentComposer, 6)
                }
            }
            else -> {
                Box(Modifier.padding(16.dp)) {
                    // Unlike every other branch, this one passes 0 as the flags value.
                    content.invoke(currentComposer, 0)
                }
            }
        }
    }
}
