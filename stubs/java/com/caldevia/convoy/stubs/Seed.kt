// Stand-in setup for a run: starts the backend stand-in from the seed file and fills the Firebase
// stand-ins (Firestore catalogue, Realtime Database schedule and featured list, Remote Config
// server values pointing every backend, media and video host at that server) from the same file.
package com.caldevia.convoy.stubs

import com.caldevia.convoy.stubs.backend.BackendServer
import com.google.firebase.Timestamp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

object Seed {

    /** The seed file on the class path (stubs/data/backend.json in the tree). */
    fun seedText(): String =
        Seed::class.java.classLoader!!.getResourceAsStream("stubs/backend.json")!!.reader().use { it.readText() }

    /**
     * Starts the backend stand-in on a free port of 127.0.0.1 and seeds the Firebase stand-ins (the
     * app's Remote Config client starting anew, as on a new install, so it fetches this server); the
     * caller stops the returned server.
     */
    fun start(seed: String = seedText()): BackendServer {
        val server = BackendServer(seed.reader()).start(0)
        fill(server.url(), seed)
        return server
    }

    /** Seeds the Firebase stand-ins again, pointing them at the backend running at [url]. */
    fun fill(url: String, seed: String = seedText()) {
        val root = JsonParser.parseString(seed).asJsonObject

        val remote = mutableMapOf(
            "APIUrl" to url,
            "BackendUrl" to url,
            "HarborAPIUrl" to url,
            "VimeoUrl" to url + "videos/",
            "ConvoyPodcastCoverPath" to url + "images/",
            "ConvoyBannersPath" to url + "images/",
            "ConvoyEpisodesAudioPath" to url + "audio/",
            "LiveStreamingUrl" to url + "audio/live.mp3",
            "LiveStreamingUrlHD" to url + "audio/live-hd.mp3",
        )
        root.getAsJsonObject("remote_config")?.entrySet()?.forEach { remote[it.key] = it.value.asString }
        // resetClient and setServerValues exist only in this stub: Firebase's FirebaseRemoteConfig
        // has neither, and there the values come from fetching the Remote Config service and
        // activating them, not from a map set in the same process.
        FirebaseRemoteConfig.resetClient()
        FirebaseRemoteConfig.setServerValues(remote)

        val firestore = FirebaseFirestore.getInstance()
        val updated = Timestamp.now()
        root.getAsJsonArray("podcasts").forEachIndexed { index, element ->
            val p = element.asJsonObject
            val uuid = p.str("podcast_uuid")!!
            val episodes = p.getAsJsonArray("episodes")
            firestore.collection("podcasts").document(uuid).set(
                mapOf(
                    "podcastId" to p.str("id"),
                    "title" to p.str("title"),
                    "description" to p.str("description"),
                    "category" to p.str("category"),
                    "order" to index.toLong(),
                    "createdAt" to timestamp(episodes.first().asJsonObject.str("created_at")),
                    "updatedAt" to updated,
                    "urlCover" to url + "images/" + p.str("cover"),
                    "coverFilename" to p.str("cover"),
                    "isActive" to true,
                    "isTest" to false,
                    "promotedBanner" to p.str("banner"),
                    "promotedLink" to p.str("banner_link"),
                )
            )
            episodes.forEach { e ->
                val ep = e.asJsonObject
                firestore.collection("podcasts/$uuid/episodes").document(ep.str("episode_uuid")!!).set(
                    mapOf(
                        "episodeId" to ep.str("id")!!.toLong(),
                        "title" to ep.str("title"),
                        "description" to ep.str("description"),
                        "audioFilename" to ep.str("audio"),
                        "audioUrl" to url + "audio/" + ep.str("audio"),
                        "createdAt" to timestamp(ep.str("created_at")),
                        "updatedAt" to updated,
                        "duration" to ep.get("duration").asLong,
                        "season" to ep.str("season"),
                        "seasonId" to ep.get("season_id").asLong,
                        "seasonUUID" to ep.str("season_uuid"),
                        "videoUrl" to (ep.str("video_id") ?: ""),
                        "subscription" to ep.get("subscription").asBoolean,
                        "isActive" to true,
                        "isTest" to false,
                    )
                )
            }
        }
        root.getAsJsonArray("banners").forEachIndexed { index, element ->
            val b = element.asJsonObject
            firestore.collection("banners").document(b.str("id")!!).set(
                mapOf(
                    "url" to b.str("url"),
                    "urlImage" to url + "images/" + b.str("image"),
                    "bannerFilename" to b.str("image"),
                    "order" to index.toLong(),
                    "createdAt" to updated,
                    "updatedAt" to updated,
                    "isActive" to true,
                    "isTest" to false,
                )
            )
        }

        val database = FirebaseDatabase.getInstance().reference
        database.child("liveSchedule").setValue(toValue(root.getAsJsonObject("live_schedule")))
        database.child("featured/-NitqAcAFAdxeFa4MmEm/podcasts")
            .setValue(root.getAsJsonArray("featured").map { it.asString })
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun timestamp(iso: String?): Timestamp =
        Timestamp(Instant.parse(iso ?: "2024-01-01T00:00:00Z").epochSecond, 0)

    private fun toValue(json: JsonObject): Map<String, Any?> = json.entrySet().associate { (key, value) ->
        key to when {
            value.isJsonObject -> toValue(value.asJsonObject)
            value.isJsonPrimitive && value.asJsonPrimitive.isBoolean -> value.asBoolean
            else -> value.asString
        }
    }
}
