/*
 * Wraps the shared APIClient to call the One endpoints: the post feed, post detail, creating
 * posts, reactions, comments, deleting and restoring posts and comments, moderation reports, the
 * ministry overview and media upload. Each request method builds a path and an optional JSON body,
 * then sends it through one of the two private extension helpers above, which move the call onto
 * the dispatcher they are given (Dispatchers.IO here). A successful raw string is decoded with
 * apiClient.json into the method's result type. Any decoding exception becomes APIResult.Error
 * carrying apiClient.somethingWentWrong(), while Error, NetworkError and Unauthorized results are
 * handed back unchanged. The class holds no state beyond apiClient, so its calls need no
 * particular order.
 */
package app.photos

import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.CreateOnePostRequest
import com.melvaza.churchos.one.model.CreatePostResponse
import com.melvaza.churchos.one.model.OneActionResponse
import com.melvaza.churchos.one.model.OneCommentRequest
import com.melvaza.churchos.one.model.OneCommentsResponse
import com.melvaza.churchos.one.model.OneFeedResponse
import com.melvaza.churchos.one.model.OneModerationReportsResponse
import com.melvaza.churchos.one.model.OneModerationRequest
import com.melvaza.churchos.one.model.OneModerationResolveResponse
import com.melvaza.churchos.one.model.OnePostDetailResponse
import com.melvaza.churchos.one.model.OneReactionRequest
import com.melvaza.churchos.one.model.OneReactionResponse
import com.melvaza.churchos.one.model.UploadMediaResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.json.JSONObject

/** The One endpoints' form of executeRaw: the body and auth flag by their own names, run on dispatcher. */
private suspend fun APIClient.executeRaw(
    endpoint: String,
    method: String,
    body: String? = null,
    isAuth: Boolean,
    dispatcher: CoroutineDispatcher,
): APIResult<String> = withContext(dispatcher) { executeRaw(endpoint, method, jsonBody = body, authenticated = isAuth) }

/** The One upload's form of uploadMultipartRaw: the file goes in the part named partName. */
private suspend fun APIClient.uploadMultipartRaw(
    path: String,
    fileBytes: ByteArray,
    fileName: String,
    mimeType: String,
    partName: String,
    dispatcher: CoroutineDispatcher,
): APIResult<String> = withContext(dispatcher) {
    // The empty fields map means the multipart request carries only the file part, with no extra
    // form fields alongside it.
    uploadMultipartRaw(path, fileBytes, fileName, mimeType, formFieldName = partName, fields = emptyMap())
}

/**
 * Holds only the APIClient it is given, which stays public, so callers can reach the same client,
 * and its json settings, that these methods use.
 */
