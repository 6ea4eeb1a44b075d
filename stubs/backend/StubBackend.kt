/*
 * Stand-in for the app's REST backend, which can't be had: a small working replacement that the
 * tests (and a run of the program under Robolectric) start on 127.0.0.1. It serves only the
 * endpoints the app calls, stores what it is sent in memory and computes what it returns from
 * that; it is not the real server. The app reaches it through its own setting, the custom API URL
 * (SessionViewModel.setCustomApiUrl, key "rr_custom_api_url").
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as a handler sees it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val rawBody: ByteArray,
    val member: Store.Member?,
) {
    val body: JsonObject by lazy {
        val text = String(rawBody, Charsets.UTF_8)
        if (text.isBlank()) JsonObject(emptyMap())
        else (runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonObject) ?: JsonObject(emptyMap())
    }

    fun str(name: String): String? = str(body, name)
    fun param(name: String): String = params.getValue(name)

    /** The signed-in member, or a 401 reply. */
    fun requireMember(): Store.Member = member ?: throw Reply.Failure(Reply.error(401, "Unauthorized"))
}

/** What a handler answers. */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
    class Failure(val reply: Reply) : RuntimeException()

    companion object {
        fun ok(json: JsonElement, status: Int = 200) = Reply(status, json.toString().toByteArray())
        fun error(status: Int, message: String, code: String? = null) = ok(buildJsonObject {
            put("error", message)
            if (code != null) put("code", code)
        }, status)
    }
}

/** Ends a handler with an error reply: [status], [message] and, when given, [code]. */
fun fail(status: Int, message: String, code: String? = null): Nothing = throw Reply.Failure(Reply.error(status, message, code))

/** The plain success reply, `{"ok": true}`, with the [id] when one is given. */
fun ok(id: String? = null) = Reply.ok(buildJsonObject { put("ok", true); if (id != null) put("id", id) })

/** The field [name] of [o] as text: any value but null (a number or a boolean too), as Call.str reads the body. */
fun str(o: JsonObject, name: String) = (o[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** The field [key] when it is a JSON string; null for a number, a boolean or null (unlike str(o, name), whose JVM name it would share). */
@JvmName("stringField")
fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

/** The field [key] as text, empty when it is missing or null. */
fun JsonObject.text(key: String) = str(this, key).orEmpty()

/** The field [key] as a number (from a number or a numeric string), 0.0 when it is none. */
fun JsonObject.number(key: String) = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0

class StubBackend : AutoCloseable {
    val store = Store()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Route>()

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Reply)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Registers a handler; `{name}` in the pattern matches one path segment. */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex("^" + pattern.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) } + "$")
        routes += Route(method, regex, names, handler)
    }

    fun start(): StubBackend {
        AuthRoutes.register(this)
        StartRoutes.register(this)
        PettyCashRoutes.register(this)
        ChurchFinanceRoutes.register(this)
        ChurchScreensRoutes.register(this)
        ManagementRoutes.register(this)
        CongregationRoutes.register(this)
        MinistryRoutes.register(this)
        // Before InboxRoutes, whose /api/members/{id} would take /api/members/payroll-staff.
        FinancePaymentsRoutes.register(this)
        InboxRoutes.register(this)
        FinanceScreensRoutes.register(this)
        PersonalRoutes.register(this)
        HomeRoutes.register(this)
        ScanRoutes.register(this)
        FinanceStatementRoutes.register(this)
        ForeignCurrencyRoutes.register(this)
        DirectPaymentRoutes.register(this)
        PositionsRoutes.register(this)
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (failure: Reply.Failure) {
            failure.reply
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        val bytes = reply.body
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val member = token?.let { store.memberForAccessToken(it) }
        val body = exchange.requestBody.readBytes()
        synchronized(store) {
            store.requests += "$method $path"
            // Two areas may serve one path, each from its own data: a 404 from one hands the call to the next.
            val matching = routes.filter { it.method == method && it.pattern.matches(path) }
            for ((i, route) in matching.withIndex()) {
                val match = route.pattern.matchEntire(path)!!
                val params = route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
                val reply = try {
                    route.handler(Call(method, path, params, query, headers, body, member))
                } catch (failure: Reply.Failure) {
                    failure.reply
                }
                if (reply.status != 404 || i == matching.lastIndex) return reply
            }
        }
        return Reply.error(404, "Not found: $method $path")
    }

    companion object {
        /** Runs the stand-in on its own, printing its URL, until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend().start()
            println("backend stand-in on " + backend.baseUrl)
            Thread.currentThread().join()
        }
    }
}
