package app.post.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.photos.OneApiClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.OnePostDetail
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.feed.BlockMemberAction
import app.feed.FeedFilterState
import app.feed.PostFeedViewModel
import app.feed.feedLoadMore
import app.finance.ui2.FormResetAction
import app.finance.ui4.showActionButtons
import app.finance.ui4.showEmptyPosts
import app.finance.ui4.showFeedTabs
import app.finance.ui4.showPostItem
import app.finance.ui4.showTextSection
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import coil.ImageLoader
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.one.model.OnePost
import kotlinx.coroutines.launch

/**
 * The One feed under its Scaffold: the tabs, a prompt to post where the tab allows it, then the
 * posts (or their loading, error or empty state). Opening a post, reporting, blocking and creating
 * write the holders showFeedScreen reads to switch what it shows.
 */
fun FeedScreenContent(
    context: Context,
    baseUrl: String,
    viewModel: PostFeedViewModel,
    imageLoader: ImageLoader,
    isSignedIn: State<Boolean>,
    selectedTab: State<FeedFilterState>,
    ministryUnits: State<List<MinistryUnit>>,
    isLoadingPosts: State<Boolean>,
    posts: State<List<OnePost>>,
    errorMessage: State<String?>,
    isRefreshing: State<Boolean>,
    showPostList: MutableState<Boolean>,
    postType: MutableState<String>,
    replyTo: MutableState<String?>,
    isAnonymous: MutableState<Boolean>,
    showCreateDialog: MutableState<Boolean>,
    selectedItems: MutableState<List<Any>>,
    openedPostId: MutableState<String?>,
    navigationDestination: MutableState<String?>,
    listingDepartmentId: MutableState<String?>,
    reportTarget: MutableState<PostTarget?>,
    blockTarget: MutableState<OneBlockTarget?>,
    canCreatePosts: Boolean,
): @Composable (PaddingValues) -> Unit = { padding ->
    val canModerate by viewModel.canModerateFlow.collectAsState()
    val savedPostIds by viewModel.savedPostIdsFlow.collectAsState()
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { showFeedTabs(selectedTab.value) { viewModel.selectTab(it) } }
        if (!isSignedIn.value) {
            item { Text(localized("Your session has expired. Please sign in again."), color = ColorTokens.critical, style = TextStyles.bodyStyle) }
        }
        // The composer opens through FormResetAction's kinds, which set the post's
        // type, unit and photo flag: a post (1), with a photo (2), a prayer request (3), a testimony (4).
        // (collectAsState's states are mutable states; the action only reads the tab and units.)
        val openComposer: (Int) -> () -> Unit = { kind ->
            { FormResetAction(kind, postType, selectedTab as MutableState<*>, ministryUnits as MutableState<*>, replyTo, isAnonymous, showCreateDialog).invoke() }
        }
        if (canCreatePosts) {
            item { showTextSection(localized("Share something with your church"), openComposer(1)) }
            item { showActionButtons(openComposer(1), openComposer(2), openComposer(3), openComposer(4)) }
        }
        val list = posts.value
        when {
            isLoadingPosts.value && list.isEmpty() -> item {
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = ColorTokens.accent) }
            }
            errorMessage.value != null && list.isEmpty() -> item {
                Column {
                    Text(errorMessage.value ?: "", color = ColorTokens.critical, style = TextStyles.bodyStyle)
                    TextButton(onClick = { viewModel.refresh() }) { Text(localized("Try again")) }
                }
            }
            list.isEmpty() -> item { showEmptyPosts(selectedTab.value, if (canCreatePosts) openComposer(1) else cannotCreatePost) }
            else -> items(list, key = { it.id }) { post ->
                // The last post drawn asks for the next page once (as AutoLoadCoroutine does):
                // only with a cursor, while idle and off the saved tab, on the view model's scope.
                val isLast = post.id == list.last().id
                LaunchedEffect(isLast, viewModel) {
                    val cursor = viewModel.pendingPostId
                    if (isLast && cursor != null && !viewModel.isRefreshing.value && viewModel.selectedTab.value != FeedFilterState.SAVED) {
                        viewModel.viewModelScope.launch { viewModel.feedLoadMore(cursor) }
                    }
                }
                val expanded = remember(post.id) { mutableStateOf(false) }
                showPostItem(
                    post, baseUrl, imageLoader,
                    showMenu = expanded.value,
                    onMenuClick = { expanded.value = !expanded.value },
                    firstToggled = canModerate,
                    secondToggled = !post.isOwn,
                    onClick = PostStateAction(post, openedPostId, 1)::invoke,
                    onMenuSelect = { viewModel.reactToPost(post.id, it) },
                    onFirstToggle = { viewModel.posts.value = viewModel.posts.value.filterNot { it.id == post.id } },
                    onSecondToggle = PostStateAction(post, openedPostId, 2)::invoke,
                    onFirstAction = PostStateAction(post, reportTarget, 4)::invoke,
                    onSecondAction = PostStateAction(post, blockTarget, 5)::invoke,
                    onThirdAction = { viewModel.deletePost(post.id) },
                    saved = post.id in savedPostIds,
                    onSaveClick = {
                        PostActionCallback(viewModel, 1)(post.id)
                        // The saved ids are kept on this device, where the saved tab and the
                        // saved posts list read them.
                        context.getSharedPreferences("com.melvaza.churchos.settings", 0).edit()
                            .putString("rr_one_saved_post_ids", viewModel.savedPostIds.value.joinToString(",")).apply()
                    },
                )
            }
        }
    }
}

