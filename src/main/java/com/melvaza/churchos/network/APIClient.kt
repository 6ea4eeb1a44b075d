/*
 * APIClient sends the app's HTTP calls to the church API through one shared OkHttpClient and
 * reports each outcome as an APIResult: Success, Unauthorized, NetworkError or Error. Paths are
 * joined to the base URL that APIConfig gives for the session, and an interceptor adds the
 * forwarded-proto and language headers, plus the cached bearer token where it applies. When an
 * authenticated call gets a 401, the client refreshes the access token under a mutex and retries
 * once, marking the retry with isRetry. The typed helpers call the raw methods and then decode the
 * JSON text with the shared json instance.
 */
package com.melvaza.churchos.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.roles.RoleTranslator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.ServerEnvironmentOptions
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * sessionManager is read on every call for the access token, the language and the base URL, and
 * refreshAccessToken writes new tokens into it through updateTokens.
 */
class APIClient(val sessionManager: ServerEnvironmentOptions) {

    /**
     * ignoreUnknownKeys lets a response carry fields the data classes lack. coerceInputValues
     * turns a null or unknown value for a non-nullable property that has a default into that
     * default. encodeDefaults keeps default-valued fields in request bodies that executeJSON
     * encodes.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * Each phase of a call has its own limit: 15 s to connect, 30 s between reads and 60 s between
     * writes. A call's overall timeout is set separately per call.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(true)
        // Adds the forwarded-proto and language headers, and the cached bearer token
        // unless the caller already set an Authorization header or the request leaves the API's
        // own scheme, host and port.
        .addInterceptor { chain ->
            val token = sessionManager.accessToken
            val request = chain.request()
            val builder = request.newBuilder()
                .header("x-forwarded-proto", "https")
                .header("X-MelvaZa-Language", currentLanguageCode())
            // A caller-supplied Authorization header, such as the override in executeRaw, is left
            // as it is.
            if (token != null && request.header("Authorization") == null && isApiUrl(request.url)) {
                // The token is read again for each request, so a token stored by
                // refreshAccessToken applies to the very next call.
                builder.header("Authorization", "Bearer $token")
            }
            chain.proceed(builder.build())
        }
        .build()

    /**
     * This code feeds the language header, and somethingWentWrong also checks it to choose the
     * message's language.
     */
    fun currentLanguageCode(): String {
        return RoleTranslator.resolveLanguage(sessionManager.language)
    }

    /** Whether [url] has the base URL's scheme, host and port: the only place the bearer token goes. */
    private fun isApiUrl(url: HttpUrl): Boolean {
        // The base URL is resolved again for each check, so a change of server environment takes
        // effect at once. A base URL that will not parse means no request is treated as an API
        // call.
        val base = APIConfig.getBaseURL(sessionManager).toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host == base.host && url.port == base.port
    }

    /**
     * Coroutines that call refreshAccessToken share this lock. A coroutine that waited for it
     * still sends its own refresh, and that refresh uses whatever token the previous holder
     * stored.
     */
    private val refreshMutex = Mutex()

    /**
     * Downloads raw bytes without decoding them as a String, so binary content stays intact.
     */
    suspend fun downloadBytes(path: String): APIResult<ByteArray> = withContext(Dispatchers.IO) {
        try {
            // With no token this returns Unauthorized before any request is made, and it does not
            // try a refresh.
            sessionManager.accessToken ?: return@withContext APIResult.Unauthorized
            // Absolute URLs are used as given; anything else is treated as a path under the base
            // URL. The interceptor adds the token, and only for the base URL's scheme, host and port.
            val url = if (path.startsWith("http://") || path.startsWith("https://")) path
            else APIConfig.getBaseURL(sessionManager) + path

            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            val response = httpClient.newCall(request).execute()
            response.use {
                when (it.code) {
                    200 -> {
                        // A 200 response with no body gives an empty array rather than an error.
                        val bytes = it.body?.bytes() ?: byteArrayOf()
                        APIResult.Success(bytes)
                    }
                    // A 401 here is reported as it is, with no refresh and no retry.
                    401 -> APIResult.Unauthorized
                    else -> APIResult.Error("Unable to download bytes", it.code)
                }
            }
        } catch (e: IOException) {
            // A coroutine that was cancelled rethrows instead of reporting NetworkError.
            e.rethrowIfCancelled()
            APIResult.NetworkError
        }
    }