class OneApiClient(
    val apiClient: APIClient,
) {
    /**
     * Returns one page of the feed for a tab; the caller feeds a cursor from an earlier page back
     * in to get the next page.
     */
    suspend fun getFeed(
        tab: String,
        cursor: String? = null,
        limit: Int = 20,
    ): APIResult<OneFeedResponse> {
        // Both tab and cursor go into the query string exactly as given, so they must already be
        // fit to appear in a URL.
        val path = buildString {
            append("/api/one/posts?tab=$tab&limit=$limit")
            // A null or blank cursor leaves the parameter out; for example tab "all", cursor null
            // and limit 20 give "/api/one/posts?tab=all&limit=20", while cursor "c9" appends
            // "&cursor=c9".
            if (!cursor.isNullOrBlank()) {
                append("&cursor=$cursor")
            }
        }
        // The when is an expression with no else branch, so it compiles only because these four
        // cases cover every APIResult; a new result type would have to be handled here and in
        // every method below.
        return when (val result = apiClient.executeRaw(path, "GET", isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                // Only decoding sits inside the try, so transport failures keep their own result
                // type, while a body that does not match the model is reported as a generic error
                // and the exception itself is dropped.
                try {
                    val response = apiClient.json.decodeFromString(OneFeedResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /** getFeed with its default page size, as the feed's refresh and load-more call it. */
    suspend fun fetchFeedWithDefaults(tab: String, cursor: String? = null): APIResult<OneFeedResponse> = getFeed(tab, cursor)

    /**
     * The post id is placed straight into the path, so an id containing a slash or query
     * characters changes which URL is requested.
     */
    suspend fun getPost(postId: String): APIResult<OnePostDetailResponse> {
        val path = "/api/one/posts/$postId"
        return when (val result = apiClient.executeRaw(path, "GET", isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OnePostDetailResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * Encodes the request with the same apiClient.json instance that decodes the reply, so both
     * directions share one set of serialization settings.
     */
    suspend fun createPost(request: CreateOnePostRequest): APIResult<CreatePostResponse> {
        val requestBody = apiClient.json.encodeToString(CreateOnePostRequest.serializer(), request)
        
        return when (val result = apiClient.executeRaw("/api/one/posts", "POST", body = requestBody, isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(CreatePostResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * The reaction string is wrapped in a OneReactionRequest, and the encoded body is passed
     * positionally as the helper's third parameter.
     */
    suspend fun addReaction(postId: String, reaction: String): APIResult<OneReactionResponse> {
        val requestBody = apiClient.json.encodeToString(OneReactionRequest.serializer(), OneReactionRequest(reaction = reaction))
        val path = "/api/one/posts/$postId/reactions"

        return when (val result = apiClient.executeRaw(path, "POST", requestBody, isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OneReactionResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * Unlike getFeed, cursor and limit have no defaults here, so every caller must choose a page
     * size and pass null for the first page.
     */
    suspend fun listComments(
        postId: String,
        cursor: String?,
        limit: Int,
    ): APIResult<OneCommentsResponse> {
        // For example postId "p1", limit 10 and a blank cursor give
        // "/api/one/posts/p1/comments?limit=10"; a cursor "k2" adds "&cursor=k2".
        val path = "/api/one/posts/$postId/comments?limit=$limit".let { base ->
            if (!cursor.isNullOrBlank()) {
                "$base&cursor=$cursor"
            } else {
                base
            }
        }
        return when (val result = apiClient.executeRaw(path, "GET", isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OneCommentsResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * The reply is decoded as a flat map of string keys to string values instead of a model class,
     * so a nested object in the response fails decoding and comes back as APIResult.Error.
     */
    suspend fun createComment(
        postId: String,
        body: String,
    ): APIResult<Map<String, String>> {
        val requestBody = apiClient.json.encodeToString(OneCommentRequest.serializer(), OneCommentRequest(body = body))
        val path = "/api/one/posts/$postId/comments"

        return when (val result = apiClient.executeRaw(path, "POST", requestBody, isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * The optional moderation reason travels as a JSON body on the DELETE request, not in the
     * query string.
     */
    suspend fun deletePost(
        postId: String,
        reason: String? = null,
    ): APIResult<OneActionResponse> {
        val requestBody = apiClient.json.encodeToString(OneModerationRequest.serializer(), OneModerationRequest(reason = reason))
        val path = "/api/one/posts/$postId"

        // OneActionResponse is the same reply type restorePost returns, so a caller can treat
        // deleting and restoring a post alike.
        return when (val result = apiClient.executeRaw(path, "DELETE", requestBody, isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OneActionResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun restorePost(
        postId: String,
    ): APIResult<OneActionResponse> {
        val path = "/api/one/posts/$postId/restore"
        // Sends the literal empty JSON object "{}" as the body instead of null, so the POST always
        // carries a JSON body even though it has no fields.
        return when (val result = apiClient.executeRaw(path, "POST", body = "{}", isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OneActionResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * Uses the same OneModerationRequest body as deletePost, but the reply is decoded as a map of
     * string keys to booleans; any non-boolean value makes the call return APIResult.Error.
     */
    suspend fun deleteComment(
        commentId: String,
        reason: String? = null,
    ): APIResult<Map<String, Boolean>> {
        val requestBody = apiClient.json.encodeToString(OneModerationRequest.serializer(), OneModerationRequest(reason = reason))
        val path = "/api/one/comments/$commentId"

        return when (val result = apiClient.executeRaw(path, "DELETE", requestBody, isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(MapSerializer(String.serializer(), Boolean.serializer()), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun restoreComment(
        commentId: String,
    ): APIResult<OneActionResponse> {
        val path = "/api/one/comments/$commentId/restore"
        // Mirrors restorePost for comments: an empty JSON object body, and the reply decoded as
        // OneActionResponse.
        return when (val result = apiClient.executeRaw(path, "POST", body = "{}", isAuth = true, dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(OneActionResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * The status filter is placed unencoded in the query string; there is no paging parameter, so
     * the whole filtered list comes back in one response.
     */
    suspend fun getModerationReports(status: String): APIResult<OneModerationReportsResponse> {
        val path = "/api/one/moderation/reports?status=$status"
        return when (
            val result = apiClient.executeRaw(
                endpoint = path,
                method = "GET",
                isAuth = true,
                dispatcher = Dispatchers.IO,
            )
        ) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(
                        OneModerationReportsResponse.serializer(),
                        result.data,
                    )
                    APIResult.Success(response)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun resolveReport(
        reportId: String,
        action: String,
    ): APIResult<OneModerationResolveResponse> {
        val path = "/api/one/moderation/reports/$reportId/resolve"
        // The body is built with org.json rather than the kotlinx serializer, and JSONObject
        // escapes the value; action "x" yields {"action":"x"}.
        val body = JSONObject().put("action", action).toString()
        return when (
            val result = apiClient.executeRaw(
                endpoint = path,
                method = "POST",
                body = body,
                isAuth = true,
                dispatcher = Dispatchers.IO,
            )
        ) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(
                        OneModerationResolveResponse.serializer(),
                        result.data,
                    )
                    APIResult.Success(response)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    /**
     * Takes no arguments and calls a fixed path outside the /api/one prefix, still authenticated
     * and decoded the same way.
     */
    suspend fun getMinistry(): APIResult<MinistryOverviewResponse> {
        return when (
            val result = apiClient.executeRaw(
                endpoint = "/api/ministry",
                method = "GET",
                isAuth = true,
                dispatcher = Dispatchers.IO,
            )
        ) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(MinistryOverviewResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (_: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
    
    /**
     * The whole file has to be in memory as a ByteArray before the call starts.
     */
    suspend fun uploadMedia(
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
    ): APIResult<UploadMediaResponse> {
        // The bytes go to the upload endpoint under the part name "file", with the given file name
        // and MIME type; this is the only method that uses the multipart helper instead of
        // executeRaw.
        return when (val result = apiClient.uploadMultipartRaw("/api/one/posts/upload", bytes, fileName, mimeType, partName = "file", dispatcher = Dispatchers.IO)) {
            is APIResult.Success -> {
                try {
                    val response = apiClient.json.decodeFromString(UploadMediaResponse.serializer(), result.data)
                    APIResult.Success(response)
                } catch (e: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}
