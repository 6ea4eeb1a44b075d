/*
 * Renders the church community feed in Compose: a card that starts post creation, a lazy list that
 * wraps the shared post list, a top-level screen that builds the API client and the feed view
 * model and routes between views, and a small icon action card. SolutionScreen keeps all UI state
 * in remembered variables. The callbacks it hands to ChurchSection only set that state. A non-null
 * post id or the member flag swaps in a full-screen child and returns early; the other state shows
 * sheets or dialogs drawn after the main content. Feed data moves from PostFeedViewModel flows
 * through collectAsState down to PostListContent, and confirmed user actions go back to the view
 * model's methods.
 */
@file:JvmName("BibleStudyScreens")

package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.PostDTO
import app.feed.PostFeedViewModel
import app.growth.ui.BibleStudyMethod
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import app.post.ui.BlockRequest
import app.post.ui.BlockUserSheet
import app.post.ui.PendingAction
import app.post.ui.PendingActionSheet
import app.post.ui.PostListContent
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import app.ui.ContentSurface
import app.ui.TitledHeader
import app.ui.SolutionScreen as SolutionContentScreen
import coil.ImageLoader
import com.melvaza.churchos.domain.model.SolutionCatalog
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIConfig

// =========================================================================
// CreatePostCard
// =========================================================================

