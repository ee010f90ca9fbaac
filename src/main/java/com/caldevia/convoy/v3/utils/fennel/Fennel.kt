package com.caldevia.convoy.v3.utils.fennel

private const val FENNEL_TAG = "[FENNEL]"
/**
 * Top-level keys that group event fields and user fields.
 */
private const val EVENT_PROPERTIES = "event_properties"
private const val USER_PROPERTIES_TAG = "user_properties"
/**
 * Key names for individual user property fields.
 */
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

/**
 * Retrofit requires a base URL ending in "/", so relative paths like "query" resolve under v1/.
 */
private const val FENNEL_DEFAULT_URL = "http://fennel-api.example/data/v1/"
private const val IP_INFO_TOKEN_DEFAULT = "YOUR_IPINFO_TOKEN"
