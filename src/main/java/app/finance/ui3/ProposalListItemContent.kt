/*
 * Draws one lazy-list item from a title and a click handler, choosing the layout by the integer
 * kind. Kind 0 emits the title text and a button straight into the item, and kind 1 stacks a
 * footnote-styled title above a button in a Column. In both cases the title uses the critical
 * colour and the button runs onClick. Any other kind places a ScreenSectionLambda, built from the
 * same title and handler, inside a full-width icon surface.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.finance.ui2.ScreenSectionLambda
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

class ProposalListItemContent(
    val kind: Int,
    val title: String,
    val onClick: () -> Unit,
) {
    // Content of a lazy list item; [kind] selects the layout.
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when (kind) {
            0 -> {
                Text(title, color = ColorTokens.critical)
                Button(onClick, content = EmptyStateItems.actionContent)
            }
            1 ->
                Column {
                    Text(title, color = ColorTokens.critical, style = TextStyles.footnoteStyle)
                    Button(onClick, content = ListItemButtons.actionContent)
                }
            else ->
                ArrowUpSurface.iconSurface(Modifier.fillMaxWidth()) {
                    // The section object is created and invoked anew on every recomposition,
                    // receiving the title and handler unchanged.
                    ScreenSectionLambda(title, onClick, 6)()
                }
        }
    }
}
