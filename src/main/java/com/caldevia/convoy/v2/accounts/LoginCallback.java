/*
 * Callback contract through which a login flow reports that login is needed, succeeded or failed.
 */
package com.caldevia.convoy.v2.accounts;

public interface LoginCallback {

    public void onLoginRequired();
    public void onLoginSuccessfully(int loginMethod, boolean validSubscription, boolean fromServer);
    public void onLoginFailed(int loginMethod, Throwable throwable);
}