    suspend fun executeRaw(
        path: String,
        method: String = "GET",
        jsonBody: String? = null,
        authenticated: Boolean = true,
        isRetry: Boolean = false,
        authorizationTokenOverride: String? = null,
        callTimeoutMillis: Long? = null,
        headers: Map<String, String> = emptyMap(),
        contentType: String? = null
    ): APIResult<String> = withContext(Dispatchers.IO) {
        try {
            // With no cached token, refreshAccessToken answers Error("No access token") without
            // sending anything, and that result is returned here.
            if (authenticated && sessionManager.accessToken == null) {
                val refreshResult = refreshAccessToken()
                if (refreshResult !is APIResult.Success) return@withContext refreshResult
            }

            val url = APIConfig.getBaseURL(sessionManager) + path
            // The body is JSON unless the caller names another media type.
            val mediaType = (contentType ?: "application/json").toMediaType()
            val requestBody = jsonBody?.toRequestBody(mediaType)

            val requestBuilder = Request.Builder().url(url)
            // Because this sets Authorization, the interceptor leaves it alone.
            if (authorizationTokenOverride != null) requestBuilder.header("Authorization", "Bearer $authorizationTokenOverride")
            // The caller's headers are set after the override and header() replaces any earlier
            // value, so an Authorization entry in the map takes precedence over the override.
            headers.forEach { (name, value) -> requestBuilder.header(name, value) }
            // OkHttp needs a body for POST, PUT and PATCH, so an empty one is sent when jsonBody
            // is null. A method that is not listed leaves the builder at its default of GET.
            when (method.uppercase()) {
                "GET" -> requestBuilder.get()
                "POST" -> requestBuilder.post(requestBody ?: "".toRequestBody(mediaType))
                "PUT" -> requestBuilder.put(requestBody ?: "".toRequestBody(mediaType))
                "PATCH" -> requestBuilder.patch(requestBody ?: "".toRequestBody(mediaType))
                "DELETE" -> requestBuilder.delete(requestBody)
            }

            val call = httpClient.newCall(requestBuilder.build())
            // This limit covers the whole call, including redirects and connection retries, on top
            // of the per-phase timeouts.
            callTimeoutMillis?.let { call.timeout().timeout(it, TimeUnit.MILLISECONDS) }
            val response = call.execute()
            val code = response.code
            val responseBody = response.body?.string() ?: ""

            // Only 200 and 201 count as success. A 204 with an empty body goes to the final branch
            // and gives Error("Request failed", 204, null, "").
            if (code == 200 || code == 201) {
                APIResult.Success(responseBody)
            } else if (code == 401) {
                // The retry passes isRetry = true, so a second 401 returns Unauthorized and the
                // refresh is not repeated.
                if (authenticated && !isRetry) {
                    // refreshAccessToken catches nothing itself, so its network or decoding
                    // exceptions end up in the catch blocks below.
                    when (val refreshResult = refreshAccessToken()) {
                        is APIResult.Success -> executeRaw(
                            path,
                            method,
                            jsonBody,
                            authenticated,
                            isRetry = true,
                            authorizationTokenOverride = authorizationTokenOverride,
                            callTimeoutMillis = callTimeoutMillis,
                            headers = headers,
                            contentType = contentType
                        )
                        APIResult.NetworkError -> APIResult.NetworkError
                        is APIResult.Error -> refreshResult
                        APIResult.Unauthorized -> APIResult.Unauthorized
                    }
                } else {
                    APIResult.Unauthorized
                }
            } else if (code == 403) {
                // The JSON error body supplies the message and the server's code when it parses.
                // If it does not parse, a fixed message is used.
                val errResponse = try { json.decodeFromString<ApiError>(responseBody) } catch (e: Exception) { null }
                APIResult.Error(errResponse?.error ?: "You don't have permission to do this.", code, errResponse?.code)
            } else if (code in 500..599) {
                // The body of a 5xx response is dropped. Only the status code is kept.
                APIResult.Error("Server unavailable", code)
            } else {
                val errResponse = try { json.decodeFromString<ApiError>(responseBody) } catch (e: Exception) { null }
                // Unlike the other branches, this one also passes on the raw body.
                APIResult.Error(errResponse?.error ?: "Request failed", code, errResponse?.code, responseBody)
            }
        } catch (e: UnknownHostException) {
            // Both this exception and SocketTimeoutException are IOExceptions. They are caught
            // first only so the log names them, and both still give NetworkError.
            android.util.Log.e("APIClient", "executeRaw UnknownHostException", e); APIResult.NetworkError
        } catch (e: SocketTimeoutException) {
            android.util.Log.e("APIClient", "executeRaw SocketTimeoutException", e); APIResult.NetworkError
        } catch (e: IOException) {
            e.rethrowIfCancelled()
            android.util.Log.e("APIClient", "executeRaw IOException", e); APIResult.NetworkError
        } catch (e: Exception) {
            // This catches non-IO failures such as serialization errors from a refresh, and the
            // caller gets the localized generic message.
            e.rethrowIfCancelled()
            android.util.Log.e("APIClient", "executeRaw Exception", e); APIResult.Error(somethingWentWrong())
        }
    }