/** The empty feed's click where this tab takes no post (Saved; Church for members): the card offers no button. */
private val cannotCreatePost: () -> Unit = {}

/** The empty feed's card: what would appear on this tab. */
fun EmptyPostsLambda(title: String, subtitle: String, onClick: () -> Unit): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(localized(title), color = ColorTokens.ink, style = TextStyles.titleStyle)
        Text(localized(subtitle), color = ColorTokens.inkSoft, style = TextStyles.bodyStyle)
        if (onClick !== cannotCreatePost) TextButton(onClick = onClick) { Text(localized("Create post")) }
    }
}

/** The composer's four ways in, in a row: a post, a photo, a prayer request and a testimony. */
fun ContentLambda(onPost: () -> Unit, onPhoto: () -> Unit, onPrayerRequest: () -> Unit, onTestimony: () -> Unit, kind: Int): @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = onPost) { Text(localized("Post")) }
        TextButton(onClick = onPhoto) { Text(localized("Add Photo")) }
        TextButton(onClick = onPrayerRequest) { Text(localized("Prayer Request")) }
        TextButton(onClick = onTestimony) { Text(localized("Testimony")) }
    }
}

/** Closing a surface of the feed: kind 0 the open post (its detail is dropped), other kinds the create dialog. */
@Suppress("UNCHECKED_CAST")
fun closeFeedSurface(viewModel: PostFeedViewModel, state: MutableState<*>, kind: Int): () -> Unit = {
    if (kind == 0) {
        viewModel.clearSelection()
        (state as MutableState<String?>).value = null
    } else {
        (state as MutableState<Boolean>).value = false
    }
}

/** Blocks [target]'s member; the dialog closes once the server answers. */
fun BlockSubmitter(viewModel: PostFeedViewModel, target: OneBlockTarget, blockTarget: MutableState<OneBlockTarget?>, kind: Int): () -> Unit = {
    viewModel.viewModelScope.launch { BlockMemberAction(viewModel, target.memberId) { blockTarget.value = null }() }
}

/** The feed's dialog texts. */
object FeedDialogTexts {
    val confirmTitle: @Composable () -> Unit = { Text(localized("Open post")) }
    val confirmText: @Composable () -> Unit = { Text(localized("Open this post?")) }
    val inputTitle: @Composable () -> Unit = { Text(localized("Confirm")) }
}

/** The post card's menu items (PostMenuContent's bundle with onHide first). */
@Composable
fun ColumnScope.PostMenuItems(
    onHide: () -> Unit,
    isModerator: Boolean,
    onEdit: () -> Unit,
    isAuthor: Boolean,
    onReport: () -> Unit,
    onBlock: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    dialogState: MutableState<Boolean>,
    post: OnePost,
) {
    @Suppress("UNCHECKED_CAST")
    with(PostMenuContent(onHide, isModerator, onEdit, isAuthor, onReport, onBlock, onDelete, dialogState as MutableState<Any?>, post)) { invoke() }
}

/** The member's saved posts (their ids kept in this device's settings), each opened by [onOpenPost]. */
@Composable
fun PostListScreen(client: OneApiClient, onBack: () -> Unit, onOpenPost: (String) -> Unit) {
    val context = LocalContext.current
    val saved = remember { mutableStateOf<List<OnePostDetail>?>(null) }
    LaunchedEffect(client) {
        val ids = context.getSharedPreferences("com.melvaza.churchos.settings", 0).getString("rr_one_saved_post_ids", "")
            .orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        saved.value = ids.mapNotNull { (client.getPost(it) as? APIResult.Success)?.data?.post }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TextButton(onClick = onBack) { Text(localized("Back")) }
        Text(localized("Saved posts"), color = ColorTokens.ink, style = TextStyles.titleStyle)
        val posts = saved.value
        when {
            posts == null -> CircularProgressIndicator(color = ColorTokens.accent)
            posts.isEmpty() -> Text(localized("No saved posts yet."), color = ColorTokens.inkSoft, style = TextStyles.bodyStyle)
            else -> posts.forEach { post ->
                TextButton(onClick = { onOpenPost(post.id) }) { Text(post.title ?: post.body.take(80), color = ColorTokens.ink) }
            }
        }
    }
}
