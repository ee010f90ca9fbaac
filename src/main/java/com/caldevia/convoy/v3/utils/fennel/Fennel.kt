/*
 * Sends user actions and suggestion requests to the Fennel service over Retrofit, with all shared
 * state held in the companion. initialize must run first: it opens FennelPreferences, stores the
 * user UUID, and takes the actions endpoint URL and IP-lookup token from Firebase Remote Config or
 * from fixed defaults. Only after that does it flush queued actions and build user properties,
 * either from the IP location response or, when that response has no usable body, from the device
 * locale. sendAction attaches the stored user properties to each action, posts it on the IO
 * dispatcher and appends it to the pending queue in preferences if it fails. sendPendingActions
 * resends that queue and clears it only on success.
 */
package com.caldevia.convoy.v3.utils.fennel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import com.caldevia.convoy.R
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.ErrorResponse
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val FENNEL_TAG = "[FENNEL]"
private const val EVENT_PROPERTIES = "event_properties"
private const val USER_PROPERTIES_TAG = "user_properties"
private const val USER_PROPERTIES_CARRIER = "carrier"
private const val USER_PROPERTIES_CITY =  "city"
private const val USER_PROPERTIES_COUNTRY =  "country"
private const val USER_PROPERTIES_DEVICE_FAMILY =  "device_family"
private const val USER_PROPERTIES_DEVICE_TYPE =  "device_type"
private const val USER_PROPERTIES_LANGUAGE =  "language"
private const val USER_PROPERTIES_LIBRARY =  "library"
private const val USER_PROPERTIES_OS =  "os"
private const val USER_PROPERTIES_PLATFORM =  "platform"
private const val USER_PROPERTIES_REGION =  "region"
private const val USER_PROPERTIES_START_VERSION =  "start_version"
private const val USER_PROPERTIES_TIME_ZONE =  "timezone"
private const val USER_PROPERTIES_VERSION =  "version"

private const val FENNEL_DEFAULT_URL = "http://fennel-api.example/data/v1/"
private const val IP_INFO_TOKEN_DEFAULT = "YOUR_IPINFO_TOKEN"


@SuppressLint("StaticFieldLeak")
class Fennel {

    /**
     * Receives suggestion results; both methods are called from the IO coroutine that made the
     * request, so UI work must first switch to the main thread.
     */
    interface FennelSuggestionsCallback {
        fun onSuccess(suggestions: List<String>)

        fun onFail()
    }

