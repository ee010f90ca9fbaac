/*
 * Captures the nullable list of nullable Episode type so that Gson can deserialize it despite type
 * erasure.
 */
package com.caldevia.convoy.common.media

import com.caldevia.convoy.common.data.database.model.Episode
import com.google.gson.reflect.TypeToken

class EpisodeListTypeToken : TypeToken<List<Episode?>?>()
