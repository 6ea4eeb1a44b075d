/*
 * Builds the items of a post's dropdown menu inside a Compose ColumnScope, choosing which actions
 * to show from the viewer's moderator and author flags and, in one layout, the post's status. Two
 * public constructors fix the private kind to 0 or 1, and invoke reads kind to pick one of two
 * layouts. Every item wraps its callback and the shared dialogState in an ActionOnClick together
 * with a number of its own, remembered per callback so recomposition reuses the handler until that
 * callback changes.
 */
package app.post.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import app.ui.localized
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melvaza.churchos.one.model.OnePost
import ministry.ui.ActionOnClick

/**
 * Renders the dropdown's menu items. 'kind' selects which bundle to render.
 */
internal class PostMenuContent private constructor(
        private val kind:Int,
        private val onHide:() -> Unit,
        private val isModerator:Boolean,
        private val onEdit:() -> Unit,
        private val isAuthor:Boolean,
        private val onReport:() -> Unit,
        private val onBlock:(() -> Unit)?,
        private val onDelete:(() -> Unit)?,
        private val dialogState:MutableState<Any?>,
        private val post: OnePost,
) {

    /**
     * Yields kind 1; the two constructors take the same parameters in a different order, so a
     * positional call resolves by whether it starts with a callback or with the post.
     */
    constructor(
        onHide: () -> Unit,
        isModerator: Boolean,
        onEdit: () -> Unit,
        isAuthor: Boolean,
        onReport: () -> Unit,
        onBlock: (() -> Unit)?,
        onDelete: (() -> Unit)?,
        dialogState: MutableState<Any?>,
        post: OnePost,
    ) : this(1, onHide, isModerator, onEdit, isAuthor, onReport, onBlock, onDelete, dialogState, post)

    /**
     * Yields kind 0, the only layout that reads post.status.
     */
    constructor(
        post: OnePost,
        isModerator: Boolean,
        onHide: () -> Unit,
        isAuthor: Boolean,
        onEdit: () -> Unit,
        onReport: () -> Unit,
        onBlock: (() -> Unit)?,
        onDelete: (() -> Unit)?,
        dialogState: MutableState<Any?>,
    ) : this(0, onHide, isModerator, onEdit, isAuthor, onReport, onBlock, onDelete, dialogState, post)

    @Composable
    operator fun ColumnScope.invoke() {
        if (kind == 0) {
            // At most one of Unhide, Edit or Report appears, and the first matching branch wins;
            // for example a moderator who wrote a visible post fails the first two branches and
            // gets Report.
            when {
                // A hidden post shown to a moderator offers Unhide instead of Edit, even when that
                // moderator is the author.
                post.status == "hidden" && isModerator ->
                    DropdownMenuItem(
                        text = { Text(localized("Unhide")) },
                        onClick = remember(onHide) { ActionOnClick(onHide, dialogState, 1) })
                isModerator && !isAuthor ->
                    DropdownMenuItem(
                        text = { Text(localized("Edit")) },
                        onClick = remember(onEdit) { ActionOnClick(onEdit, dialogState, 2) })
                isAuthor ->
                    DropdownMenuItem(
                        text = { Text(localized("Report")) },
                        onClick = remember(onReport) { ActionOnClick(onReport, dialogState, 3) })
            }
            // Authors never see Block or Delete in this layout, and the item is also left out when
            // its callback is null.
            if (!isAuthor)
                onBlock?.let {
                    DropdownMenuItem(
                        text = { Text(localized("Block")) },
                        onClick = remember(it) { ActionOnClick(it, dialogState, 4) })
                }
            if (!isAuthor)
                onDelete?.let {
                    DropdownMenuItem(
                        text = { Text(localized("Delete")) },
                        onClick = remember(it) { ActionOnClick(it, dialogState, 5) })
                }
        } else {
            // This layout always shows Hide first, whatever the flags are.
            DropdownMenuItem(
                text = { Text(localized("Hide")) },
                onClick = remember(onHide) { ActionOnClick(onHide, dialogState, 9) })
            // Moderator takes precedence here, so an author who is also a moderator gets Edit
            // rather than Report.
            if (isModerator)
                DropdownMenuItem(
                    text = { Text(localized("Edit")) },
                    onClick = remember(onEdit) { ActionOnClick(onEdit, dialogState, 10) })
            else if (isAuthor)
                DropdownMenuItem(
                    text = { Text(localized("Report")) },
                    onClick = remember(onReport) { ActionOnClick(onReport, dialogState, 11) })
            // This check depends only on the moderator flag, so non-moderators get both Block and
            // Delete whether or not they wrote the post.
            if (!isModerator) {
                DropdownMenuItem(
                    text = { Text(localized("Block")) },
                    onClick = remember(onBlock) { ActionOnClick(onBlock, dialogState, 12) })
                DropdownMenuItem(
                    text = { Text(localized("Delete")) },
                    onClick = remember(onDelete) { ActionOnClick(onDelete, dialogState, 13) })
            }
        }
    }
}
