/*
 * Builds the pieces of an open post's screen: the top bar and its menu, the body with the post and
 * its comments, the comment input, the mute dialog and parts of the report dialogs. These pieces
 * keep no state of their own. The caller passes MutableState holders for the menu, the mute, block
 * and report targets, the reason and the draft, and reads them to decide which dialog to show.
 * Menu picks and comment actions mostly just write a target for a dialog to act on later, while
 * delete, react and send call PostFeedViewModel straight away.
 */
package app.post.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.PostFeedViewModel
import app.finance.ui4.BlockCounterSection
import app.finance.ui4.CommentRow
import app.finance.ui4.MediaList
import app.finance.ui4.PostDetailHeader
import app.ui.MemberAvatar
import app.ui.formatPostTime
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import coil.ImageLoader
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePostDetail

/** A member muted from the post detail's menus. */
data class MuteTarget(val memberId: String, val name: String)

/** The post detail's bar: back, and the post's menu (share; delete for its author; report, mute and block for others). */
@Composable
fun PostDetailTopBar(
    onBack: () -> Unit,
    viewModel: PostFeedViewModel,
    postId: String?,
    detail: State<OnePostDetail?>,
    context: Context,
    menuExpanded: MutableState<Boolean>,
    muteTarget: MutableState<MuteTarget?>,
    blockTarget: MutableState<OneBlockTarget?>,
    showReportPost: MutableState<Boolean>,
) {
    /**
     * Null until the detail loads; until then the bar shows an empty title and no menu.
     */
    val post = detail.value
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localized("Back")) }
        Text(post?.author?.name ?: "", Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.titleStyle)
        // Without the post or its id there is nothing to share, delete or report, so the menu
        // button is left out.
        if (post == null || postId == null) return@Row
        Box {
            IconButton(onClick = { menuExpanded.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = localized("More")) }
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                // Each entry first closes the menu and then runs its action.
                val item: @Composable (String, () -> Unit) -> Unit = { label, action ->
                    DropdownMenuItem(text = { Text(localized(label)) }, onClick = { menuExpanded.value = false; action() })
                }
                item("Share") {
                    // Only the post's body is shared, as plain text.
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, post.body)
                    // NEW_TASK lets the chooser start from a context that may not be an activity;
                    // runCatching swallows any exception from starting it, so a failed share does
                    // nothing visible.
                    runCatching { context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                }
                // The author sees only Delete; everyone else sees Report, Mute and Block for the
                // author.
                if (post.isOwn) {
                    // Deletes through the view model and leaves the screen at once, without
                    // waiting for the result.
                    item("Delete") { viewModel.deletePost(postId); onBack() }
                } else {
                    // Report, Mute and Block only set holders; the caller's dialogs do the
                    // sending.
                    item("Report") { showReportPost.value = true }
                    item("Mute") { muteTarget.value = MuteTarget(post.author.id, post.author.name) }
                    item("Block") { blockTarget.value = OneBlockTarget(post.author.id, post.author.name) }
                }
            }
        }
    }
}

/** The comment field and its send button; the draft clears once the comment is posted. */
@Composable
fun CommentInputBar(viewModel: PostFeedViewModel, postId: String?, commentText: MutableState<String>, isSending: State<Boolean>) {
    // With no post id there is nothing to comment on, so the bar is not drawn.
    if (postId == null) return
    @Suppress("UNCHECKED_CAST")
    val send = remember(viewModel, postId) { SubmitAction(viewModel, postId, commentText as MutableState<Any?>, 0) }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = commentText.value,
            onValueChange = { commentText.value = it },
            modifier = Modifier.weight(1f),
            placeholder = { Text(localized("Write a comment")) },
        )
        // Disabled while a comment is sending and while the draft is empty or only whitespace, so
        // "   " cannot be sent.
        IconButton(onClick = send, enabled = !isSending.value && commentText.value.isNotBlank()) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = localized("Send"))
        }
    }
}

/** The open post and its comments; each comment's menu reports, mutes or blocks its author, or deletes one's own. */
@Composable
fun PostDetailBody(
    padding: PaddingValues,
    baseUrl: String,
    imageLoader: ImageLoader,
    viewModel: PostFeedViewModel,
    error: State<String?>,
    comments: State<List<OneComment>>,
    detail: State<OnePostDetail?>,
    isLoading: State<Boolean>,
    postId: String?,
    reportCommentId: MutableState<String?>,
    reportCommentReason: MutableState<String>,
    muteTarget: MutableState<MuteTarget?>,
    blockTarget: MutableState<OneBlockTarget?>,
) {
    val post = detail.value
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Until the detail arrives, the list shows the spinner while loading, otherwise the error
        // if there is one, or nothing at all.
        if (post == null) {
            item {
                if (isLoading.value) CircularProgressIndicator(color = ColorTokens.accent)
                else error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.bodyStyle) }
            }
            // Ends the list here, so neither the header nor the comments render without a post.
            return@LazyColumn
        }
        // A null reaction from the header is ignored; any other reaction is sent for this post's
        // id.
        item { PostDetailHeader(post, baseUrl, imageLoader) { reaction -> reaction?.let { viewModel.reactToPost(post.id, it) } } }
        // Comments are keyed by id, so ids must be unique in the list. Opening a comment's report
        // clears the reason first, so the dialog starts empty, and then sets the comment id that
        // opens it.
        items(comments.value, key = { it.id }) { comment ->
            CommentRow(
                comment,
                comment.isOwn,
                onEdit = { postId?.let { viewModel.deleteComment(it, comment.id) } },
                onBlock = CommentNavigation(comment, blockTarget, 1)::invoke,
                onMute = { muteTarget.value = MuteTarget(comment.author.id, comment.author.name) },
                onReport = { reportCommentReason.value = ""; reportCommentId.value = comment.id },
            )
        }
    }
}

