/*
 * Runs APIClient against a StubBackend on a local port, which the client finds through the custom
 * API URL saved in the auth preferences of ServerEnvironmentOptions. Each test routes a path on
 * the stub, calls the client, then checks the APIResult and what the stub recorded: the
 * Authorization headers, its request log and the bodies sent. A 401 leads to one POST to the
 * refresh route and one retry with the new token. Other error statuses become Error values, and an
 * unreachable host becomes NetworkError.
 */
package com.melvaza.churchos.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.ServerEnvironmentOptions
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Reply
import stubs.backend.Store
import stubs.backend.StubBackend

/**
 * The network client against the backend stand-in, reached through the app's own setting: the
 * silent token refresh and how answers map to results. Routes under /api/test stand for a server
 * that answers with the given status.
 */
@RunWith(RobolectricTestRunner::class)
class APIClientTest {
    private lateinit var backend: StubBackend
    private lateinit var options: ServerEnvironmentOptions
    private lateinit var client: APIClient

    @Before
    fun start() {
        // Each test gets its own backend, so routes, tokens and the request log never carry over
        // between tests.
        backend = StubBackend().start()
        val context: Context = ApplicationProvider.getApplicationContext()
        options = ServerEnvironmentOptions(context)
        // commit writes the setting before the client is built, so the client's requests go to
        // this backend.
        options.authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
        val member = Store.Member(backend.store.newId(), "ana", "Ana", null, "", "active", "church-1", false, "en")
        backend.store.members[member.id] = member
        // The stub issues a token pair for the seeded member, and the client sends the access
        // token as a Bearer header.
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        client = APIClient(options)
    }

    @After
    fun stop() = backend.close()

    /**
     * Counts refresh calls in the stub's request log, where each entry reads "METHOD path".
     */
    private fun refreshes() = backend.store.requests.count { it == "POST " + APIConfig.Auth.REFRESH }

    @Test
    fun anExpiredTokenIsRenewedOnceAndTheRequestRetriedWithTheNewOne() {
        val seen = mutableListOf<String?>()
        backend.route("GET", "/api/test/expiring") { call ->
            seen += call.headers["authorization"]
            // Only the first call is refused, so the retry succeeds only if it carries the renewed
            // token.
            if (seen.size == 1) Reply.error(401, "expired") else Reply.ok(buildJsonObject { put("ok", true) })
        }
        val before = options.accessToken

        val result = runBlocking { client.executeRaw("/api/test/expiring") }

        assertTrue(result is APIResult.Success)
        assertEquals(1, refreshes())
        assertNotEquals(before, options.accessToken)
        // The first attempt carried the old token; the retry carried the new one now stored in
        // options.
        assertEquals(listOf("Bearer $before", "Bearer ${options.accessToken}"), seen)
    }

    @Test
    fun theRenewalIsTriedOnceAndARefusedOneEndsTheSession() {
        var calls = 0
        backend.route("GET", "/api/test/always-401") { calls++; Reply.error(401, "no") }
        // A server that keeps refusing gets one retry, not a loop.
        assertEquals(APIResult.Unauthorized, runBlocking { client.executeRaw("/api/test/always-401") })
        // There is one original call and one retry after a single refresh; the second 401 ends in
        // Unauthorized.
        assertEquals(2, calls)
        assertEquals(1, refreshes())

        // Once the server no longer knows the token, the renewal itself is refused.
        backend.store.revokeAccessToken(options.accessToken!!)
        // With the token revoked, the refresh is refused, so this call is sent once and not
        // retried: calls rises by one and refreshes by one.
        assertEquals(APIResult.Unauthorized, runBlocking { client.executeRaw("/api/test/always-401") })
        assertEquals(3, calls)
        assertEquals(2, refreshes())
    }

    @Test
    fun withoutAStoredTokenNothingIsSent() {
        var calls = 0
        backend.route("GET", "/api/test/any") { calls++; Reply.ok(buildJsonObject { }) }
        // Clearing the session removes the stored tokens, so the client returns an error before
        // sending anything.
        options.clearSession()

        assertEquals(APIResult.Error("No access token"), runBlocking { client.executeRaw("/api/test/any") })
        assertEquals(0, calls)
    }

