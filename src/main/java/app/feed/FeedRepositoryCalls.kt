package app.feed

import app.photos.OneApiClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.CreateOnePostRequest
import com.melvaza.churchos.one.model.OneFeedResponse
import com.melvaza.churchos.one.model.OneMediaAttachment
import com.melvaza.churchos.one.model.OnePost
import com.melvaza.churchos.one.model.OnePostDetail
import com.melvaza.churchos.one.model.UploadMediaResponse
import org.json.JSONObject

/** The upload's reply: the stored file's key, name, type and size. */
typealias MediaUploadResult = UploadMediaResponse

/** A post as the view model's createPost sends it: the text and the uploaded photo's file key. */
data class CreatePostRequest(val body: String, val mediaUrl: String?)

/*
 * The feed view model's calls: each runs OneApiClient's request and gives its outcome as a
 * Result. An Error fails with the server's message; Unauthorized also calls onUnauthorized; a
 * network failure fails without a message, so the view model shows its own text.
 */
private fun <T> APIResult<T>.toResult(onUnauthorized: () -> Unit): Result<T> = when (this) {
    is APIResult.Success -> Result.success(data)
    is APIResult.Error -> Result.failure(Exception(message))
    APIResult.Unauthorized -> {
        onUnauthorized()
        Result.failure(Exception())
    }
    APIResult.NetworkError -> Result.failure(Exception())
}

suspend fun OneApiClient.getPostDetail(postId: String, onUnauthorized: () -> Unit): Result<OnePostDetail> =
    getPost(postId).toResult(onUnauthorized).map { it.post }

/** The tab's first page; the saved tab is the "for_you" page cut down to the saved ids in filter. */
suspend fun OneApiClient.getFeedPage(
    filter: Set<String>,
    tab: FeedFilterState,
    limit: Int,
    cursor: String?,
    onUnauthorized: () -> Unit,
): Result<OneFeedResponse> {
    if (tab != FeedFilterState.SAVED) return getFeed(tab.label, cursor, limit).toResult(onUnauthorized)
    return getFeed(FeedFilterState.FOR_YOU.label, cursor, limit).toResult(onUnauthorized)
        .map { page -> page.copy(posts = page.posts.filter { filter.contains(it.id) }) }
}

/** Creates the post, then reads it back from the first feed page, where a new post stands. */
suspend fun OneApiClient.createPost(request: CreatePostRequest, onUnauthorized: () -> Unit): Result<OnePost> {
    val media = listOfNotNull(request.mediaUrl?.let { OneMediaAttachment(it, it.substringAfterLast('/'), "image/jpeg") })
    val created = createPost(CreateOnePostRequest(body = request.body, media = media)).toResult(onUnauthorized)
        .getOrElse { return Result.failure(it) }
    return getFeed(FeedFilterState.FOR_YOU.label).toResult(onUnauthorized).mapCatching { page ->
        page.posts.firstOrNull { it.id == created.id } ?: throw Exception()
    }
}

/** POST /api/one/report for a post or a comment; a blank note is left out. */
suspend fun OneApiClient.reportContent(
    kind: String?,
    contentId: String,
    reason: String,
    note: String?,
    onUnauthorized: () -> Unit,
): Result<Unit> {
    val body = JSONObject().put("targetType", kind ?: "post").put("targetId", contentId).put("reason", reason)
    if (!note.isNullOrBlank()) body.put("details", note.trim())
    return apiClient.executeRaw("/api/one/report", "POST", body.toString()).toResult(onUnauthorized).map { }
}

suspend fun OneApiClient.deletePost(postId: String, onUnauthorized: () -> Unit): Result<Unit> =
    deletePost(postId, null).toResult(onUnauthorized).map { }

/** A member's posts: those of the "for_you" feed that the member wrote. */
suspend fun OneApiClient.getUserPosts(userId: String, limit: Int, onUnauthorized: () -> Unit): Result<OneFeedResponse> =
    getFeed(FeedFilterState.FOR_YOU.label, null, limit).toResult(onUnauthorized)
        .map { page -> page.copy(posts = page.posts.filter { it.author.id == userId }) }

/** Reacting posts the reaction; the server clears it when it is the one the member already gave. */
suspend fun OneApiClient.reactToPost(postId: String, reactionType: String, onUnauthorized: () -> Unit): Result<Unit> =
    addReaction(postId, reactionType).toResult(onUnauthorized).map { }

/** Unreacting posts the member's current reaction again, which the server clears. */
suspend fun OneApiClient.unreactToPost(postId: String, onUnauthorized: () -> Unit): Result<Unit> {
    val current = getPost(postId).toResult(onUnauthorized).getOrElse { return Result.failure(it) }.post.userReaction
        ?: return Result.success(Unit)
    return reactToPost(postId, current, onUnauthorized)
}