@Composable
fun CreatePostCard(onNavigate: (String) -> Unit) {
    // Navigation happens only through onNavigate, with the route strings "new-post" and
    // "my-posts"; the caller decides what each string opens.
    Column(
        Modifier.fillMaxSize().background(ColorTokens.getPaper()).padding(horizontal = ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Spacer(Modifier.height(12.dp))
        TitledHeader("Create Post", "CHURCH COMMUNITY", "Share with your church community.")

        // "New Post" button
        ContentSurface(Modifier.fillMaxWidth().clickable { onNavigate("new-post") }) {
            // The whole surface above is clickable, not just this centered label, so a tap
            // anywhere on the card sends "new-post".
            Row(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Text(
                    "NEW POST",
                    fontFamily = FontFamily.Monospace,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.6.sp
                )
            }
        }

        ContentSurface(Modifier.fillMaxWidth()) {
            // Unlike the card above, only the TextButton area reacts to taps here; the surrounding
            // surface has no click handler.
            TextButton(onClick = { onNavigate("my-posts") }) {
                Text("MY POSTS", fontFamily = FontFamily.Monospace, fontSize = 9.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

// =========================================================================
// ChurchSection
// =========================================================================

@Composable
fun ChurchSection(
    selectedTopic: String,
    posts: List<PostDTO>,
    isLoading: Boolean,
    errorMessage: String?,
    isSurvivalServerBacked: Boolean,
    blockedUserIds: Set<String>,
    currentUserId: String?,
    apiBaseURL: String,
    imageLoader: ImageLoader,
    onRetry: () -> Unit,
    onSelectTopic: (String) -> Unit,
    onReact: (String, String) -> Unit,
    onOpenPost: (String) -> Unit,
    onCreatePost: (String) -> Unit,
    onEditPost: (PostDTO) -> Unit,
    onClosePost: (String) -> Unit,
    onPendingAction: (PendingAction) -> Unit,
    onBlockUser: (BlockRequest) -> Unit,
) {
    // The whole PostListContent sits in one lazy item, so it is laid out as a single block.
    // Spacing only applies between items, so spacedBy adds no gap here; the content padding gives
    // 12dp at the top and 24dp at the bottom.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ColorTokens.getPaper()).padding(horizontal = ThemeSpacing.screenPadding),
        contentPadding = PaddingValues(top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item {
            PostListContent(
                isLoading = isLoading,
                posts = posts,
                errorMessage = errorMessage,
                onRetry = onRetry,
                selectedTopic = selectedTopic,
                apiBaseURL = apiBaseURL,
                imageLoader = imageLoader,
                blockedUserIds = blockedUserIds,
                currentUserId = currentUserId,
                onSelectTopic = onSelectTopic,
                onReact = onReact,
                onOpenPost = onOpenPost,
                isSurvivalServerBacked = isSurvivalServerBacked,
                onCreatePost = onCreatePost,
                onEditPost = onEditPost,
                onClosePost = onClosePost,
                onPendingAction = onPendingAction,
                onBlockUser = onBlockUser,
            )
        }
    }
}

// =========================================================================
// SolutionScreen
// =========================================================================

/**
 * Top-level Solution screen wiring state, navigation, and child views together.
 */
@Composable
fun SolutionScreen(session: SessionViewModel, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Each collected flow triggers recomposition when it emits, so the values below are always the
    // latest ones.
    val currentUserId by session.currentUserId.collectAsState()
    val churchName by session.churchName.collectAsState()
    val context = LocalContext.current
    // These remember calls have no keys, so the client, the API wrapper and the view model are
    // built once per entry into composition and are not rebuilt if session.storage later changes.
    // The view model lives only as long as this composable stays in composition.
    val apiClient = remember { APIClient(session.storage) }
    val oneApi = remember { OneApiClient(apiClient) }
    val fv = remember { PostFeedViewModel(oneApi) }

    // The base URL is also read only once, from the session manager of the remembered client.
    val apiBaseURL = remember { APIConfig.getBaseURL(apiClient.sessionManager) }

    val imageLoader = rememberImageLoader(apiClient)

    val posts by fv.posts.collectAsState()
    val blockedUserIds by fv.blockedUserIds.collectAsState()
    val isLoading by fv.isLoading.collectAsState()
    val errorMessage by fv.errorMessage.collectAsState()
    val isSurvivalServerBacked by fv.isSurvivalServerBacked.collectAsState()

    // A non-null reportPostId opens PostDetailScreen for that post id; it is set by onOpenPost.
    var reportPostId: String? by remember { mutableStateOf(null) }
    var showMemberView: Boolean by remember { mutableStateOf(false) }
    // Starts as "general", and is updated by topic selection and by onCreatePost before
    // MemberProfileScreen reads it.
    var activeTopic: String by remember { mutableStateOf("general") }
    // editTarget and editString drive the edit dialog together, and every close path resets both.
    var editTarget: String? by remember { mutableStateOf(null) }
    var editString: String by remember { mutableStateOf("") }
    var postPendingClose: String? by remember { mutableStateOf(null) }
    var pendingAction: PendingAction? by remember { mutableStateOf(null) }
    var blockRequest: BlockRequest? by remember { mutableStateOf(null) }

    // Both Unit-keyed effects run once when the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) { fv.load(context) }

    // Keyed on the set, so this reruns after every change to blockedUserIds, including the first
    // value, and cancels any run still in progress.
    LaunchedEffect(blockedUserIds) { syncBlockedUsers(context, blockedUserIds) }

    LaunchedEffect(Unit) { fv.refresh() }

    // Enabled only while a full-screen child is open. Back then clears both flags and refreshes
    // the feed; otherwise the press falls through to outer handlers and onBack is not called here.
    BackHandler(enabled = reportPostId != null || showMemberView) {
        reportPostId = null
        showMemberView = false
        fv.refresh()
    }

    // Full-screen children replace the solution screen while they are open
    if (reportPostId != null) {
        PostDetailScreen(
            postId = reportPostId!!,
            feedViewModel = fv,
            apiBaseURL = apiBaseURL,
            imageLoader = imageLoader,
            onDismiss = { reportPostId = null; fv.refresh() },
        )
        // The return skips the main content and all overlays while detail is open. Overlay state
        // stays remembered and reappears once the child closes.
        return
    }
    // Checked after the detail case, so if both flags are set, detail wins.
    if (showMemberView) {
        // Plain dismissal does not refresh the feed; only onPosted does, after a new post.
        MemberProfileScreen(
            feedViewModel = fv,
            apiBaseURL = apiBaseURL,
            imageLoader = imageLoader,
            onDismiss = { showMemberView = false },
            onPosted = { showMemberView = false; fv.refresh() },
            topic = activeTopic,
        )
        return
    }

    // The !! throws if the catalog has no entry with id "one".
    val definition = SolutionCatalog.findById("one")!!
    // When churchName is null, the literal fallback name is shown.
    SolutionContentScreen(definition, churchName ?: "Example Church App", onBack, modifier = modifier) {
        // Each callback only writes state. For example, onCreatePost("prayer") sets activeTopic to
        // "prayer" and opens MemberProfileScreen with it, and onEditPost copies the post's id and
        // text into the dialog state.
        ChurchSection(
            selectedTopic = activeTopic,
            posts = posts,
            isLoading = isLoading,
            errorMessage = errorMessage,
            isSurvivalServerBacked = isSurvivalServerBacked,
            blockedUserIds = blockedUserIds,
            currentUserId = currentUserId,
            apiBaseURL = apiBaseURL,
            imageLoader = imageLoader,
            onRetry = { fv.refresh() },
            onSelectTopic = { topic -> activeTopic = topic },
            onReact = { postId, reaction -> fv.react(postId, reaction) },
            onOpenPost = { postId -> reportPostId = postId },
            onCreatePost = { topic -> activeTopic = topic; showMemberView = true },
            onEditPost = { post -> editTarget = post.id; editString = post.text },
            onClosePost = { postId -> postPendingClose = postId },
            onPendingAction = { action -> pendingAction = action },
            onBlockUser = { request -> blockRequest = request },
        )
    }

    // Overlays shown above the solution screen
    val action = pendingAction
    // The local copy lets the null check smart-cast, which a delegated var does not allow, and the
    // lambdas below capture this value.
    if (action != null) {
        // onConfirm only submits the report; pendingAction is cleared only through onDismiss.
        PendingActionSheet(
            action,
            onDismiss = { pendingAction = null },
            onConfirm = { reason, details, notify -> fv.submitReport(action, reason, details, notify) },
        )
    }

    val request = blockRequest
    if (request != null) {
        // Confirming blocks the user and then clears the request, which removes the sheet.
        BlockUserSheet(
            request,
            onDismiss = { blockRequest = null },
            onConfirm = { fv.blockUser(request); blockRequest = null },
        )
    }

    val editPostId = editTarget
    if (editPostId != null) {
        // Save sends the current field text. If a post reading "Hi" is edited to "Hi all",
        // fv.editPost(id, "Hi all") is called and the dialog closes. Outside taps and Cancel
        // discard the text without saving.
        AlertDialog(
            onDismissRequest = { editTarget = null; editString = "" },
            confirmButton = {
                TextButton(onClick = { fv.editPost(editPostId, editString); editTarget = null; editString = "" }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = { editTarget = null; editString = "" }) { Text("Cancel") }
            },
            title = { Text("Edit post") },
            text = { OutlinedTextField(value = editString, onValueChange = { editString = it }) },
        )
    }

    val closePostId = postPendingClose
    if (closePostId != null) {
        // Confirming calls closeComments for the captured id and hides the dialog; Cancel or an
        // outside tap only hides it.
        AlertDialog(
            onDismissRequest = { postPendingClose = null },
            confirmButton = {
                TextButton(onClick = { fv.closeComments(closePostId); postPendingClose = null }) { Text("Close") }
            },
            dismissButton = {
                TextButton(onClick = { postPendingClose = null }) { Text("Cancel") }
            },
            title = { Text("Close comments?") },
            text = { Text("Members will no longer be able to comment on this post.") },
        )
    }
}

// =========================================================================
// QuickActionCard
// =========================================================================

@Composable
fun QuickActionCard(icon: ImageVector, label: String, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier is extended with the click handler, so size and placement come from
    // the caller while the whole surface reacts to taps.
    ContentSurface(modifier.clickable { onClick() }) {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // rely on the label text beside it.
            Icon(icon, contentDescription = null)
            Text(label, fontFamily = FontFamily.Monospace, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}
