/*
 * Renders one of two proposal-discussion views chosen by kind: a padded column listing the
 * proposal's comments above a single-line input with a send button, or a secondary-styled action
 * button. The two constructors take the same values in a different order, and that order alone
 * decides kind. All state arrives as untyped MutableState holders owned by the caller and read
 * with casts in invoke, so recomposition follows their changes. Clicks go to ProposalCommentAction
 * or ProposalAction objects built from the view model, the proposal id and the text state.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.ProposalComment
import app.ministry.MinistryViewModel
import app.theme.bodyTextColor
import app.theme.bodyTextStyle
import app.theme.cardPadding
import app.theme.dividerColor
import app.theme.mutedTextColor
import app.theme.primaryTextColor
import app.theme.smallTextStyle
import app.ui.localized
import app.ui.secondaryButtonColors

// Kind 0 renders the comment list with its input row; kind 1 renders the proposal action button.
class CommentsSectionContent {
    /**
     * Only 0 or 1, fixed by which constructor ran; invoke treats 0 as the comment view and every
     * other value as the button.
     */
    val kind: Int
    val viewModel: MinistryViewModel
    val proposalId: String
    /**
     * For the comment view this must hold a List of ProposalComment, commentText a String and
     * submitting a Boolean, or the casts in invoke throw.
     */
    val comments: MutableState<*>
    val commentText: MutableState<*>
    val submitting: MutableState<*>

    /**
     * Selects the action-button view (kind 1); it differs from the other constructor only in where
     * comments sits in the parameter list.
     */
    constructor(
        viewModel: MinistryViewModel,
        proposalId: String,
        comments: MutableState<*>,
        commentText: MutableState<*>,
        submitting: MutableState<*>,
    ) {
        kind = 1
        this.viewModel = viewModel
        this.proposalId = proposalId
        this.comments = comments
        this.commentText = commentText
        this.submitting = submitting
    }

    /**
     * Selects the comment-list view (kind 0).
     */
    constructor(
        comments: MutableState<*>,
        viewModel: MinistryViewModel,
        proposalId: String,
        commentText: MutableState<*>,
        submitting: MutableState<*>,
    ) {
        kind = 0
        this.comments = comments
        this.viewModel = viewModel
        this.proposalId = proposalId
        this.commentText = commentText
        this.submitting = submitting
    }

    /**
     * The List element cast is unchecked, so a wrong element type only fails when a comment's
     * fields are read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(cardPadding),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // An empty list shows a hint instead of entries; the input row below is shown
                    // in both cases.
                    if ((comments.value as List<*>).isEmpty()) {
                        Text(
                            text = localized("No comments yet. Leaders and approvers can discuss here."),
                            color = mutedTextColor(),
                            style = smallTextStyle
                        )
                    } else {
                        for (comment in comments.value as List<ProposalComment>) {
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = comment.memberName,
                                        color = primaryTextColor(),
                                        style = bodyTextStyle.copy(fontWeight = FontWeight.U)
                                    )
                                    // Only the first ten characters of the timestamp string are
                                    // shown; a shorter string is shown whole.
                                    Text(
                                        text = comment.createdAt.take(10),
                                        color = mutedTextColor(),
                                        style = smallTextStyle
                                    )
                                }
                                Text(text = comment.comment, color = bodyTextColor(), style = smallTextStyle)
                            }
                            // A divider follows every entry, the last one included, so it also
                            // separates the list from the input row.
                            HorizontalDivider(color = dividerColor())
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The change handler is remembered without keys, so the StateUpdateLambda
                        // built in the first composition is reused on every recomposition.
                        OutlinedTextField(
                            value = commentText.value as String,
                            onValueChange = remember { StateUpdateLambda(23, commentText) } as (String) -> Unit,
                            modifier = Modifier.weight(1f),
                            placeholder = MinistryComposables.commentPlaceholder,
                            singleLine = true
                        )
                        // Rebuilt only when viewModel or proposalId changes; commentText and the
                        // kind 2 are fixed when it is built.
                        val onSend = remember(viewModel, proposalId) {
                            ProposalCommentAction(viewModel, proposalId, commentText, 2)
                        } as () -> Unit
                        // Sending is allowed only for non-blank text while nothing is submitting;
                        // text of only spaces keeps the button disabled.
                        IconButton(
                            onClick = onSend,
                            enabled = !(commentText.value as String).isBlank() && !(submitting.value as Boolean)
                        ) {
                            // The icon content is built anew on each recomposition and is given
                            // the submitting holder.
                            ButtonContentLambda(9, submitting)()
                        }
                    }
                }
            }
            else -> {
                val colors = secondaryButtonColors()
                // Enablement is derived by isBusy from the comments holder.
                val enabled = !isBusy(comments)
                // Keyed like the send action, so the button keeps one ProposalAction until
                // viewModel or proposalId changes.
                val onClick = remember(viewModel, proposalId) {
                    ProposalAction(viewModel, proposalId, commentText, submitting, 2)
                } as () -> Unit
                Button(
                    onClick = onClick,
                    enabled = enabled,
                    colors = colors,
                    content = ProposalComposables.actionButtonContent
                )
            }
        }
    }
}
