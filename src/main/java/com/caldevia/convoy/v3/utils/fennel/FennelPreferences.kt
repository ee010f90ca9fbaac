/*
 * Wraps one private SharedPreferences file for Fennel, holding the serialized user properties, a
 * flag asking for them to be rebuilt, and the pending action queue as a JSON array string. init
 * must run before any property is read or written, because the preferences field is lateinit.
 */
package com.caldevia.convoy.v3.utils.fennel

import android.content.Context
import android.content.SharedPreferences

object FennelPreferences {

    private const val MODE = Context.MODE_PRIVATE
    private const val NAME = "com.caldevia.convoy.FENNEL_FILE"
    private lateinit var preferences: SharedPreferences

    private val USER_PROPERTIES_PAIR = Pair<String, String?>("user_properties", null)
    /**
     * Defaults to true, so on a new file the rewrite flag asks for a location lookup.
     */
    private val NEED_TO_REWRITE_USER_PROPERTIES_PAIR = Pair("need_to_rewrite_user_properties", true)
    private val PENDING_ACTIONS_PAIR = Pair<String, String?>("fennel_pending_actions", null)

    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * Each setter goes through this helper, which commits with apply, so a write returns at once
     * and reaches disk asynchronously.
     */
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    var userProperties: String?
        get() = preferences.getString(USER_PROPERTIES_PAIR.first, USER_PROPERTIES_PAIR.second)
        set(value) = preferences.edit {
            it.putString(USER_PROPERTIES_PAIR.first, value)
        }

    var needToRewriteProperties: Boolean
        get() = preferences.getBoolean(
            NEED_TO_REWRITE_USER_PROPERTIES_PAIR.first,
            NEED_TO_REWRITE_USER_PROPERTIES_PAIR.second
        )
        set(value) = preferences.edit {
            it.putBoolean(NEED_TO_REWRITE_USER_PROPERTIES_PAIR.first, value)
        }

    var pendingActions: String?
        get() = preferences.getString(PENDING_ACTIONS_PAIR.first, PENDING_ACTIONS_PAIR.second)
        set(value) = preferences.edit {
            it.putString(PENDING_ACTIONS_PAIR.first, value)
        }
}
