/*
 * Enumerates sign-in methods, each paired with its lowercase string form.
 */
package com.caldevia.convoy.v3.utils

enum class LoginMethod(val stringValue: String) {
	FACEBOOK("facebook"),
	TWITTER("twitter"),
	GOOGLE("google"),
	APPLE("apple"),
	ANONYMOUS("anonymous"),
	NONE("none"),
	EMAIL("email")

}
