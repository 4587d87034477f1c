// Stands in for the app's backend (its HTTP API and its WebSockets), which can't be had: okhttp's
// MockWebServer on this machine answers the app's own API calls from in-memory state that starts
// from data.json beside it and changes with the app's writes. The app finds it through its settings.
package backend

import android.content.Context
import app.data.DataModule
import app.di2.NetworkModule
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInBackend private constructor(private val state: JsonObject) {
    val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }
    private val tokens = mutableSetOf<String>()
    private val user get() = state.getAsJsonObject("user")

    fun shutdown() = server.shutdown()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val p = url.pathSegments
        val route = request.method + " " + p.joinToString("/")
        fun at(pattern: String) = Regex(pattern.replace("*", "[^/]*")).matches(route)
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val signedIn = token in tokens
        return when {
            at("GET user") -> ok(user)
            at("GET wards") -> ok(state["wards"])
            at("GET wards/*/rooms") -> ok(state.getAsJsonObject("rooms")[p[1]] ?: JsonArray())
            at("GET rooms/*/posts") -> ok(rooms().firstOrNull { it["roomId"].asString == p[1] }?.get("posts"))
            at("GET badges") -> ok(state["badges"])
            at("GET notification_center/*") -> ok(notifications(p[1], url.queryParameter("room_id"), url.queryParameter("filter")))
            at("GET rooms/*/forms") || at("GET rooms/*/streams") -> ok(page(section(p[1]).list(p[2]), url.queryParameter("offset"), url.queryParameter("limit")))
            at("PUT rooms/*/streams/subscription") -> ok(section(p[1]).apply { addProperty("subscribed", true) }.list("streams").firstOrNull())
            at("PUT rooms/*/streams/seen") -> status(204).also { state["badges"].objects().filter { it["roomId"].asString == p[1] && it["type"].asString == "STREAMS" }.forEach { it.addProperty("count", 0) } }
            at("GET rooms/*/classwork") -> ok(JsonArray().apply { section(p[1]).list("classwork").filter { it["tab"].asString == url.queryParameter("tab") }.forEach(::add) })
            at("GET rooms/*/info") || at("GET rooms/*/teachers") -> ok(section(p[1])[p[2]])
            at("POST oauth/token") -> signIn(json(request))
            at("GET users/*/session") -> if (signedIn && p[1] == user["id"].asString) ok(user) else status(401)
            at("GET schools") -> ok(state["schools"])
            at("POST devices") -> ok(JsonObject().apply { addProperty("id", 1); addProperty("token", UUID.randomUUID().toString()) })
            at("PUT devices/*/groups/*") -> status(204).also { subscribed().run { remove(JsonPrimitive(p[3])); add(p[3]) } }
            at("DELETE devices/*/groups/*") -> status(204).also { subscribed().remove(JsonPrimitive(p[3])) }
            at("GET groups/subscribed") -> ok(JsonArray().apply { state["groups"].objects().filter { it["id"] in subscribed() }.forEach(::add) })
            !signedIn && request.method != "GET" -> status(401)
            at("DELETE users/sign_out") -> status(204).also { tokens.remove(token) }
            at("PUT users") -> status(204).also { user.addProperty("email", email(request)) }
            at("PUT notification_preferences") -> status(204).also { setPreference(json(request).getAsJsonObject("notification_preference")) }
            at("PATCH users/*") -> status(204).also {
                user.addProperty("time_zone", json(request).getAsJsonObject("data").getAsJsonObject("attributes")["time_zone"].asString)
            }
            at("GET v2/s/*/calendar") -> ok(JsonObject().apply { add("dates", calendar(p[2], url.queryParameter("year").orEmpty(), url.queryParameter("filter"))) })
            at("GET brands/*") -> ok(state.getAsJsonObject("brands")[p[1]])
            at("GET feed/setup") -> ok(state["feed_setup"])
            at("GET sections/*/dining") -> ok(dining(p[1], url.queryParameter("daysToFetch"), url.queryParameter("daysBefore"), url.queryParameter("daysAfter")))
            at("GET home/*") -> ok(state.getAsJsonObject("home")[p[1]])
            at("GET documents/folders") -> ok(url.queryParameter("folder_id").let { id -> if (id == null) content(documents()) else find(documents(), id)?.let(::content) })
            at("GET documents/search") -> ok(search(url.queryParameter("folder_id")!!, url.queryParameter("query")!!))
            at("GET graphql") -> MockResponse().withWebSocketUpgrade(GraphqlSocket())
            at("GET cable") -> MockResponse().withWebSocketUpgrade(CableSocket())
            else -> status(404)
        }
    }

    private fun status(code: Int) = MockResponse().setResponseCode(code)
    private fun ok(body: JsonElement?) = body?.let { MockResponse().setBody(it.toString()) } ?: status(404)
    private fun json(request: RecordedRequest) = JsonParser.parseString(request.body.readUtf8()).asJsonObject
    private fun JsonElement.objects() = asJsonArray.map { it.asJsonObject }
    private fun JsonObject.list(key: String) = get(key)?.objects().orEmpty()

    private fun subscribed() = state.getAsJsonArray("subscribed")

    /** A room's section screens' data (forms, streams, classwork, info, teachers); empty for a room without. */
    private fun section(roomId: String) = state.getAsJsonObject("sections").getAsJsonObject(roomId) ?: JsonObject()

    private fun page(items: List<JsonObject>, offset: String?, limit: String?) = JsonArray().apply {
        items.drop(offset?.toInt() ?: 0).take(limit?.toInt() ?: items.size).forEach(::add)
    }

    private fun rooms() = state.getAsJsonObject("rooms").entrySet().flatMap { it.value.objects() }

    /** Unread only for the unread filter; one room's only when a room is given. */
    private fun notifications(kind: String, roomId: String?, filter: String?) = JsonArray().apply {
        state.getAsJsonObject("notifications").list(kind)
            .filter { (roomId == null || it["roomId"].asString == roomId) && (filter != "ACTIVITY_FILTER_UNREAD" || !it["read"].asBoolean) }
            .forEach(::add)
    }

    /** A calendar section's dates in the year asked for; of the filter's type only, when one is given. */
    private fun calendar(sectionId: String, year: String, filter: String?) = JsonArray().apply {
        state.getAsJsonObject("calendar").list(sectionId)
            .filter { it["date"].asString.startsWith(year) && (filter == null || it["type"].asString == filter) }.forEach(::add)
    }

    /**
     * A section's menus, each kept with a day relative to today: from daysBefore days ago (none given: today)
     * to daysAfter days ahead (none given: no end), at most daysToFetch of them; each is sent with its date.
     */
    private fun dining(sectionId: String, daysToFetch: String?, daysBefore: String?, daysAfter: String?): JsonObject? {
        val menus = state.getAsJsonObject("dining")[sectionId]?.objects() ?: return null
        val days = -(daysBefore?.toLong() ?: 0)..(daysAfter?.toLong() ?: Long.MAX_VALUE)
        return JsonObject().apply {
            add("menus", JsonArray().apply {
                menus.filter { it["day"].asLong in days }.take(daysToFetch?.toInt() ?: Int.MAX_VALUE).forEach {
                    add(it.deepCopy().apply { addProperty("date", LocalDate.now().plusDays(remove("day").asLong).toString()) })
                }
            })
        }
    }

    /**
     * Any non-empty code is accepted and no client is checked, whereas OAuth 2.0 has the server
     * verify that the authorization code was issued to the requesting client; each accepted call
     * adds a fresh token.
     */
    private fun signIn(body: JsonObject): MockResponse {
        if (body["grant_type"]?.asString != "authorization_code" || body["code"]?.asString.isNullOrEmpty()) return status(401)
        val token = UUID.randomUUID().toString().also { tokens += it }
        return ok(JsonObject().apply {
            addProperty("access_token", token)
            addProperty("token_type", "Bearer")
            add("user_id", user["id"])
        })
    }

    private fun email(request: RecordedRequest): String {
        val boundary = request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
        return MultipartReader(request.body, boundary).use { it.nextPart()!!.body.readUtf8() }
    }

    /** Replaces the preference of the same type and channel, or adds it. */
    private fun setPreference(preference: JsonObject) {
        val preferences = user.getAsJsonArray("notification_preferences")
        preferences.objects().firstOrNull { it["type"] == preference["type"] && it["channel"] == preference["channel"] }
            ?.let(preferences::remove)
        preferences.add(preference)
    }

    private fun documents() = state.getAsJsonObject("documents")

    private fun find(folder: JsonObject, id: String): JsonObject? =
        if (folder["id"]?.asString == id) folder else folder.list("folders").firstNotNullOfOrNull { find(it, id) }

    private fun content(folder: JsonObject, folders: List<JsonObject> = folder.list("folders"), documents: List<JsonObject> = folder.list("documents")) =
        JsonObject().apply {
            folder["id"]?.let { add("id", it) }
            addProperty("name", folder["name"]?.asString.orEmpty())
            add("folders", JsonArray().apply { folders.forEach { add(JsonObject().apply { add("id", it["id"]); add("name", it["name"]) }) } })
            add("documents", JsonArray().apply { documents.forEach(::add) })
        }

    /** Every folder and document under the folder (the root for an unknown id) whose name holds the query. */
    private fun search(folderId: String, query: String): JsonObject {
        val folders = mutableListOf<JsonObject>()
        val documents = mutableListOf<JsonObject>()
        fun walk(folder: JsonObject) {
            documents += folder.list("documents").filter { it["name"].asString.contains(query, ignoreCase = true) }
            folder.list("folders").forEach { if (it["name"].asString.contains(query, ignoreCase = true)) folders += it; walk(it) }
        }
        walk(find(documents(), folderId) ?: documents())
        return content(JsonObject(), folders, documents)
    }

    private fun live() = synchronized(this) { JsonObject().apply { add("badges", state["badges"]) } }

    /** graphql-ws: acknowledges on open, answers each subscription with the live data. */
    private inner class GraphqlSocket : WebSocketListener() {
        /**
         * This sends connection_ack as soon as the socket opens, while in the graphql-ws protocols
         * the server acknowledges only after the client's connection_init frame.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"type":"connection_ack"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonParser.parseString(text).asJsonObject
            // Both the older start and the newer subscribe frame get a single "data" frame holding
            // a snapshot of the badges. The graphql-transport-ws protocol, which uses subscribe,
            // names its result frame "next". A real subscription also keeps sending results as the
            // data changes and ends with a complete frame; this sends neither.
            if (frame["type"]?.asString in setOf("start", "subscribe")) webSocket.send(JsonObject().apply {
                addProperty("type", "data")
                add("id", frame["id"])
                add("payload", JsonObject().apply { add("data", live()) })
            }.toString())
        }
    }

    /** ActionCable: welcomes on open, confirms subscriptions, answers messages with the live data. */
    private inner class CableSocket : WebSocketListener() {
        /**
         * An ActionCable server also pings each connection every few seconds, but this one never
         * pings and sends nothing unless a frame arrives.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"type":"welcome"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonParser.parseString(text).asJsonObject
            val type = when (frame["command"]?.asString) {
                "subscribe" -> "confirm_subscription"
                "message" -> "query_complete"
                else -> return
            }
            webSocket.send(JsonObject().apply {
                add("identifier", frame["identifier"])
                addProperty("type", type)
                if (type == "query_complete") add("message", live())
            }.toString())
        }
    }

    companion object {
        /** Starts on a free local port and stores its addresses where the app's NetworkModule reads them. */
        @JvmStatic
        fun start(context: Context): StandInBackend {
            val data = StandInBackend::class.java.getResourceAsStream("/backend/data.json")!!.reader().use { JsonParser.parseReader(it) }
            val backend = StandInBackend(data.asJsonObject)
            backend.server.start(0)
            val http = backend.server.url("/").toString()
            val ws = http.replaceFirst("http", "ws")
            NetworkModule.provideEncryptedPreferences(DataModule(), context).edit()
                .putString("auth_url", http).putString("chat_url", http).putString("badges_url", http)
                .putString("ws_chat_url", ws + "cable").putString("ws_badges_url", ws + "cable")
                .putString("graphql_websockets_url", ws + "graphql").commit()
            return backend
        }
    }
}