    /**
     * The same request in the form many callers write it: [body] is the JSON body, [requiresAuth]
     * whether the session's token is needed, and [dispatcher] where the call runs.
     */
    suspend fun executeRaw(
        path: String,
        method: String = "GET",
        body: String? = null,
        requiresAuth: Boolean = true,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): APIResult<String> = withContext(dispatcher) {
        // The named arguments jsonBody and authenticated exist only on the full overload, so this
        // call goes there and does not call itself again.
        executeRaw(path, method, jsonBody = body, authenticated = requiresAuth)
    }

    /**
     * Every status other than 401 counts as Success, and the status and body go to the caller to
     * inspect. No refresh is tried before the request, even when there is no token.
     */
    suspend fun postMultipartForResponse(
        path: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
        fields: Map<String, String> = emptyMap(),
        callTimeoutMillis: Long = 90_000,
        isRetry: Boolean = false
    ): APIResult<RawHttpResponse> = withContext(Dispatchers.IO) {
        try {
            val multipartBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            fields.forEach { (name, value) -> multipartBodyBuilder.addFormDataPart(name, value) }
            // Quotes are stripped because the name is written inside the quoted filename of the
            // part's header.
            multipartBodyBuilder.addFormDataPart("file", fileName.replace("\"", ""),
                fileBytes.toRequestBody(mimeType.toMediaType()))
            val requestBody = multipartBodyBuilder.build()

            val request = Request.Builder()
                .url(APIConfig.getBaseURL(sessionManager) + path)
                .post(requestBody)
                .build()

            val call = httpClient.newCall(request)
            call.timeout().timeout(callTimeoutMillis, TimeUnit.MILLISECONDS)
            val (code, responseBody) = call.execute().use { response ->
                response.code to (response.body?.string() ?: "")
            }

            // One refresh is tried, then the whole upload is sent again with isRetry = true.
            if (code == 401 && !isRetry) {
                when (val refreshResult = refreshAccessToken()) {
                    is APIResult.Success -> postMultipartForResponse(path, fileBytes, fileName, mimeType, fields, callTimeoutMillis, isRetry = true)
                    APIResult.Unauthorized -> APIResult.Unauthorized
                    APIResult.NetworkError -> APIResult.NetworkError
                    is APIResult.Error -> refreshResult
                }
            } else if (code == 401) {
                APIResult.Unauthorized
            } else {
                APIResult.Success(RawHttpResponse(status = code, body = responseBody))
            }
        } catch (e: IOException) {
            e.rethrowIfCancelled()
            APIResult.NetworkError
        } catch (e: Exception) {
            e.rethrowIfCancelled()
            APIResult.Error(somethingWentWrong())
        }
    }

    /**
     * The current access token, not the refresh token, is sent as the bearer token on an empty
     * POST.
     */
    suspend fun refreshAccessToken(): APIResult<String> = withContext(Dispatchers.IO) {
        // Only one token refresh runs at a time.
        refreshMutex.withLock {
            val accessToken = sessionManager.accessToken ?: return@withContext APIResult.Error("No access token")

            val refreshUrl = APIConfig.getBaseURL(sessionManager) + APIConfig.Auth.REFRESH

            val requestBody = "".toRequestBody(null)
            val request = Request.Builder()
                .url(refreshUrl)
                .post(requestBody)
                .header("Authorization", "Bearer $accessToken")
                .build()

            val response = httpClient.newCall(request).execute()
            response.use {
                when (it.code) {
                    200 -> {
                        val responseBody = it.body?.string()
                        if (responseBody != null) {
                            // A body that will not decode throws from here and is caught by
                            // whoever called the refresh.
                            val refreshResponse = json.decodeFromString<RefreshResponse>(responseBody)
                            // The new token replaces the cached one at once. refreshToken is null
                            // when the response leaves it out.
                            sessionManager.updateTokens(refreshResponse.token, refreshResponse.refreshToken)
                            APIResult.Success(refreshResponse.token)
                        } else APIResult.Error("Refresh failed")
                    }
                    // A refused refresh means the session is over, so both codes report
                    // Unauthorized.
                    401, 403 -> APIResult.Unauthorized
                    in 500..599 -> APIResult.Error("Server unavailable", it.code)
                    else -> APIResult.Error("Refresh failed", it.code)
                }
            }
        }
    }

