/*
 * Renders the feed's new-post dialog and its comment rows, plus small helpers for widths, back
 * presses and Java access to Boolean state. In the dialog, a picked image is read from the content
 * resolver and uploaded through the view model, and the result is kept as the attachment. Post
 * then builds a CreateOnePostRequest and runs it through CreatePostAction. The dialog's body,
 * photo, busy and error values are remembered together, and busy disables both Post and Add photo
 * while an upload or publish is running. CommentBody leaves the menu's open state to its caller
 * and picks the menu's items by whether the comment is the viewer's own.
 */
package app.finance.ui4

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.CreatePostAction
import app.feed.FeedFilterState
import app.feed.PostFeedViewModel
import app.feed.uploadPostPhoto
import app.post.ui.PickImageEffect
import app.ui.MemberAvatar
import app.ui.formatPostTime
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import coil.ImageLoader
import com.melvaza.churchos.one.model.CreateOnePostRequest
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OneMediaAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Caps the width at [maxSize]. */
fun Modifier.maxWidth(maxSize: Dp): Modifier = widthIn(max = maxSize)

/** The widest a Material dropdown menu grows (280 dp); a row of photos is kept within it. */
@Composable
fun dropdownWidth(): Dp = 280.dp

/** Back closes the surface that covers the feed (a post, the list or the create dialog). */
@Composable
fun SurfaceBackHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled = enabled, onBack = onBack)

/** Writes a Boolean state holder (Java callers). */
object FlagStateHelpers {
    // JvmStatic lets Java call FlagStateHelpers.setFlag directly rather than through the object's
    // INSTANCE field.
    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        // Writing through the MutableState makes Compose recompose whatever reads this state.
        state.value = value
    }
}

/**
 * The new-post form: the text, an optional photo (resized and uploaded when picked) and Post,
 * which publishes to the feed's tab as [postType], to the unit [replyToId] when one is given;
 * [isAnonymous] opens the photo picker with the form. [onSend] runs once the post is taken.
 */
@Composable
fun showCreatePostDialog(
    viewModel: PostFeedViewModel,
    baseUrl: String,
    imageLoader: ImageLoader,
    onDismiss: () -> Unit,
    onSend: () -> Unit,
    replyToId: String?,
    postType: String,
    isAnonymous: Boolean,
) {
    // The context is captured here because the picker callback needs its contentResolver and runs
    // outside composition.
    val context = LocalContext.current
    // This scope is tied to the dialog's composition, so a publish still running is cancelled if
    // the dialog leaves the screen.
    val scope = rememberCoroutineScope()
    // The text, photo, busy and error values are kept across recompositions but are not saved
    // across an activity restart.
    var body by remember { mutableStateOf("") }
    var photo by remember { mutableStateOf<OneMediaAttachment?>(null) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // The failure text is resolved once here, so the upload and publish callbacks can reuse it.
    val failed = localized("Unable to publish post.")
    // GetContent hands back null when the user cancels the picker, and then nothing changes.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) return@rememberLauncherForActivityResult
        val resolver = context.contentResolver
        // A read that throws or finds no stream drops the pick without showing an error. The whole
        // image is read into memory.
        val bytes = runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() ?: return@rememberLauncherForActivityResult
        // The shown file name comes from the provider's DISPLAY_NAME, or "photo.jpg" when the
        // query gives no cursor or no row.
        val name = resolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
        } ?: "photo.jpg"
        // Marking the dialog busy before the upload keeps Post and Add photo disabled until the
        // callback runs.
        busy = true
        // The provider's MIME type is sent when it has one, otherwise image/jpeg.
        viewModel.uploadPostPhoto(bytes, name, resolver.getType(uri) ?: "image/jpeg") { uploaded ->
            busy = false
            // A failed upload also clears a photo attached earlier. For example, if a second pick
            // fails after a first succeeded, photo becomes null and the post goes out without
            // media.
            photo = uploaded?.let { OneMediaAttachment(it.fileKey, it.fileName, it.contentType, it.size) }
            if (uploaded == null) error = failed
        }
    }
    // Keyed on Unit, the effect runs once, when the dialog first enters composition, and not on
    // later recompositions.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = PickImageEffect(isAnonymous, picker, null) as suspend CoroutineScope.() -> Unit)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = !busy && body.isNotBlank(), onClick = {
                busy = true
                // The Church tab's post is an official one.
                val request = CreateOnePostRequest(body = body.trim(), postType = postType, media = listOfNotNull(photo),
                    isOfficial = viewModel.selectedTabFlow.value == FeedFilterState.CHURCH, organizationUnitId = replyToId)
                scope.launch {
                    // CreatePostAction returns a function that is called at once. Its callback
                    // clears busy and reports whether the post went through.
                    CreatePostAction(viewModel, request) { posted ->
                        busy = false
                        if (posted) onSend() else error = failed
                    }()
                }
            }) { Text(localized("Post")) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(localized("Cancel")) } },
        title = { Text(localized("Create post")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each keystroke updates body, which re-checks whether Post is enabled, since Post
                // needs non-blank text.
                OutlinedTextField(value = body, onValueChange = { body = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text(localized("What would you like to share?")) })
                // The image MIME filter limits the picker to images.
                TextButton(enabled = !busy, onClick = { picker.launch("image/*") }) {
                    // Once an upload succeeds, the button shows the attached file's name instead
                    // of Add photo.
                    Text(photo?.fileName ?: localized("Add photo"))
                }
                error?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            }
        },
    )
}

/** One comment: its author, time and text, and its menu (delete one's own; report, mute or block another's). */
@Composable
fun CommentBody(
    comment: OneComment,
    expanded: Boolean,
    setExpanded: () -> Unit,
    isOwn: Boolean,
    onEdit: () -> Unit,
    onBlock: () -> Unit,
    onMute: () -> Unit,
    onReport: () -> Unit,
) {
    // Top alignment keeps the avatar level with the author's name when the comment text wraps onto
    // several lines.
    Row(horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
        MemberAvatar(comment.author.name, comment.author.id, comment.author.photoUrl, 28.dp)
        // The weight gives the text column the remaining width, which keeps the menu button at the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(comment.author.name, color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
            Text(formatPostTime(comment.createdAt), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
            Text(comment.body, color = ColorTokens.ink, style = TextStyles.bodyStyle)
        }
        // The Box anchors the dropdown to the icon button, so the menu opens over it.
        Box {
            // The caller holds expanded. The button, the menu's dismissal and every item all call
            // setExpanded, so the caller decides the new state.
            IconButton(onClick = setExpanded) { Icon(Icons.Filled.MoreVert, contentDescription = localized("More")) }
            DropdownMenu(expanded = expanded, onDismissRequest = setExpanded) {
                // Each item closes the menu before running its action.
                val item: @Composable (String, () -> Unit) -> Unit = { label, action ->
                    DropdownMenuItem(text = { Text(localized(label)) }, onClick = { setExpanded(); action() })
                }
                // On one's own comment the menu has a single Delete item, and it runs onEdit.
                if (isOwn) {
                    item("Delete", onEdit)
                } else {
                    // On another member's comment the menu lists Report, Mute and Block, in that
                    // order.
                    item("Report", onReport)
                    item("Mute", onMute)
                    item("Block", onBlock)
                }
            }
        }
    }
}
