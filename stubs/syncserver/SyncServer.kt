// Stand-in for the sync server, which is outside this project: serves the three calls the app makes, in memory, per api key.
package syncserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetSocketAddress
import java.util.TreeMap

/**
 * In-memory sync server on the loopback interface. State is kept per value of the
 * `Authorization: ApiKey <username>:<key>` header; nothing survives [stop].
 */
class SyncServer(port: Int = DEFAULT_PORT) {
    private class Account {
        var keyring: JsonObject? = null
        val bookmarks = TreeMap<Long, JsonObject>()
        var lastBookmarkId = 0L
    }

    private val requestedPort = port
    private val accounts = HashMap<String, Account>()
    private val server: HttpServer = HttpServer.create()

    /** The bound port; valid after [start]. */
    val port: Int get() = server.address.port

    fun start(): SyncServer = apply {
        server.bind(InetSocketAddress("127.0.0.1", requestedPort), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val apiKey = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("ApiKey ") }
            ?: return exchange.reply(401, "Missing ApiKey authorization")
        val path = exchange.requestURI.path
        val method = when (path) {
            KEYRING -> "GET"
            KEYRING_SYNC, BOOKMARKS -> "POST"
            else -> return exchange.reply(404, "Not found")
        }
        if (exchange.requestMethod != method) return exchange.reply(405, "Method not allowed")
        val (status, json) = try {
            val body = if (method == "POST") {
                Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            } else {
                JsonObject(emptyMap())
            }
            synchronized(accounts) {
                val account = accounts.getOrPut(apiKey) { Account() }
                when (path) {
                    KEYRING -> 200 to keyringResponse(account.keyring)
                    KEYRING_SYNC -> syncKeyring(account, body, exchange.queryParam("force") == "true")
                    else -> 200 to syncBookmarks(account, body)
                }
            }
        } catch (e: IllegalArgumentException) {
            return exchange.reply(400, "Bad request: ${e.message}")
        }
        exchange.reply(status, json.toString(), "application/json")
    }

    private fun syncKeyring(account: Account, body: JsonObject, force: Boolean): Pair<Int, JsonElement> {
        val posted = body["keyring"] as? JsonObject ?: throw IllegalArgumentException("keyring must be an object")
        val stored = account.keyring
        if (stored != null && stored != posted && !force) {
            return 409 to buildJsonObject { put("detail", "Keyring differs from the stored one; sync with force=true") }
        }
        account.keyring = posted
        return 200 to keyringResponse(posted)
    }

    private fun syncBookmarks(account: Account, body: JsonObject): JsonElement {
        val deletedIds = body["deleted_ids"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        val posted = body["bookmarks"]?.jsonArray.orEmpty().map { element ->
            val bookmark = element.jsonObject
            val remoteId = bookmark["remote_id"]?.jsonPrimitive?.long
                ?: throw IllegalArgumentException("bookmark without remote_id")
            remoteId to bookmark
        }
        val removed = deletedIds.filter { id -> id.toLongOrNull()?.let { account.bookmarks.remove(it) } != null }
        account.lastBookmarkId = maxOf(account.lastBookmarkId, posted.maxOfOrNull { it.first } ?: 0L)
        for ((remoteId, bookmark) in posted) {
            if (remoteId == NEW_ID) {
                val id = ++account.lastBookmarkId
                account.bookmarks[id] = JsonObject(bookmark + ("remote_id" to JsonPrimitive(id)))
            } else {
                account.bookmarks[remoteId] = bookmark
            }
        }
        return JsonObject(
            mapOf(
                "bookmarks" to JsonArray(account.bookmarks.values.toList()),
                "deleted_bookmarks_ids" to JsonArray(removed.map(::JsonPrimitive)),
            )
        )
    }

    private fun keyringResponse(keyring: JsonObject?) = JsonObject(mapOf("keyring" to (keyring ?: JsonNull)))

    private fun HttpExchange.queryParam(name: String): String? = requestURI.query?.split('&')
        ?.map { it.substringBefore('=') to it.substringAfter('=', "") }
        ?.firstOrNull { it.first == name }?.second

    private fun HttpExchange.reply(status: Int, text: String, type: String = "text/plain; charset=utf-8") {
        val bytes = text.encodeToByteArray()
        responseHeaders.set("Content-Type", type)
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_PORT = 8480
        private const val KEYRING = "/api/v1/keyring/"
        private const val KEYRING_SYNC = "/api/v1/keyring/sync/"
        private const val BOOKMARKS = "/api/v1/session-logs/bookmarks/"
        private const val NEW_ID = -1L
    }
}

fun main(args: Array<String>) {
    val server = SyncServer(args.firstOrNull()?.toInt() ?: SyncServer.DEFAULT_PORT).start()
    println("Sync server stand-in listening on http://127.0.0.1:${server.port}/")
}
