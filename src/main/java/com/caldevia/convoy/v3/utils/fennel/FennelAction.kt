/*
 * The typed form of a Fennel action, serialized with Gson. A registered adapter turns each
 * JSONObject into a Gson tree, so metadata is written as nested JSON instead of the internal
 * fields of the JSONObject.
 */
package com.caldevia.convoy.v3.utils.fennel

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import java.util.UUID
import org.json.JSONObject

data class FennelAction(
    val actorType: String = "user",
    val actorId: String,
    val targetType: String,
    val targetId: String,
    val actionType: String,
    val requestId: String = UUID.randomUUID().toString(),
    val timestamp: Long = System.currentTimeMillis(),
    val metadata: JSONObject
) {
    /**
     * Builds a new Gson on each call; requestId and the millisecond timestamp are fixed when the
     * object is constructed, not when it is serialized.
     */
    fun toJSONObject(): String{
        return GsonBuilder()
            .registerTypeAdapter(JSONObject::class.java, JsonSerializer<JSONObject> { src, _, _ ->
                Gson().fromJson(src.toString(), JsonElement::class.java)
            })
            .create()
            .toJson(this)
    }
}