    @Test
    fun errorAnswersMapToTheirResults() {
        // One templated route serves every case, chosen by the last path segment.
        backend.route("GET", "/api/test/{status}") { call ->
            when (call.param("status")) {
                "forbidden" -> Reply.error(403, "Not your department", "not_member")
                "forbidden-bare" -> Reply(403, ByteArray(0))
                "down" -> Reply.error(503, "maintenance")
                "invalid" -> Reply.error(422, "Amount must be positive", "invalid_amount")
                else -> Reply.ok(buildJsonObject { put("id", "x") }, status = 201)
            }
        }
        fun get(path: String) = runBlocking { client.executeRaw("/api/test/$path") }

        assertEquals(APIResult.Error("Not your department", 403, "not_member"), get("forbidden"))
        // A 403 with an empty body gets the client's own permission message and no code.
        assertEquals(APIResult.Error("You don't have permission to do this.", 403), get("forbidden-bare"))
        // A 503 shows a fixed message instead of the server's text.
        assertEquals(APIResult.Error("Server unavailable", 503), get("down"))
        val invalid = get("invalid") as APIResult.Error
        // A 422 keeps the server's message and code, and the raw body as well.
        assertEquals(APIResult.Error("Amount must be positive", 422, "invalid_amount", invalid.body), invalid)
        assertTrue(invalid.body!!.contains("invalid_amount"))
        // A 201 is a Success holding the body text exactly as it was sent.
        assertEquals(APIResult.Success("""{"id":"x"}"""), get("created"))
        // None of these statuses is a 401, so no refresh takes place.
        assertEquals(0, refreshes())
    }

    @Test
    fun aBodyThatDoesNotDecodeIsTheGenericError() {
        backend.route("GET", "/api/test/odd") { Reply.ok(buildJsonObject { put("unexpected", 1) }) }

        // The body is valid JSON but doesn't decode as RefreshResponse, so the generic error text
        // is returned.
        val result = runBlocking { client.request<APIClient.RefreshResponse>("/api/test/odd") }

        assertEquals(APIResult.Error(client.somethingWentWrong()), result)
    }

    @Test
    fun anUploadRenewsTheTokenTooAndSendsTheFileAsTheNamedFormField() {
        val bodies = mutableListOf<String>()
        backend.route("POST", "/api/test/upload") { call ->
            bodies += String(call.rawBody, Charsets.UTF_8)
            // The first upload is refused, so the whole multipart body is sent again after the
            // refresh.
            if (bodies.size == 1) Reply.error(401, "expired") else Reply.ok(buildJsonObject { put("fileKey", "k1") })
        }

        val result = runBlocking {
            client.uploadMultipartRaw("/api/test/upload", "receipt-bytes".toByteArray(), "r.jpg", "image/jpeg", "attachment", mapOf("kind" to "claim"))
        }

        assertEquals(APIResult.Success("""{"fileKey":"k1"}"""), result)
        assertEquals(1, refreshes())
        val sent = bodies.last()
        // The file goes under the given field name and file name, and each entry of the extra map
        // is sent as its own form field.
        assertTrue(sent.contains("name=\"attachment\"; filename=\"r.jpg\"") && sent.contains("receipt-bytes"))
        assertTrue(sent.contains("name=\"kind\"") && sent.contains("claim"))
    }

    @Test
    fun aDownloadSendsTheBearerTokenToTheApiAloneAndNotToAnotherHost() {
        val seen = mutableListOf<String?>()
        val other = StubBackend().start()
        // Both servers record the Authorization header they receive and answer with raw bytes.
        for (server in listOf(backend, other)) server.route("GET", "/api/test/file") { call -> seen += call.headers["authorization"]; Reply(200, "pdf".toByteArray()) }

        runBlocking { client.downloadBytes("/api/test/file"); client.downloadBytes(other.baseUrl + "/api/test/file") }
        other.close()

        // The relative path went to the API host with the token; the absolute URL went to the
        // other host without one.
        assertEquals(listOf("Bearer ${options.accessToken}", null), seen)
    }

    @Test
    fun anUnreachableServerIsANetworkError() {
        backend.close()  // the app's setting still names its port, where nothing answers now

        assertEquals(APIResult.NetworkError, runBlocking { client.executeRaw("/api/test/any") })
    }
}
