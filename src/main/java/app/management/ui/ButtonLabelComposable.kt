/*
 * Draws the text of a cycle record's button as a RowScope content lambda, choosing between two
 * string resources by whether the owner's existing value is null.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

// Both indices show the same label; index 0 is the content of a TextButton, the other of a Button.
class ButtonLabelComposable(
    private val owner: CycleRecord,
    private val index: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
        when (index) {
            0 -> {
                // The text is drawn again unless the change flags masked with 0x11 equal 16 and
                // the composer is skipping; in that case the group is skipped and the earlier
                // output stays.
                if ((p3 and 0x11).equals(16).not() || p2.skipping.not())
                    Text(stringResource(if (owner.existing != null) 2131689839 else 2131689836))
                else
                    p2.skipToGroupEnd()
            }
            else -> {
                if ((p3 and 0x11).equals(16).not() || p2.skipping.not())
                    Text(stringResource(if (owner.existing != null) 2131689839 else 2131689836))
                else
                    p2.skipToGroupEnd()
            }
        }
    }
}