    companion object {
        /**
         * Set true by each Remote Config callback and by getUserLocation when cached properties
         * exist; once it is true, initialize returns without doing anything.
         */
        var isInitialized: Boolean = false
        /**
         * Assigned only inside the Remote Config callbacks, so reading it before the fetch
         * completes throws UninitializedPropertyAccessException.
         */
        lateinit var IP_INFO_TOKEN: String
        /**
         * Given a default synchronously in initialize, so sendAction can build a Retrofit client
         * before Remote Config answers; the callbacks may then replace it.
         */
        lateinit var ACTIONS_ENDPOINT_URL: String
        /**
         * Set once in initialize; sendAction checks whether it is initialized, while
         * getSuggestions reads it directly.
         */
        lateinit var USER_UUID: String

        fun initialize(
            context: Activity,
            userUUID: String
        ) {
            if (!isInitialized) {
                // The application context is passed so that the preferences object does not keep
                // the Activity alive.
                FennelPreferences.init(context.applicationContext)
                USER_UUID = userUUID

                /**
                 * START WITH THE DEFAULT ENDPOINT URL
                 * REMOTE CONFIG IS FETCHED AT MOST EVERY 12 HOURS
                 */
                ACTIONS_ENDPOINT_URL =
                    "https://fennel-actions.example/data/v1/"
                // Get Remote Config instance.
                val remoteConfig = Firebase.remoteConfig

                // 3600 × 12 = 43200 seconds; values fetched within that window are served from
                // cache without a network fetch.
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds =
                        3600 * 12 // 12 hours
                }
                remoteConfig.setConfigSettingsAsync(configSettings)
                // Values from this XML resource answer getString whenever the fetched config lacks
                // a key.
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                // The complete listener is tied to the Activity, so it is removed if the Activity
                // stops before the fetch ends.
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(context) { task ->
                        if (task.isSuccessful) {
                            // getString returns the fetched value, else the XML default, else an
                            // empty string when neither has the key.
                            ACTIONS_ENDPOINT_URL = remoteConfig.getString("ActionsEndpointURL")
                            IP_INFO_TOKEN = remoteConfig.getString("IpInfoToken")
                            Log.v("[FENNEL]", "initialized with URL: $ACTIONS_ENDPOINT_URL")
                            Log.v("[FENNEL]", "ip info initialized")
                            isInitialized = true
                            // Runs after the URL is settled, so queued actions go to the resolved
                            // endpoint and not to the initial default.
                            sendPendingActions()
                        } else {
                            ACTIONS_ENDPOINT_URL =
                                "https://fennel-actions.example/data/v1/"
                            IP_INFO_TOKEN =
                                "YOUR_IPINFO_TOKEN"
                            Log.v("[FENNEL]", "initialized with DEFAULT URL: $ACTIONS_ENDPOINT_URL")
                            Log.v("[FENNEL]", "ip info DEFAULT")
                            isInitialized = true
                            sendPendingActions()
                        }
                        /**
                         * GET USER LOCATION
                         */
                        getUserLocation(context)
                    }
                    .addOnFailureListener { error ->
                        ACTIONS_ENDPOINT_URL =
                            "https://fennel-actions.example/data/v1/"
                        IP_INFO_TOKEN = "YOUR_IPINFO_TOKEN"
                        Log.w(
                            "[FENNEL]",
                            "There is a error in Firebase Remote Config ${error.message}"
                        )
                        Log.v("[FENNEL]", "initialized with DEFAULT URL: $ACTIONS_ENDPOINT_URL")
                        Log.v("[FENNEL]", "ip info DEFAULT")
                        // The failure listener repeats the unsuccessful branch: defaults are kept,
                        // the flag is set, the queue is flushed and the location is fetched.
                        isInitialized = true
                        sendPendingActions()
                        getUserLocation(context)
                    }

            }
        }

