/*
 * Selects among three login flow modes; no behaviour is attached here.
 */
package com.caldevia.convoy.v3.ui.login

enum class LoginType {
    LOGIN, SIGNUP, PASSWORD
}
