/*
 * Social sign-in providers, whose type strings equal the matching LoginMethod values.
 */
package com.caldevia.convoy.v3.utils

enum class SocialLoginType(val type: String) {
	FACEBOOK("facebook"),
	TWITTER("twitter"),
	GOOGLE("google"),
	APPLE("apple")
}
