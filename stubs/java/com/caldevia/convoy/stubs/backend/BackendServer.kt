// Stand-in for the app's backend REST server (v1/v2 API, the vimeo video calls, the media files
// they link to and the two live streams): a small HTTP server on 127.0.0.1 holding its own users,
// subscriptions, favourites, podcasts, episodes, banners and videos, loaded from a JSON seed
// (stubs/data/backend.json). Every answer is computed from that data; nothing outside 127.0.0.1 is
// reached.
package com.caldevia.convoy.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.Reader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class BackendServer(seed: Reader) {

    private class Identity(val provider: String, val key: String)

    private class Subscription(val status: String, val store: String, val expires: Instant?)

    private class User(
        val uuid: String,
        var name: String?,
        var email: String?,
        val identities: MutableList<Identity>,
        val tokens: MutableSet<String>,
        var subscription: Subscription,
        val favorites: MutableSet<Int>,
        var deleted: Boolean
    )

    private class Episode(val json: JsonObject, val audio: String, val subscription: Boolean)

    private class Podcast(val json: JsonObject, val author: String, val cover: String, val banner: String, val episodes: List<Episode>)

    private class Video(val id: String, val name: String, val audio: String, val duration: Int)

    private class IssuedLink(val videoId: String, val expires: Instant)

    private val lock = Any()
    private val users = mutableListOf<User>()
    private val guestTokens = mutableSetOf<String>()
    private val podcasts = mutableListOf<Podcast>()
    private val banners = mutableListOf<JsonObject>()
    private val videos = mutableMapOf<String, Video>()
    private val issuedLinks = mutableMapOf<String, IssuedLink>()
    private val audioSeconds = mutableMapOf<String, Int>()
    private val linkTtlSeconds: Long

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        val root = JsonParser.parseReader(seed).asJsonObject
        linkTtlSeconds = root.get("link_ttl_seconds")?.asLong ?: 3600
        root.getAsJsonArray("guest_tokens")?.forEach { guestTokens.add(it.asString) }
        root.getAsJsonArray("users")?.forEach { e ->
            val u = e.asJsonObject
            val sub = u.getAsJsonObject("subscription")
            users.add(
                User(
                    uuid = u.str("uuid") ?: UUID.randomUUID().toString(),
                    name = u.str("name"),
                    email = u.str("email"),
                    identities = u.getAsJsonArray("identities")?.map {
                        Identity(it.asJsonObject.str("provider")!!, it.asJsonObject.str("key")!!)
                    }?.toMutableList() ?: mutableListOf(),
                    tokens = u.getAsJsonArray("api_tokens")?.map { it.asString }?.toMutableSet() ?: mutableSetOf(),
                    subscription = if (sub == null) NO_SUBSCRIPTION else Subscription(
                        sub.str("status") ?: "none",
                        sub.str("store") ?: "none",
                        sub.str("expires")?.let { parseInstant(it) }
                    ),
                    favorites = u.getAsJsonArray("favorites")?.map { it.asInt }?.toMutableSet() ?: mutableSetOf(),
                    deleted = u.get("deleted")?.asBoolean ?: false
                )
            )
        }
        root.getAsJsonArray("podcasts")?.forEach { e ->
            val p = e.asJsonObject
            val episodes = p.getAsJsonArray("episodes")?.map {
                val ep = it.asJsonObject
                val audio = ep.str("audio")!!
                audioSeconds[audio] = ep.get("duration").asInt
                Episode(ep, audio, ep.get("subscription")?.asBoolean ?: false)
            } ?: emptyList()
            podcasts.add(Podcast(p, p.str("author")!!, p.str("cover") ?: "", p.str("banner") ?: "", episodes))
        }
        root.getAsJsonArray("banners")?.forEach { banners.add(it.asJsonObject) }
        root.getAsJsonArray("videos")?.forEach { e ->
            val v = e.asJsonObject
            val video = Video(v.str("id")!!, v.str("name") ?: "", v.str("audio")!!, v.get("duration").asInt)
            videos[video.id] = video
            audioSeconds[video.audio] = video.duration
        }
        root.getAsJsonArray("live_streams")?.forEach { e ->
            audioSeconds[e.asJsonObject.str("audio")!!] = e.asJsonObject.get("duration").asInt
        }
    }

    /**
     * Listens on 127.0.0.1:[port]; 0 takes a free port (see [url]).
     */
    fun start(port: Int = 0): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, message(e.toString()))
            } finally {
                exchange.close()
            }
        }
        val pool = Executors.newFixedThreadPool(4)
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /**
     * The root URL ending in '/', e.g. "http://127.0.0.1:41234/"; the API paths are v1/..., v2/....
     */
    fun url(): String = "http://127.0.0.1:${server!!.address.port}/"

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        val parts = path.trim('/').split('/')
        when {
            method == "POST" && path == "/v1/signin" -> signIn(ex)
            method == "POST" && path == "/v1/subscription" -> subscribe(ex)
            (method == "HEAD" || method == "GET") && path == "/v1/user/subscription_status" -> subscriptionStatus(ex)
            method == "POST" && path == "/v1/favorites" -> favorites(ex)
            method == "GET" && path == "/v2/podcasts" -> podcastList(ex)
            method == "GET" && parts.size == 3 && parts[0] == "v2" && parts[1] == "podcasts" -> podcastDetail(ex, parts[2])
            method == "GET" && (path == "/v1/published_banners" || path == "/v2/published_banners") -> bannerList(ex)
            method == "DELETE" && path == "/v2/user" -> deleteUser(ex)
            method == "GET" && parts.size == 2 && parts[0] == "videos" -> vimeoVideo(ex, parts[1])
            method == "GET" && parts.size == 3 && parts[0] == "video" -> hlsPlaylist(ex, parts[1], parts[2])
            method == "GET" && parts.size == 2 && parts[0] == "audio" -> audio(ex, parts[1])
            method == "GET" && parts.size == 2 && parts[0] == "images" -> image(ex, parts[1])
            else -> send(ex, 404, message("no route for $method $path"))
        }
    }

    // ---- v1 ----

    /**
     * The credential names the account: firebase -> idToken (its user_id/sub claim when it is a
     * JWT), google -> authorization_code, facebook -> access_token, twitter -> oauth_token. A new
     * credential registers a new user; the credential of a deleted account gets 403.
     */
    private fun signIn(ex: HttpExchange) {
        val body = readJson(ex)?.asJsonObject ?: return send(ex, 400, signInFailure("malformed body"))
        val provider = body.str("provider")
        val key: String?
        var claims: JsonObject? = null
        when (provider) {
            "firebase" -> {
                val idToken = body.str("idToken")
                claims = idToken?.let { jwtClaims(it) }
                key = claims?.let { it.str("user_id") ?: it.str("sub") } ?: idToken
            }
            "google" -> key = body.str("authorization_code")
            "facebook" -> key = body.str("access_token")
            "twitter" -> key = body.str("oauth_token")
            else -> return send(ex, 400, signInFailure("unknown provider $provider"))
        }
        if (key.isNullOrBlank()) return send(ex, 400, signInFailure("missing credential for $provider"))
        synchronized(lock) {
            var user = users.firstOrNull { u -> u.identities.any { it.provider == provider && it.key == key } }
            if (user != null && user.deleted) return send(ex, 403, signInFailure("unregistered user"))
            if (user == null) {
                user = User(
                    UUID.randomUUID().toString(), claims?.str("name"), claims?.str("email"),
                    mutableListOf(Identity(provider, key)), mutableSetOf(), NO_SUBSCRIPTION, mutableSetOf(), false
                )
                users.add(user)
            }
            val token = UUID.randomUUID().toString()
            user.tokens.add(token)
            val answer = JsonObject()
            answer.addProperty("auth_status", "successful")
            answer.addProperty("user_api_token", token)
            userHeaders(ex, user)
            send(ex, 200, answer)
        }
    }

    /**
     * A RevenueCat purchase ({"subscription_type_request": "revenuecat", "purchaser_info": {...}})
     * with an active entitlement becomes the user's subscription until its expiration_date.
     */
    private fun subscribe(ex: HttpExchange) {
        synchronized(lock) {
            val user = userFor(ex) ?: return send(ex, 401, message("unknown or missing token"))
            val body = readJson(ex)?.asJsonObject ?: return send(ex, 400, message("malformed body"))
            val type = body.str("subscription_type_request")
            if (type != "revenuecat") return send(ex, 200, subscribeResult("rejected", "unsupported subscription_type_request $type"))
            val info = body.getAsJsonObject("purchaser_info") ?: return send(ex, 400, message("purchaser_info missing"))
            if (info.get("is_active")?.asBoolean != true) return send(ex, 200, subscribeResult("rejected", "entitlement is not active"))
            val expiration = info.str("expiration_date")
            val expires = if (expiration.isNullOrEmpty()) null else parseInstant(expiration)
                ?: return send(ex, 400, message("bad expiration_date $expiration"))
            // RevenueCat's PeriodType ordinals: NORMAL 0, INTRO 1, TRIAL 2.
            val status = if (info.get("period_type")?.asInt == 2) "trial" else "active"
            user.subscription = Subscription(status, "revenuecat", expires)
            send(ex, 200, subscribeResult("accepted", null))
        }
    }

    private fun subscriptionStatus(ex: HttpExchange) {
        synchronized(lock) {
            val user = userFor(ex) ?: return send(ex, 401, message("unknown or missing token"))
            userHeaders(ex, user)
            send(ex, 200, null)
        }
    }

    /**
     * The body is the user's whole favourites list: [{"podcast_id": 12}, ...].
     */
    private fun favorites(ex: HttpExchange) {
        synchronized(lock) {
            val user = userFor(ex) ?: return send(ex, 401, message("unknown or missing token"))
            val list = readJson(ex)
            if (list == null || !list.isJsonArray) return send(ex, 400, message("expected a JSON array"))
            val ids = list.asJsonArray.map { it.asJsonObject.get("podcast_id").asInt }
            ids.firstOrNull { id -> podcasts.none { it.json.str("id") == id.toString() } }?.let {
                return send(ex, 422, message("unknown podcast $it"))
            }
            user.favorites.clear()
            user.favorites.addAll(ids)
            val answer = JsonObject()
            answer.addProperty("favorites_request_result", "accepted")
            send(ex, 200, answer)
        }
    }

    // ---- v2 ----

    private fun podcastList(ex: HttpExchange) {
        synchronized(lock) {
            val viewer = viewer(ex) ?: return send(ex, 401, message("unknown or missing token"))
            val author = query(ex)["author"]
            val list = JsonArray()
            podcasts.filter { author == null || it.author == author }.forEach { list.add(podcastJson(it, viewer.user)) }
            val answer = JsonObject()
            answer.add("podcasts", list)
            viewer.user?.let { userHeaders(ex, it) }
            send(ex, 200, answer)
        }
    }

    /**
     * Subscription-only episodes carry an empty audio_url unless the viewer's subscription is
     * valid; the app reads a URL not ending in ".mp3" as locked.
     */
    private fun podcastDetail(ex: HttpExchange, id: String) {
        synchronized(lock) {
            val viewer = viewer(ex) ?: return send(ex, 401, message("unknown or missing token"))
            val podcast = podcasts.firstOrNull { it.json.str("id") == id } ?: return send(ex, 404, message("no podcast $id"))
            val unlocked = viewer.user?.let { hasValidSubscription(it) } ?: false
            val detail = podcastJson(podcast, viewer.user)
            val episodes = JsonArray()
            podcast.episodes.forEach { ep ->
                val e = JsonObject()
                for (k in listOf("id", "title", "description", "created_at", "duration", "season", "episode_uuid", "season_uuid", "season_id")) {
                    ep.json.get(k)?.let { e.add(k, it) }
                }
                e.addProperty("audio_url", if (!ep.subscription || unlocked) url() + "audio/" + ep.audio else "")
                e.addProperty("subscription", ep.subscription)
                e.addProperty("video_url", ep.json.str("video_id")?.let { url() + "videos/" + it })
                episodes.add(e)
            }
            detail.add("episodes", episodes)
            val answer = JsonObject()
            answer.add("podcast", detail)
            viewer.user?.let { userHeaders(ex, it) }
            send(ex, 200, answer)
        }
    }

    private fun bannerList(ex: HttpExchange) {
        synchronized(lock) {
            viewer(ex) ?: return send(ex, 401, message("unknown or missing token"))
            val author = query(ex)["author"]
            val list = JsonArray()
            banners.filter { author == null || it.str("author") == author }.forEach { b ->
                val o = JsonObject()
                o.addProperty("id", b.str("id"))
                o.addProperty("url", b.str("url"))
                o.addProperty("url_image", url() + "images/" + b.str("image"))
                val videoId = b.str("video_id")
                o.addProperty("isVideo", videoId != null)
                if (videoId != null) o.addProperty("videoId", videoId)
                list.add(o)
            }
            val answer = JsonObject()
            answer.add("banners", list)
            send(ex, 200, answer)
        }
    }

    /**
     * The account is closed: its tokens stop working and its credentials get 403 at sign-in.
     */
    private fun deleteUser(ex: HttpExchange) {
        synchronized(lock) {
            val user = userFor(ex) ?: return send(ex, 401, message("unknown or missing token"))
            user.deleted = true
            user.tokens.clear()
            user.favorites.clear()
            user.subscription = NO_SUBSCRIPTION
            send(ex, 204, null)
        }
    }

    // ---- vimeo-like video, media ----

    /**
     * GET videos/{id}: "files" (quality "hls" first) and "play.hls" hold a fresh link to this
     * server's HLS playlist, valid for link_ttl_seconds.
     */
    private fun vimeoVideo(ex: HttpExchange, id: String) {
        // Unlike Vimeo's API, which answers only requests that carry an access token, this call
        // reads no Authorization header, so any caller gets the video.
        synchronized(lock) {
            val video = videos[id] ?: return send(ex, 404, message("no video $id"))
            val now = Instant.now()
            issuedLinks.entries.removeIf { it.value.expires.isBefore(now) }
            val expires = now.plusSeconds(linkTtlSeconds)
            val linkId = UUID.randomUUID().toString()
            issuedLinks[linkId] = IssuedLink(id, expires)
            val hlsLink = url() + "video/" + id + "/" + linkId + ".m3u8"
            val files = JsonArray()
            files.add(JsonObject().apply { addProperty("quality", "hls"); addProperty("link", hlsLink) })
            // Vimeo's "sd" entry links a video file; here it links the same silent MP3 that the
            // episodes and live streams use.
            files.add(JsonObject().apply { addProperty("quality", "sd"); addProperty("link", url() + "audio/" + video.audio) })
            val hls = JsonObject()
            hls.addProperty("link", hlsLink)
            hls.addProperty("link_expiration_time", LINK_TIME.format(expires.atOffset(ZoneOffset.UTC)))
            val answer = JsonObject()
            answer.addProperty("uri", "/videos/$id")
            answer.addProperty("name", video.name)
            answer.addProperty("duration", video.duration)
            answer.add("files", files)
            answer.add("play", JsonObject().apply { add("hls", hls) })
            send(ex, 200, answer)
        }
    }

    private fun hlsPlaylist(ex: HttpExchange, videoId: String, file: String) {
        val video: Video
        synchronized(lock) {
            val link = issuedLinks[file.removeSuffix(".m3u8")]
            if (link == null || link.videoId != videoId) return send(ex, 404, message("unknown link"))
            if (link.expires.isBefore(Instant.now())) return send(ex, 410, message("link expired"))
            video = videos[videoId]!!
        }
        // Vimeo's HLS link gives a master playlist of video renditions split into segments; this
        // playlist has a single entry, the whole silent MP3, lasting the video's duration.
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${video.duration}\n" +
            "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:${video.duration}.0,\n${url()}audio/${video.audio}\n#EXT-X-ENDLIST\n"
        sendBytes(ex, 200, "application/vnd.apple.mpegurl", playlist.toByteArray())
    }

    /**
     * audio/{file}: as many seconds of silent MPEG-1 Layer III audio as the episode, video or live
     * stream that names the file lasts.
     */
    private fun audio(ex: HttpExchange, file: String) {
        val seconds = synchronized(lock) { audioSeconds[file] } ?: return send(ex, 404, message("no audio $file"))
        sendBytes(ex, 200, "audio/mpeg", silentMp3(seconds))
    }

    /**
     * images/{name}.png: a 64x64 image in a colour taken from the name.
     */
    private fun image(ex: HttpExchange, file: String) {
        if (!file.endsWith(".png")) return send(ex, 404, message("no image $file"))
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = file.hashCode() and 0xFFFFFF
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        sendBytes(ex, 200, "image/png", out.toByteArray())
    }

    // ---- helpers ----

    private class Viewer(val user: User?)

    /** The user holding the Authorization token, a guest for a guest token, else null. */
    private fun viewer(ex: HttpExchange): Viewer? {
        val token = ex.requestHeaders.getFirst("Authorization") ?: return null
        userFor(ex)?.let { return Viewer(it) }
        return if (token in guestTokens) Viewer(null) else null
    }

    private fun userFor(ex: HttpExchange): User? {
        val token = ex.requestHeaders.getFirst("Authorization") ?: return null
        return users.firstOrNull { !it.deleted && token in it.tokens }
    }

    private fun hasValidSubscription(user: User): Boolean {
        val s = user.subscription
        return s.status != "none" && (s.expires == null || s.expires.isAfter(Instant.now()))
    }

    /**
     * The headers SubscriptionChecker reads: status "active"/"trial"/"none" and the store
     * ("revenuecat", or "trial" for a backend trial, "none" without a subscription).
     */
    private fun userHeaders(ex: HttpExchange, user: User) {
        val valid = hasValidSubscription(user)
        ex.responseHeaders.add("X-Convoy-User-UUID", user.uuid)
        ex.responseHeaders.add("X-Convoy-Subscription", if (valid) user.subscription.status else "none")
        ex.responseHeaders.add("X-Convoy-Subscription-Type", if (valid) user.subscription.store else "none")
    }

    private fun podcastJson(p: Podcast, user: User?): JsonObject {
        val o = JsonObject()
        for (k in listOf("id", "title", "description", "category")) o.add(k, p.json.get(k))
        o.addProperty("url_cover", url() + "images/" + p.cover)
        o.addProperty("favorite", user?.favorites?.contains(p.json.str("id")!!.toInt()) ?: false)
        o.add("author", JsonObject().apply { addProperty("name", p.author) })
        o.addProperty("podcast_uuid", p.json.str("podcast_uuid") ?: "")
        o.addProperty("url_banner", if (p.banner.isEmpty()) "" else url() + "images/" + p.banner)
        o.addProperty("banner_link", p.json.str("banner_link") ?: "")
        return o
    }

    private fun readJson(ex: HttpExchange): JsonElement? = try {
        JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8))
    } catch (e: Exception) {
        null
    }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun send(ex: HttpExchange, code: Int, body: JsonObject?) {
        if (body == null || ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(code, -1)
            return
        }
        sendBytes(ex, code, "application/json; charset=utf-8", body.toString().toByteArray())
    }

    private fun sendBytes(ex: HttpExchange, code: Int, contentType: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", contentType)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun signInFailure(error: String) = JsonObject().apply {
        addProperty("auth_status", "failed")
        addProperty("Error", error)
    }

    private fun subscribeResult(result: String, error: String?) = JsonObject().apply {
        addProperty("subscription_request_result", result)
        if (error != null) addProperty("subscription_error", error)
    }

    companion object {
        private val NO_SUBSCRIPTION = Subscription("none", "none", null)

        // The app parses this with the pattern yyyy-MM-dd'T'hh:mm:ss'+00:00'.
        private val LINK_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'")

        private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

        private fun parseInstant(text: String): Instant? = try {
            Instant.parse(text)
        } catch (e: Exception) {
            try {
                OffsetDateTime.parse(text).toInstant()
            } catch (e: Exception) {
                null
            }
        }

        /** The claims of a JWT (header.payload.signature), or null for any other token. */
        private fun jwtClaims(token: String): JsonObject? = try {
            val parts = token.split('.')
            if (parts.size != 3) null
            else JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')))).asJsonObject
        } catch (e: Exception) {
            null
        }

        /**
         * MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: 144-byte frames of 1152 samples (36 ms). A
         * frame whose side information is all zero decodes to silence.
         */
        private fun silentMp3(seconds: Int): ByteArray {
            val frames = (seconds * 32000 + 1151) / 1152
            val out = ByteArray(frames * 144)
            for (i in 0 until frames) {
                out[i * 144] = 0xFF.toByte()
                out[i * 144 + 1] = 0xFB.toByte()
                out[i * 144 + 2] = 0x18
                out[i * 144 + 3] = 0xC0.toByte()
            }
            return out
        }

        /**
         * Arguments: [seed file (default stubs/data/backend.json)] [port (default 0 = free)].
         * Prints the root URL and serves until the process ends.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val seed = File(args.getOrElse(0) { "stubs/data/backend.json" })
            val server = seed.reader().use { BackendServer(it) }.start(args.getOrNull(1)?.toInt() ?: 0)
            println("backend stand-in: " + server.url())
        }
    }
}
