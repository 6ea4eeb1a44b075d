/*
 * Holds the state behind a post feed and one open post as pairs of writable and read-only state
 * flows, and runs repository calls inside viewModelScope. Most network actions share one shape:
 * set a busy flag and clear the matching error, await a Result from the repository, drop the flag,
 * then fold the result into new list or detail state, or into an error message. Any unauthorized
 * reply sets isSignedIn to false, and createPost and deletePost check that flag before sending.
 * Reactions change the feed list and the open detail at once and are rolled back from a snapshot
 * when the request fails. Feed loads carry a generation number so only the newest load's result is
 * applied.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.photos.OneApiClient
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.one.model.OnePost
import com.melvaza.churchos.one.model.OnePostDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.melvaza.churchos.one.model.OneComment
import app.post.ui.MuteTarget
import app.post.ui.OneBlockTarget
import kotlinx.coroutines.launch

class PostFeedViewModel(val repository: OneApiClient) :
    ViewModel() {
    @JvmField val selectedTab = MutableStateFlow(FeedFilterState.FOR_YOU)
    val selectedTabFlow: StateFlow<FeedFilterState> = selectedTab.asStateFlow()

    @JvmField val posts = MutableStateFlow<List<OnePost>>(emptyList())
    val postsFlow: StateFlow<List<OnePost>> = posts.asStateFlow()

    /**
     * Holds saved post ids, not a tab choice; refreshFeed sends it as the page filter and
     * bookmarkPost adds to it.
     */
    @JvmField val feedFilter = MutableStateFlow<Set<String>>(emptySet())
    val feedFilterFlow: StateFlow<Set<String>> = feedFilter.asStateFlow()

    /**
     * One member's posts, filled by loadMember and trimmed by deletePost, kept apart from the feed
     * list.
     */
    @JvmField val userPosts = MutableStateFlow<List<OnePost>>(emptyList())
    val userPostsFlow: StateFlow<List<OnePost>> = userPosts.asStateFlow()

    @JvmField val isLoadingPosts = MutableStateFlow(false)
    val isLoadingPostsFlow: StateFlow<Boolean> = isLoadingPosts.asStateFlow()

    @JvmField val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = isRefreshing.asStateFlow()

    @JvmField val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = errorMessage.asStateFlow()

    @JvmField val isSubmitting = MutableStateFlow(false)
    val isSubmittingFlow: StateFlow<Boolean> = isSubmitting.asStateFlow()

    @JvmField val canInteract = MutableStateFlow(false)
    val canInteractFlow: StateFlow<Boolean> = canInteract.asStateFlow()

    /**
     * Starts true and is only ever set to false, by the onUnauthorized callbacks passed to the
     * repository.
     */
    @JvmField val isSignedIn = MutableStateFlow(true)
    val isSignedInFlow: StateFlow<Boolean> = isSignedIn.asStateFlow()

    /**
     * selectedPostId is set when a detail load starts and cleared when that load fails or by
     * clearSelection.
     */
    @JvmField var selectedPostId: String? = null
    @JvmField var pendingPostId: String? = null
    /**
     * Incremented by each refreshFeed call; a load whose number is no longer the latest drops its
     * result.
     */
    private var feedGeneration = 0

    /**
     * The open post; detail loads, reactions, muting and reaction rollback all write it, and
     * comments is derived from it.
     */
    @JvmField val postDetail = MutableStateFlow<OnePostDetail?>(null)
    val postDetailFlow: StateFlow<OnePostDetail?> = postDetail.asStateFlow()

    @JvmField val isDetailLoading = MutableStateFlow(false)
    val isDetailLoadingFlow: StateFlow<Boolean> = isDetailLoading.asStateFlow()

    @JvmField val detailError = MutableStateFlow<String?>(null)
    val detailErrorFlow: StateFlow<String?> = detailError.asStateFlow()

    @JvmField val isDetailSaving = MutableStateFlow(false)
    val isDetailSavingFlow: StateFlow<Boolean> = isDetailSaving.asStateFlow()

    @JvmField val isPrayerSaving = MutableStateFlow(false)
    val isPrayerSavingFlow: StateFlow<Boolean> = isPrayerSaving.asStateFlow()

    @JvmField val isReportSending = MutableStateFlow(false)
    val isReportSendingFlow: StateFlow<Boolean> = isReportSending.asStateFlow()

    // What the last feed load allowed: posting to the church tab, pinning and moderating.
    @JvmField val canPostToChurch = MutableStateFlow(false)
    val canPostToChurchFlow: StateFlow<Boolean> = canPostToChurch.asStateFlow()
    @JvmField val canModerate = MutableStateFlow(false)
    val canModerateFlow: StateFlow<Boolean> = canModerate.asStateFlow()

    // The ministry departments a post can be addressed to.
    @JvmField val ministryUnits = MutableStateFlow<List<MinistryUnit>>(emptyList())
    val ministryUnitsFlow: StateFlow<List<MinistryUnit>> = ministryUnits.asStateFlow()

    // The names the feed actions use for the same state; feedFilter holds the saved post ids.
    val _posts get() = posts
    val _postDetail get() = postDetail
    val _detailError get() = detailError
    val _errorMessage get() = errorMessage
    val savedPostIds get() = feedFilter
    val savedPostIdsFlow get() = feedFilter

    // The names the post detail screen reads: the open post, its comments and its flags.
    val detail: StateFlow<OnePostDetail?> get() = postDetailFlow
    /**
     * Started eagerly in viewModelScope, so it follows postDetail from construction on; a null
     * detail or null comment list gives an empty list.
     */
    val comments: StateFlow<List<OneComment>> =
        postDetail.map { it?.comments.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val isLoading: StateFlow<Boolean> get() = isDetailLoadingFlow
    val isSending: StateFlow<Boolean> get() = isDetailSavingFlow
    val error: StateFlow<String?> get() = detailErrorFlow

    /** Opens [postId] (nothing for null). */
    fun load(postId: String?) {
        if (postId != null) loadPostDetail(postId)
    }

    fun deleteComment(postId: String, commentId: String) {
        // Builds the delete action with this view model and runs it by invoking it; note that the
        // comment id precedes the post id in its arguments.
        viewModelScope.launch { DeleteCommentAction(this@PostFeedViewModel, commentId, postId)() }
    }

    /** Blocks the member; the open post closes through [onBack] when it is theirs. */
    fun blockUser(target: OneBlockTarget, detail: OnePostDetail?, onBack: () -> Unit) {
        viewModelScope.launch {
            // The callback's flag tells whether the block went through; the author check uses the
            // detail the caller passed in, not the current postDetail.
            BlockMemberAction(this@PostFeedViewModel, target.memberId) { blocked ->
                if (blocked && detail?.author?.id == target.memberId) onBack()
            }()
        }
    }

    /**
     * Mutes a member on this device: their posts leave the feed and, with [hideComments], their
     * comments leave the open post. There is no server call; a refresh brings them back.
     */
    fun muteUser(target: MuteTarget, duration: String, hideComments: Boolean, hideMessages: Boolean) {
        // Filters by author id over the list as it stands now; userPosts is left as it is.
        posts.value = posts.value.filterNot { it.author.id == target.memberId }
        if (hideComments) {
            // A null detail stays null, and the detail's own reaction counts are not touched.
            postDetail.value = postDetail.value?.let { d -> d.copy(comments = d.comments.filterNot { it.author.id == target.memberId }) }
        }
    }

    /** The full feed load: departments, the selected tab's first page and the permissions. */
    fun refresh() {
        viewModelScope.launch { feedRefresh() }
    }

    companion object {
        /**
         * Writes the given reaction and counts into the matching feed post and, when it is the
         * open one, into the detail, recomputing the total as the sum: likes 3, amens 1, prays 0
         * gives a total of 4. An id found in neither leaves both unchanged. reactToPost uses it
         * for rollback and applyLocalUndo forwards to it.
         */
        private fun applyPostCounts(
            model: PostFeedViewModel,
            postId: String,
            userReaction: String?,
            likes: Int,
            amens: Int,
            prays: Int,
        ) {
            model.posts.value =
                model.posts.value.map { post ->
                    if (post.id == postId) {
                        post.copy(
                            likesCount = likes,
                            amensCount = amens,
                            praysCount = prays,
                            totalReactionsCount = likes + amens + prays,
                            userReaction = userReaction,
                        )
                    } else {
                        post
                    }
                }
            val detail = model.postDetail.value
            if (detail?.id == postId) {
                model.postDetail.value =
                    detail.copy(
                        likesCount = likes,
                        amensCount = amens,
                        praysCount = prays,
                        totalReactionsCount = likes + amens + prays,
                        userReaction = userReaction,
                    )
            }
        }
    }

    /**
     * The tab must be set first, because refreshFeed reads selectedTab.value when its coroutine
     * runs.
     */
    fun selectTab(tab: FeedFilterState) {
        selectedTab.value = tab
        refreshFeed()
    }

    fun loadPostDetail(
        postId: String,
        callback: (Boolean) -> Unit = {},
    ) {
        viewModelScope.launch {
            // The id is recorded before the request so selectedPostId names the post being loaded;
            // a failure clears it again along with the stale detail.
            selectedPostId = postId
            isDetailLoading.value = true
            detailError.value = null
            val result =
                repository.getPostDetail(
                    postId = postId,
                    onUnauthorized = { isSignedIn.value = false },
                )
            // The loading flag drops before the result is applied, on success and failure alike.
            isDetailLoading.value = false
            result.fold(
                onSuccess = {
                    postDetail.value = it
                    callback(true)
                },
                onFailure = { error ->
                    detailError.value = error.message ?: "Unable to load post."
                    postDetail.value = null
                    selectedPostId = null
                    callback(false)
                },
            )
        }
    }

    /**
     * Reloads without a loading flag and without clearing the error first; on failure the current
     * detail stays shown and only detailError is set, unlike loadPostDetail.
     */
    fun refreshPostDetail(postId: String) {
        viewModelScope.launch {
            val result =
                repository.getPostDetail(
                    postId = postId,
                    onUnauthorized = { isSignedIn.value = false },
                )
            result.fold(
                onSuccess = { postDetail.value = it },
                onFailure = { error ->
                    detailError.value = error.message ?: "Unable to load post."
                },
            )
        }
    }

    /** Saves the post: its id joins the saved ids that the saved tab shows. */
    fun bookmarkPost(postId: String) {
        // A set, so saving the same id twice changes nothing.
        feedFilter.value = feedFilter.value + postId
    }

    /** Reloads the open post after one of its comments changed. */
    fun refetchPostSummary(postId: String) = refreshPostDetail(postId)

    /** Puts back the reaction and counts a failed reaction request changed. */
    internal fun applyLocalUndo(postId: String, reaction: String?, likes: Int, amens: Int, prays: Int) =
        applyPostCounts(this, postId, reaction, likes, amens, prays)

    fun clearSelection() {
        postDetail.value = null
        detailError.value = null
        selectedPostId = null
    }

    fun refreshFeed() {
        viewModelScope.launch {
            // Example: two quick selectTab calls start loads 1 and 2; when load 1 returns,
            // feedGeneration is already 2, so it leaves flags, posts and error to load 2.
            val generation = ++feedGeneration
            isRefreshing.value = true
            isLoadingPosts.value = true
            errorMessage.value = null
            // Always the first page of 20 with no cursor; a success replaces the whole list rather
            // than appending.
            val result =
                repository.getFeedPage(
                    filter = feedFilter.value,
                    tab = selectedTab.value,
                    limit = 20,
                    cursor = null,
                    onUnauthorized = { this@PostFeedViewModel.isSignedIn.value = false },
                )
            // Only the newest load clears the flags, so an earlier load finishing first cannot
            // hide a later load's progress.
            if (generation != feedGeneration) return@launch
            isRefreshing.value = false
            isLoadingPosts.value = false
            result.fold(
                onSuccess = {
                    posts.value = it.posts
                },
                onFailure = { error ->
                    errorMessage.value = error.message ?: "Unable to load feed."
                },
            )
        }
    }

    fun createPost(
        body: String,
        mediaUrl: String?,
        callback: (Boolean) -> Unit,
    ) {
        // A signed-out state is answered at once with false and no request; after any unauthorized
        // reply every later call lands here.
        if (!isSignedIn.value) {
            callback(false)
            return
        }

        viewModelScope.launch {
            isSubmitting.value = true
            errorMessage.value = null
            val result =
                repository.createPost(
                    CreatePostRequest(body = body, mediaUrl = mediaUrl),
                    onUnauthorized = { isSignedIn.value = false },
                )
            isSubmitting.value = false
            // On success the returned post goes to the top of the loaded feed instead of the feed
            // being reloaded.
            result.fold(
                onSuccess = { post ->
                    errorMessage.value = null
                    posts.value = listOf(post) + posts.value
                    callback(true)
                },
                onFailure = { error ->
                    errorMessage.value = error.message ?: "Unable to publish post."
                    callback(false)
                },
            )
        }
    }

    /**
     * Reports use the detail-side state: isReportSending as the busy flag and detailError for
     * failures, not errorMessage; onDone receives the outcome.
     */
    fun reportContent(
        kind: String?,
        targetId: String,
        reason: String,
        note: String?,
        onDone: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            isReportSending.value = true
            detailError.value = null
            val result =
                repository.reportContent(
                    kind = kind,
                    contentId = targetId,
                    reason = reason,
                    note = note,
                    onUnauthorized = { isSignedIn.value = false },
                )
            isReportSending.value = false
            result.fold(
                onSuccess = { onDone(true) },
                onFailure = { error ->
                    detailError.value = error.message ?: "Unable to submit report."
                    onDone(false)
                },
            )
        }
    }

    fun deletePost(postId: String) {
        // Returns quietly when signed out, with no error message set.
        if (!isSignedIn.value) return
        viewModelScope.launch {
            isSubmitting.value = true
            errorMessage.value = null
            val result = repository.deletePost(postId, onUnauthorized = { isSignedIn.value = false })
            isSubmitting.value = false
            // On success the post leaves both the feed and the member's list; on failure both
            // lists stay as they were.
            result.fold(
                onSuccess = {
                    errorMessage.value = null
                    posts.value = posts.value.filterNot { it.id == postId }
                    userPosts.value = userPosts.value.filterNot { it.id == postId }
                },
                onFailure = { error ->
                    errorMessage.value = error.message ?: "Unable to delete post."
                },
            )
        }
    }

    fun loadMember(
        memberId: String,
        callback: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            // Shares isLoadingPosts and errorMessage with feed loads; a failure empties userPosts
            // so a previous member's posts are not left showing.
            isLoadingPosts.value = true
            errorMessage.value = null
            val result =
                repository.getUserPosts(
                    userId = memberId,
                    limit = 20,
                    onUnauthorized = { isSignedIn.value = false },
                )
            isLoadingPosts.value = false
            result.fold(
                onSuccess = {
                    userPosts.value = it.posts
                    callback(true)
                },
                onFailure = { error ->
                    errorMessage.value = error.message ?: "Unable to load posts."
                    userPosts.value = emptyList()
                    callback(false)
                },
            )
        }
    }

    fun reactToPost(
        postId: String,
        reactionType: String,
    ) {
        // This snapshot is taken before the optimistic edit. It chooses between reacting and
        // unreacting, and it holds the values a rollback restores. A post missing from the feed
        // is read from the open detail; missing from both, it gives a null reaction and zero counts.
        val post = posts.value.firstOrNull { it.id == postId }
        val openDetail = postDetail.value?.takeIf { it.id == postId }
        // The feed post wins whenever it is present, even with a null reaction; only a post absent
        // from the feed falls back to the open detail.
        val previousReaction = if (post != null) post.userReaction else openDetail?.userReaction
        val likes = post?.likesCount ?: openDetail?.likesCount ?: 0
        val amens = post?.amensCount ?: openDetail?.amensCount ?: 0
        val prays = post?.praysCount ?: openDetail?.praysCount ?: 0

        // Optimistic update: choosing the current reaction again clears it, otherwise it replaces the old one.
        posts.value =
            posts.value.map { current ->
                if (current.id == postId) {
                    // Each count first loses the old reaction, then gains the new one. Example:
                    // reaction like with likes 5, amens 2, prays 0; tapping amen gives likes 4,
                    // amens 3, total 7; tapping like again gives likes 4, no reaction, total 6.
                    val targetGuard = current.userReaction
                    val optimisticReaction =
                        if (targetGuard == reactionType) {
                            null
                        } else {
                            reactionType
                        }
                    // coerceAtLeast keeps a count at zero when the old reaction points at a count
                    // that is already zero.
                    val ll =
                        if (targetGuard ==
                            "like"
                        ) {
                            (current.likesCount - 1).coerceAtLeast(0)
                        } else {
                            current.likesCount
                        }
                    val aa =
                        if (targetGuard ==
                            "amen"
                        ) {
                            (current.amensCount - 1).coerceAtLeast(0)
                        } else {
                            current.amensCount
                        }
                    val pp =
                        if (targetGuard ==
                            "pray"
                        ) {
                            (current.praysCount - 1).coerceAtLeast(0)
                        } else {
                            current.praysCount
                        }
                    val adjustedLikes =
                        if (optimisticReaction ==
                            "like"
                        ) {
                            ll + 1
                        } else {
                            ll
                        }
                    val adjustedAmens =
                        if (optimisticReaction ==
                            "amen"
                        ) {
                            aa + 1
                        } else {
                            aa
                        }
                    val adjustedPrays =
                        if (optimisticReaction ==
                            "pray"
                        ) {
                            pp + 1
                        } else {
                            pp
                        }
                    // The total is recomputed from the three new counts, not adjusted from the old
                    // total.
                    current.copy(
                        userReaction = optimisticReaction,
                        likesCount = adjustedLikes,
                        amensCount = adjustedAmens,
                        praysCount = adjustedPrays,
                        totalReactionsCount = adjustedLikes + adjustedAmens + adjustedPrays,
                    )
                } else {
                    current
                }
            }
        val detail = postDetail.value
        // The open detail gets the same arithmetic from its own current values, so feed and detail
        // stay apart if their counts differed before.
        if (detail?.id == postId) {
            val detailGuard = detail.userReaction
            val detailReaction =
                if (detailGuard == reactionType) {
                    null
                } else {
                    reactionType
                }
            val dl =
                if (detailGuard ==
                    "like"
                ) {
                    (detail.likesCount - 1).coerceAtLeast(0)
                } else {
                    detail.likesCount
                }
            val da =
                if (detailGuard ==
                    "amen"
                ) {
                    (detail.amensCount - 1).coerceAtLeast(0)
                } else {
                    detail.amensCount
                }
            val dp =
                if (detailGuard ==
                    "pray"
                ) {
                    (detail.praysCount - 1).coerceAtLeast(0)
                } else {
                    detail.praysCount
                }
            val ll =
                if (detailReaction ==
                    "like"
                ) {
                    dl + 1
                } else {
                    dl
                }
            val alm =
                if (detailReaction ==
                    "amen"
                ) {
                    da + 1
                } else {
                    da
                }
            val prm =
                if (detailReaction ==
                    "pray"
                ) {
                    dp + 1
                } else {
                    dp
                }
            postDetail.value =
                detail.copy(
                    userReaction = detailReaction,
                    likesCount = ll,
                    amensCount = alm,
                    praysCount = prm,
                    totalReactionsCount = ll + alm + prm,
                )
        }

        viewModelScope.launch {
            val result =
                if (previousReaction == reactionType) {
                    repository.unreactToPost(postId, onUnauthorized = { isSignedIn.value = false })
                } else {
                    repository.reactToPost(postId, reactionType, onUnauthorized = { isSignedIn.value = false })
                }

            // Success keeps the optimistic values; no counts are read back from the response.
            result.fold(
                onSuccess = {},
                onFailure = { error ->
                    // Roll back to the counts seen before the optimistic update.
                    applyPostCounts(
                        this@PostFeedViewModel,
                        postId,
                        previousReaction,
                        likes,
                        amens,
                        prays,
                    )
                    if (openDetail != null) {
                        // applyPostCounts above also wrote the feed snapshot into the detail; here
                        // the detail gets its own snapshot back, stored total included, and only
                        // while the same post is still open.
                        postDetail.value?.takeIf { it.id == postId }?.let { d ->
                            postDetail.value =
                                d.copy(
                                    userReaction = openDetail.userReaction,
                                    likesCount = openDetail.likesCount,
                                    amensCount = openDetail.amensCount,
                                    praysCount = openDetail.praysCount,
                                    totalReactionsCount = openDetail.totalReactionsCount,
                                )
                        }
                    }
                    errorMessage.value = error.message ?: "Unable to update reaction."
                },
            )
        }
    }
}