    suspend inline fun <reified T> request(
        path: String,
        method: String = "GET",
        jsonBody: String? = null,
        authenticated: Boolean = true,
        callTimeoutMillis: Long? = null,
        headers: Map<String, String> = emptyMap()
    ): APIResult<T> {
        val rawResult = executeRaw(path, method, jsonBody, authenticated, callTimeoutMillis = callTimeoutMillis, headers = headers)
        return if (rawResult is APIResult.Success) {
            try {
                // A body that does not fit T becomes the localized generic error, and the parser's
                // details are lost.
                val parsed: T = json.decodeFromString(rawResult.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
        } else {
            // The cast is unchecked and leaves the object as it is. Only the non-Success variants
            // reach it.
            rawResult as APIResult<T>
        }
    }

    /**
     * Sends [body] encoded as JSON (none when null) and decodes a successful answer as [T], like
     * [request].
     */
    suspend inline fun <reified B, reified T> executeJSON(
        path: String,
        method: String = "GET",
        body: B? = null,
        useAuth: Boolean = true
    ): APIResult<T> {
        // With a null body no JSON is sent. A non-null body must be serializable.
        val encoded = body?.let { json.encodeToString(it) }
        val rawResult = executeRaw(path, method, encoded, useAuth)
        return if (rawResult is APIResult.Success) {
            try {
                APIResult.Success(json.decodeFromString<T>(rawResult.data))
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
        } else {
            rawResult as APIResult<T>
        }
    }

    /**
     * ensureActive throws if the coroutine was cancelled while the blocking call ran, so a
     * cancelled caller never gets a NetworkError result.
     */
    suspend fun Throwable.rethrowIfCancelled() {
        if (this is CancellationException) throw this
        currentCoroutineContext().ensureActive()
    }

    fun somethingWentWrong(): String {
        // The "ms" code gets its own text, and every other code gets English.
        return if (currentLanguageCode() == "ms") "Sesuatu tidak kena. Sila cuba lagi." else "Something went wrong. Please try again."
    }

    suspend inline fun <reified T> uploadMultipart(
        path: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String = "image/jpeg",
        formFieldName: String = "file",
        fields: Map<String, String> = emptyMap()
    ): APIResult<T> {
        // The defaults send the file as image/jpeg under the form field "file".
        val rawResult = uploadMultipartRaw(path, fileBytes, fileName, mimeType, formFieldName, fields)
        return if (rawResult is APIResult.Success) {
            try {
                val parsed: T = json.decodeFromString(rawResult.data)
                APIResult.Success(parsed)
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
        } else {
            rawResult as APIResult<T>
        }
    }

    suspend fun uploadMultipartRaw(
        path: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
        formFieldName: String,
        fields: Map<String, String>,
        isRetry: Boolean = false
    ): APIResult<String> = withContext(Dispatchers.IO) {
        try {
            // The retry skips this check, because the refresh has already happened.
            if (sessionManager.accessToken == null && !isRetry) {
                val refreshResult = refreshAccessToken()
                if (refreshResult !is APIResult.Success) return@withContext refreshResult
            }

            val url = APIConfig.getBaseURL(sessionManager) + path
            val mediaType = mimeType.toMediaType()

            val multipartBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(formFieldName, fileName, fileBytes.toRequestBody(mediaType))

            fields.forEach { (name, value) -> multipartBodyBuilder.addFormDataPart(name, value) }

            val request = Request.Builder()
                .url(url)
                .post(multipartBodyBuilder.build())
            val token = sessionManager.accessToken
            // The token is read after any refresh, so it is the newest one. Setting it here also
            // makes the interceptor skip its own Authorization header.
            if (token != null) request.header("Authorization", "Bearer $token")
            val httpRequest = request.build()

            val (code, responseBody) = httpClient.newCall(httpRequest).execute().use { r ->
                r.code to (r.body?.string() ?: "")
            }

            if (code == 200 || code == 201) {
                APIResult.Success(responseBody)
            } else if (code == 401) {
                if (isRetry) APIResult.Unauthorized else {
                    // Every refresh outcome other than Success is returned unchanged.
                    when (val refreshResult = refreshAccessToken()) {
                        is APIResult.Success -> uploadMultipartRaw(path, fileBytes, fileName, mimeType, formFieldName, fields, isRetry = true)
                        else -> refreshResult
                    }
                }
            } else {
                val errResp = try { json.decodeFromString<ApiError>(responseBody) } catch (_: Exception) { null }
                // Without a parseable error body, the message carries the status, for example
                // "Upload failed: 413".
                APIResult.Error(errResp?.error ?: "Upload failed: $code", code, errResp?.code)
            }
        } catch (e: UnknownHostException) {
            APIResult.NetworkError
        } catch (e: IOException) {
            e.rethrowIfCancelled()
            APIResult.NetworkError
        } catch (e: Exception) {
            e.rethrowIfCancelled()
            APIResult.Error(somethingWentWrong())
        }
    }

    /**
     * token is required, so a refresh response without it fails to decode and the exception leaves
     * refreshAccessToken.
     */
    @Serializable
    data class RefreshResponse(
        val token: String,
        val refreshToken: String? = null,
        val expiresAt: String? = null
    )
}
