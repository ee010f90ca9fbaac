/*
 * Names each settings entry, with view holding its lowercase snake_case string.
 */
package com.caldevia.convoy.v3.utils

enum class SettingsOption(val view: String) {
	PRIVACY("privacy"),
	ABOUT("about"),
	TERMS_AND_CONDITIONS("terms_and_conditions"),
	FAQ("faq"),
	SUPPORT("support"),
	SIGN_OUT("sign_out")
}