/** The open post: author, time, text, photos and its reactions ([cta] gets the reaction tapped). */
@Composable
fun ContentLambda(detail: OnePostDetail, baseUrl: String, imageLoader: ImageLoader, cta: (String?) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.CenterVertically) {
            MemberAvatar(detail.author.name, detail.author.id, detail.author.photoUrl, 36.dp)
            Column {
                Text(detail.author.name, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
                Text(formatPostTime(detail.createdAt), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
            }
        }
        // The title shows only when present and not blank, and the body only when not blank, so an
        // empty post shows just its author line and media.
        detail.title?.takeIf { it.isNotBlank() }?.let { Text(it, color = ColorTokens.ink, style = TextStyles.titleStyle) }
        if (detail.body.isNotBlank()) Text(detail.body, color = ColorTokens.ink, style = TextStyles.bodyStyle)
        // The media list is drawn only when the post has at least one item.
        if (detail.media.isNotEmpty()) MediaList(detail.media, baseUrl, imageLoader, Modifier.fillMaxWidth())
        // Each counter is highlighted when the member's own reaction matches it, and a tap calls
        // cta with "like", "amen" or "pray"; the counts shown are not changed here.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            BlockCounterSection("\u2764\ufe0f", detail.likesCount, detail.userReaction == "like", ColorTokens.like) { cta("like") }
            BlockCounterSection("\ud83d\ude4c", detail.amensCount, detail.userReaction == "amen", ColorTokens.accent) { cta("amen") }
            BlockCounterSection("\ud83d\ude4f", detail.praysCount, detail.userReaction == "pray", ColorTokens.primary) { cta("pray") }
        }
    }
}

/** Asks how long to mute a member and what to hide; [onConfirm] gets (duration, hideComments, hideMessages). */
@Composable
fun MuteDialog(target: MuteTarget, onDismiss: () -> Unit, onConfirm: (String, Boolean, Boolean) -> Unit) {
    // Defaults to 24 hours, with both comments and messages hidden.
    var duration by remember { mutableStateOf("24h") }
    var hideComments by remember { mutableStateOf(true) }
    var hideMessages by remember { mutableStateOf(true) }
    // Confirming calls onConfirm with the three choices and then onDismiss, so the dialog closes
    // the same way as it does on Cancel or an outside tap.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(duration, hideComments, hideMessages); onDismiss() }) { Text(localized("Mute")) } },
        dismissButton = { CancelButton(onDismiss) },
        title = { Text(localized("Mute") + " " + target.name) },
        text = {
            Column {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The duration is sent as one of these three strings, and exactly one chip is
                    // selected at a time.
                    listOf("24h", "7d", "30d").forEach { d -> FilterChip(selected = duration == d, onClick = { duration = d }, label = { Text(d) }) }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(hideComments, { hideComments = it }); Text(localized("Hide comments"))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(hideMessages, { hideMessages = it }); Text(localized("Hide messages"))
                }
            }
        },
    )
}

/**
 * The Cancel button the mute dialog uses.
 */
@Composable
fun CancelButton(onClick: () -> Unit) = TextButton(onClick = onClick) { Text(localized("Cancel")) }

/**
 * Titles for the post and comment report dialogs.
 */
val ReportPostTitle: @Composable () -> Unit = { Text(localized("Report post")) }
val ReportCommentTitle: @Composable () -> Unit = { Text(localized("Report comment")) }

/** The reason typed for a report. */
@Composable
fun ReasonField(reason: MutableState<String>) =
    OutlinedTextField(value = reason.value, onValueChange = { reason.value = it }, label = { Text(localized("Reason")) })

/** Sends the post's report; once it is taken, the dialog closes and the post with it. */
@Composable
fun ReportPostConfirmButton(viewModel: PostFeedViewModel, postId: String?, onBack: () -> Unit, reason: MutableState<String>, show: MutableState<Boolean>) =
    TextButton(enabled = postId != null && reason.value.isNotBlank() && !viewModel.isReportSendingFlow.collectAsState().value, onClick = {
        viewModel.reportContent("post", postId ?: return@TextButton, reason.value.trim(), null) { sent ->
            if (sent) {
                // Only a report the server takes closes the dialog, clears the reason and leaves
                // the post; if sending fails, the dialog and the typed reason stay.
                show.value = false
                reason.value = ""
                onBack()
            }
        }
    }) { Text(localized("Report")) }

/** Sends the comment's report; once it is taken, the dialog closes. */
@Composable
fun ReportCommentConfirmButton(viewModel: PostFeedViewModel, postId: String?, commentId: String, reason: MutableState<String>, reportCommentId: MutableState<String?>) =
    TextButton(enabled = reason.value.isNotBlank() && !viewModel.isReportSendingFlow.collectAsState().value, onClick = {
        viewModel.reportContent("comment", commentId, reason.value.trim(), null) { sent ->
            if (sent) {
                // Clearing the id closes the comment's report dialog; the detail is then fetched
                // again if a post id is known.
                reportCommentId.value = null
                reason.value = ""
                postId?.let { viewModel.refreshPostDetail(it) }
            }
        }
    }) { Text(localized("Report")) }
