/*
 * Builds a post detail screen with Compose. PostDetailScreen collects the view model's detail,
 * comments, loading, sending and error flows, and keeps the input and dialog state in remembered
 * mutable states. It hands these state holders to the top bar, the comment input bar and the body,
 * which open dialogs by writing to them. After the Scaffold, the mute, block, report-post and
 * report-comment dialogs appear whenever their state is non-null or true. CommentRow and
 * PostDetailHeader wrap shared content in a full-width surface, and CountLabel draws a clickable
 * icon with a label and an optional count.
 */
@file:JvmName("PostDetailKt")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feed.PostFeedViewModel
import app.post.ui.ReportDialogs.BlockDialog
import app.post.ui.CancelButton
import app.post.ui.CommentInputBar
import app.post.ui.ContentLambda
import app.post.ui.MuteDialog
import app.post.ui.MuteTarget
import app.post.ui.OneBlockTarget
import app.post.ui.PostDetailBody
import app.post.ui.PostDetailTopBar
import app.post.ui.ReasonField
import app.post.ui.ReportCommentConfirmButton
import app.post.ui.ReportCommentTitle
import app.post.ui.ReportPostConfirmButton
import app.post.ui.ReportPostTitle
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePostDetail
import coil.ImageLoader

@Composable
fun CommentRow(
    comment: OneComment,
    isOwn: Boolean,
    onEdit: () -> Unit,
    onBlock: ()->Unit,
    onMute: ()->Unit,
    onReport: ()->Unit
) {
    // The expanded flag lives only as long as this row stays in composition. The setExpanded
    // lambda ignores any target value and flips the flag, so each call toggles it.
    var expanded by remember { mutableStateOf(false) }
    ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth()) {
        CommentBody(
            comment = comment,
            expanded = expanded,
            setExpanded = {expanded = !expanded},
            isOwn = isOwn,
            onEdit = onEdit,
            onBlock = onBlock,
            onMute = onMute,
            onReport = onReport,
        )
    }
}

@Composable
fun PostDetailHeader(
    detail: OnePostDetail,
    baseUrl: String,
    imageLoader: ImageLoader,
    cta: (String?) -> Unit
) {
    ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth()) {
        // The cta callback is passed through unchanged and accepts a nullable String, so the
        // content may invoke it without a value.
        ContentLambda(detail, baseUrl, imageLoader, cta)
    }
}

// Packs the value into the upper 32 bits, leaving the lower 32 bits zero.
fun packUpper(value: Int): Long = (value.toLong() shl 32) or (0L and 0xffffffffL)

@Composable
fun PostDetailScreen(
    postId: String?,
    viewModel: PostFeedViewModel,
    baseUrl: String,
    imageLoader: ImageLoader,
    onBack: () -> Unit
) {
    // State objects rather than their values are passed to the child composables, so each child
    // reads the latest emission when it recomposes.
    val detail = viewModel.detail.collectAsState()
    val comments = viewModel.comments.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val isSending = viewModel.isSending.collectAsState()
    val error = viewModel.error.collectAsState()
    val context = LocalContext.current
    // These holders are owned by this screen. Children such as the top bar and the body open a
    // dialog by setting muteTarget, blockTarget, showReportPost or reportCommentId.
    val commentText = remember { mutableStateOf("") }
    val showReportPost = remember { mutableStateOf(false) }
    val reportPostReason = remember { mutableStateOf("") }
    val reportCommentId = remember { mutableStateOf<String?>(null) }
    val reportCommentReason = remember { mutableStateOf("") }
    val muteTarget = remember { mutableStateOf<MuteTarget?>(null) }
    val blockTarget = remember { mutableStateOf<OneBlockTarget?>(null) }
    val menuExpanded = remember { mutableStateOf(false) }

    // Keyed on postId, so load runs on the first composition and again whenever postId changes. A
    // null postId is passed to load as-is.
    LaunchedEffect(postId) {
        viewModel.load(postId)
    }

    Scaffold(
        topBar = {
            PostDetailTopBar(
                onBack, viewModel, postId, detail, context,
                menuExpanded, muteTarget, blockTarget, showReportPost
            )
        },
        bottomBar = {
            CommentInputBar(viewModel, postId, commentText, isSending)
        }
    ) { padding ->
        PostDetailBody(
            padding, baseUrl, imageLoader, viewModel, error, comments, detail, isLoading,
            postId, reportCommentId, reportCommentReason, muteTarget, blockTarget
        )
    }

    // The value is copied to a local so the non-null check smart-casts and the lambdas below keep
    // the same target.
    val mute = muteTarget.value
    if (mute != null) {
        MuteDialog(
            mute,
            { muteTarget.value = null },
            { duration, hideComments, hideMessages ->
                viewModel.muteUser(mute, duration, hideComments, hideMessages)
            }
        )
    }

    val block = blockTarget.value
    if (block != null) {
        BlockDialog(
            block,
            { blockTarget.value = null },
            {
                // The block callback reads detail at confirm time rather than at dialog creation.
                // It also receives onBack, and the target is cleared afterwards so the dialog
                // closes.
                viewModel.blockUser(block, detail.value, onBack)
                blockTarget.value = null
            }
        )
    }

    // A dismiss from outside the dialog both hides it and clears the typed reason, so the next
    // report starts empty.
    if (showReportPost.value) {
        AlertDialog(
            onDismissRequest = {
                showReportPost.value = false
                reportPostReason.value = ""
            },
            confirmButton = {
                ReportPostConfirmButton(viewModel, postId, onBack, reportPostReason, showReportPost)
            },
            dismissButton = {
                CancelButton(onClick = { showReportPost.value = false })
            },
            title = ReportPostTitle,
            text = {
                ReasonField(reportPostReason)
            }
        )
    }

    // This dialog is open exactly while a comment id is stored. Both the outside dismiss and
    // Cancel reset the id and the reason together.
    val commentId = reportCommentId.value
    if (commentId != null) {
        AlertDialog(
            onDismissRequest = {
                reportCommentId.value = null
                reportCommentReason.value = ""
            },
            confirmButton = {
                ReportCommentConfirmButton(viewModel, postId, commentId, reportCommentReason, reportCommentId)
            },
            dismissButton = {
                CancelButton(onClick = {
                    reportCommentId.value = null
                    reportCommentReason.value = ""
                })
            },
            title = ReportCommentTitle,
            text = {
                ReasonField(reportCommentReason)
            }
        )
    }
}

@Composable
fun CountLabel(
    icon: ImageVector,
    label: String,
    count: Int,
    active: Boolean,
    activeColor: Color,
    onClick: ()->Unit
) {
    // clip comes before clickable, so the press ripple stays inside the rounded shape. The padding
    // is applied after clickable, so it counts as part of the touch area.
    Row(Modifier.clip(RoundedCornerShape(8))
        .clickable(onClick = {onClick()}
    ).padding(horizontal = 10.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
    Icon(icon, label, tint = if (active) activeColor else ColorTokens.textMuted, modifier = Modifier.size(18.dp))
    // The count appears only when positive. For example, label "Likes" with count 3 shows "Likes
    // (3)", while count 0 or below shows "Likes". When active, the icon and text both use
    // activeColor and the text is semibold; otherwise they use the muted color at normal weight.
    Text(text = if (count > 0) "$label ($count)" else label, color = if (active) activeColor else ColorTokens.textMuted, style = TextStyles.label.copy(fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal))
    }
}
