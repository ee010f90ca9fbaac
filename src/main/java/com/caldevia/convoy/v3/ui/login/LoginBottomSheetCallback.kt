/*
 * Tells the login sheet's host of success and whether payment follows.
 */
package com.caldevia.convoy.v3.ui.login

interface LoginBottomSheetCallback {
    fun onLoginSuccess(showPayment: Boolean)
}