        /**
         * An IP lookup runs only when no properties are stored or the rewrite flag is set; the
         * flag defaults to true, so a fresh preferences file always triggers a lookup.
         */
        private fun getUserLocation(context: Activity) {
            var userProperties: String? = FennelPreferences.getUserProperties()
            var needToRewriteProperties: Boolean = FennelPreferences.getNeedToRewriteProperties()
            if (userProperties.isNullOrEmpty() || needToRewriteProperties) {
                /**
                 * IF WE DO NOT HAVE USER LOCATION IN OUR PREFERENCES (OR IT MUST BE REWRITTEN)
                 * THEN CALL IP INFO AND GET INFO ABOUT USER LOCATION
                 */
                // Set up Retrofit
                val locationApiService =
                    getRetrofit("https://ipinfo.io/")
                // Retrofit proxy for the location endpoint; the actual request happens inside the
                // coroutine below.
                val call = locationApiService.create(ApiServiceLocation::class.java)

                // Runs in a new, unparented IO scope, so the lookup continues after the Activity
                // that started it is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                    // Make the API call
                    val response = call.getLocation(IP_INFO_TOKEN)

                    // Any result other than an exception stores properties and clears the rewrite
                    // flag, so the next initialize reads them from preferences instead of calling
                    // the service.
                    if (response.isSuccessful) {
                        val location = response.body()
                        if (location != null) {
                            val userPropertiesJSON =
                                getUserPropertiesByIP(location)
                            FennelPreferences.setUserProperties(userPropertiesJSON.toString())
                            FennelPreferences.setNeedToRewriteProperties(false)
                            Log.v("[FENNEL]", "user location is from api call: $userPropertiesJSON")
                        } else {
                            // A successful response with an empty body falls back to locale-based
                            // properties, the same as an HTTP error response.
                            val userPropertiesJSON =
                                getUserPropertiesJsonByDefault(context)
                            FennelPreferences.setUserProperties(userPropertiesJSON.toString())
                            FennelPreferences.setNeedToRewriteProperties(false)
                            Log.v("[FENNEL]", "user location is default: $userPropertiesJSON")
                        }
                    } else {
                        val userPropertiesJSON =
                            getUserPropertiesJsonByDefault(context)
                        FennelPreferences.setUserProperties(userPropertiesJSON.toString())
                        FennelPreferences.setNeedToRewriteProperties(false)
                        Log.v("[FENNEL]", "user location is default: $userPropertiesJSON")

                    }
                    } catch (e: Exception) {
                        // After an exception, nothing is written and the rewrite flag keeps its
                        // value, so the next initialize attempts the lookup again.
                        Log.w("[FENNEL]", "location lookup failed ${e.message}")
                    }
                }
            } else {
                Log.v("[FENNEL]", "user location is from preferences: $userProperties")
                isInitialized = true
            }
        }

        /**
         * Writes the same two keys that FennelPreferences reads, using apply, so the disk write
         * happens asynchronously after this returns.
         */
        private fun writeUserPropertiesToPrefs(
            sharedPref: SharedPreferences,
            userPropertiesJSON: JSONObject,
            needToRewriteUserProperties: Boolean
        ) {
            with(sharedPref.edit()) {
                putString("user_properties", userPropertiesJSON.toString())
                putBoolean(
                    "need_to_rewrite_user_properties",
                    needToRewriteUserProperties
                )
                apply()
            }

            isInitialized = true
        }

        /**
         * Each call builds a new OkHttp client with BODY-level logging, so full request and
         * response bodies, including the location token in the query, reach the log.
         */
        private fun getRetrofit(baseURL: String): Retrofit {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY

            val client =
                OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build()

            // Set up Retrofit
            return Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        @SuppressLint("HardwareIds")
        internal fun getUserPropertiesByIP(userLocation: UserLocation): JSONObject {

            val json = JSONObject()
            try {
                json.put("platform", "Android")
                json.put("device_type", Build.DEVICE)
                json.put("device_family", "${Build.MANUFACTURER} - ${Build.MODEL}")
                json.put("country", userLocation.country)
                json.put("city", userLocation.city)
                json.put("region", userLocation.region)
                json.put("timezone", userLocation.timeZone)
                json.put("start_version", "3.1.2")
                json.put("version", "3.1.2")
                json.put("carrier", userLocation.org)
                // os.version is the JVM system property and may be null, which JSONObject.put
                // treats as removing the key.
                json.put("os", System.getProperty("os.version"))
                // displayLanguage is the language name as written in the default locale, for
                // example "English" for en_US.
                json.put("language", Locale.getDefault().displayLanguage)
                json.put("library", "fennel/1.0.0")
            } catch (e: JSONException) {
                // never happen
            }
            return json
        }

        @SuppressLint("HardwareIds")
        internal fun getUserPropertiesJsonByDefault(context: Activity): JSONObject {
            // Uses the first locale of the Activity's configuration; its country may be empty when
            // the locale has no region, for example plain "en".
            val locale: Locale =
                context.resources.configuration.locales.get(0)
            val json = JSONObject()
            try {
                json.put("platform", "Android")
                json.put("device_type", Build.DEVICE)
                json.put("device_family", "${Build.MANUFACTURER} - ${Build.MODEL}")
                json.put("country", locale.country)
                // City, region and carrier cannot be known without the IP lookup, so they are sent
                // as empty strings and the keys stay present.
                json.put("city", "")
                json.put("region", "")
                json.put("timezone", TimeZone.getDefault().id)
                json.put("start_version", "3.1.2")
                json.put("version", "3.1.2")
                json.put("carrier", "")
                json.put("os", System.getProperty("os.version"))
                json.put("language", Locale.getDefault().displayLanguage)
                json.put("library", "fennel/1.0.0")
            } catch (e: JSONException) {
                // never happen
            }
            return json
        }

        /**
         * Builds one action, posts it at once on the IO dispatcher, and queues it in preferences
         * for sendPendingActions if the request throws.
         */
        fun sendAction(
            actionType: String,
            targetType: String,
            targetId: String,
            eventProperties: JSONObject
        ) {
            // Holds the action's metadata: the stored user properties, parsed back from JSON, plus
            // the caller's event properties.
            val userProperties = JSONObject()

            try {
                // When no properties are stored, the value is null and put removes the key; a
                // malformed stored string makes JSONObject throw, and event_properties is then
                // skipped as well.
                userProperties.put(
                    "user_properties",
                    FennelPreferences.getUserProperties()
                        ?.let { JSONObject(it) })
                userProperties.put("event_properties", eventProperties)
            } catch (e: JSONException) {
            } catch (e: UninitializedPropertyAccessException) {
                // Raised when FennelPreferences.init has not run, which happens if initialize was
                // never called.
                Log.d("ERROR", "User properties uninitialized")
            }
            val action = JSONObject()
            try {
                // Without a user UUID the action stays an empty object and is still sent as [{}].
                if (::USER_UUID.isInitialized) {
                    val uuid = UUID.randomUUID().toString()
                    action.put("actorType", "user")
                    action.put("actorId", USER_UUID)
                    action.put("targetType", targetType)
                    action.put("targetId", targetId)
                    action.put("actionType", actionType)
                    action.put("requestId", uuid)
                    // The timestamp is in seconds; for example, 5500 ms since the epoch becomes 5.
                    action.put("timestamp", System.currentTimeMillis() / 1000)
                    action.put("metadata", userProperties)
                }
            } catch (e: JSONException) {
                // never happen
            }
            // Wrapped in a one-item list because the actions endpoint takes an array;
            // list.toString() gives "[{...}]".
            val list: List<JSONObject> = listOf(action)
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body: RequestBody =
                list.toString().toRequestBody(mediaType)

            // Set up Retrofit
            val retrofit = getRetrofit(ACTIONS_ENDPOINT_URL)

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The request runs here, before safeApiCall, so any failure, I/O or HTTP
                    // status, reaches the catch below and queues the action.
                    val postAction = retrofit.create(ApiServiceFennel::class.java)
                        .sendAction(body)
                    val responseResultWrapper =
                        safeApiCall(Dispatchers.IO) {
                            postAction
                        }

                    when (responseResultWrapper) {
                        is ResultWrapper.Success -> {
                            // success data is in responseResultWrapper.value
                            LogUtils.d(
                                "[FENNEL]",
                                "****Analytics**** Success $responseResultWrapper"
                            )
                        }
                        is ResultWrapper.GenericError -> {
                            // error message is in responseResultWrapper.error.message
                            LogUtils.d(
                                "[FENNEL]",
                                "****Analytics**** GENERIC $responseResultWrapper"
                            )
                        }
                        is ResultWrapper.NetworkError -> {
                            // network error
                            savePendingAction(list)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d(
                        "[FENNEL]",
                        "****Analytics**** NETWORK ERROR --- ${e.message}"
                    )
                    // Queues the single-item list so that sendPendingActions can resend it after
                    // the next initialize.
                    savePendingAction(list)
                }
            }
        }

        /**
         * Merges by string editing rather than JSON parsing: stored "[{a}]" and new "[{b}]" become
         * "[{a}," + " {b}]", which gives "[{a}, {b}]".
         */
        internal fun savePendingAction(sendingList: List<JSONObject>) {
            val pendingActions = FennelPreferences.getPendingActions()
            if (pendingActions == null) {
                FennelPreferences.setPendingActions(sendingList.toString())
            } else {
                // Merge the stored JSON array with the new one into a single array
                var s: String = pendingActions.substringBeforeLast("]") + ","
                val s4 =
                    sendingList.toString()
                        .replaceFirst("[", " ")

                FennelPreferences.setPendingActions(
                    s + s4
                )
            }
            Log.v("[FENNEL]", "fenel preference ${FennelPreferences.getPendingActions()}")
        }

        /**
         * Posts the whole stored array as the body, unchanged; it is called only from the
         * initialize callbacks, once ACTIONS_ENDPOINT_URL is final.
         */
        private fun sendPendingActions() {
            val pendingAction = FennelPreferences.getPendingActions()
            if (pendingAction != null) {
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val body = pendingAction.toRequestBody(mediaType)

                // Set up Retrofit
                val retrofit = getRetrofit(ACTIONS_ENDPOINT_URL)
                Log.i("[FENNEL]", "SENDING LIST: $pendingAction")
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // As in sendAction, the request runs before safeApiCall; if it throws,
                        // only the catch runs and the queue stays stored.
                        val postAction = retrofit.create(ApiServiceFennel::class.java)
                            .sendAction(body)
                        val responseResultWrapper =
                            safeApiCall(Dispatchers.IO) {
                                postAction
                            }

                        when (responseResultWrapper) {
                            is ResultWrapper.Success -> {
                                // success data is in responseResultWrapper.value
                                Log.i(
                                    "[FENNEL]",
                                    "Success $responseResultWrapper"
                                )
                                // Setting null removes the key, so the next call logs that there
                                // is nothing to send; on any other outcome the queue is kept for a
                                // later run.
                                FennelPreferences.setPendingActions(null)
                            }
                            is ResultWrapper.GenericError -> {
                                // error message is in responseResultWrapper.error.message
                                Log.i(
                                    "[FENNEL]",
                                    "GENERIC $responseResultWrapper"
                                )
                            }
                            is ResultWrapper.NetworkError -> {
                                // network error
                                Log.i("[FENNEL]", "NETWORK ERROR --- Do noting")
                            }
                        }
                    } catch (e: Exception) {
                        Log.i("[FENNEL]", "NETWORK ERROR --- ${e.message}")
                    }
                }
            } else {
                Log.i("[FENNEL]", "There are no actions to send")
            }
        }

        /**
         * Requests personalized suggestions for USER_UUID and reports through the callback; every
         * path, including an exception, ends in onSuccess or onFail.
         */
        fun getSuggestions(suggestionsCallback: FennelSuggestionsCallback) {
            val listOfSuggestions = JSONObject()
            val args = JSONObject()
            try {
                args.put("user_id", USER_UUID)
            } catch (e: JSONException) {
                // never happen
            }
            try {
                // Produces a body of the form
                // {"name":"user_personalization","args":{"user_id":"<uuid>"}}.
                listOfSuggestions.put("name", "user_personalization")
                listOfSuggestions.put("args", args)
            } catch (e: JSONException) {
            }
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = listOfSuggestions.toString().toRequestBody(mediaType)

            val retrofit = getRetrofit(ACTIONS_ENDPOINT_URL)

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val postAction = retrofit.create(ApiServiceFennel::class.java)
                        .getSuggestions(body)
                    val responseResultWrapper =
                        safeApiCall(Dispatchers.IO) {
                            postAction
                        }

                    // A Response return type does not throw on HTTP error codes, so an error
                    // status arrives as Success with a null body and ends in onFail.
                    when (responseResultWrapper) {
                        is ResultWrapper.Success -> {
                            // success data is in responseResultWrapper.value
                            val suggestions = responseResultWrapper.value.body()
                            // A null body calls onFail.
                            if (suggestions != null) {
                                LogUtils.d("[FENNEL]", "Success $suggestions")
                                // Turns the id list into strings, so [12, 7] is passed on as
                                // ["12", "7"].
                                suggestionsCallback.onSuccess(suggestions.map {
                                    it.toInt().toString()
                                })
                            } else {
                                suggestionsCallback.onFail()
                            }

                        }
                        is ResultWrapper.GenericError -> {
                            // error message is in responseResultWrapper.error.message
                            LogUtils.d("[FENNEL]", "GENERIC $responseResultWrapper")
                            suggestionsCallback.onFail()
                        }
                        is ResultWrapper.NetworkError -> {
                            // network error
                            LogUtils.d("[FENNEL]", "NETWORK ERROR $responseResultWrapper")
                            suggestionsCallback.onFail()
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d("[FENNEL]", "NETWORK ERROR --- ${e.message}")
                    suggestionsCallback.onFail()
                }
            }
        }

        /**
         * Runs apiCall on the given dispatcher and maps the outcome: I/O exceptions become
         * NetworkError, HttpException becomes GenericError with its code and message, and any
         * other throwable becomes GenericError(null, null).
         */
        internal suspend fun <T> safeApiCall(
            dispatcher: CoroutineDispatcher,
            apiCall: suspend () -> T
        ): ResultWrapper<T> {
            return withContext(dispatcher) {
                try {
                    ResultWrapper.Success(apiCall.invoke())
                } catch (throwable: Throwable) {
                    when (throwable) {
                        is IOException -> ResultWrapper.NetworkError
                        is HttpException -> {
                            val code = throwable.code()
                            val message = throwable.message()
                            val errorResponse = ErrorResponse(message)
                            ResultWrapper.GenericError(code, errorResponse)
                        }
                        else -> ResultWrapper.GenericError(null, null)
                    }
                }
            }
        }
    }
}
