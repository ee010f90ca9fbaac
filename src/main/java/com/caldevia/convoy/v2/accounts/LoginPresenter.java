/*
 * Connects a LoginView to LoginImpl: each login entry point shows the loading indicator before
 * starting its flow, and each success or failure hides it before forwarding to the view.
 */
package com.caldevia.convoy.v2.accounts;

import android.app.Activity;
import android.content.Intent;

public class LoginPresenter implements LoginCallback {

    /**
     * Method codes carried in LoginCallback results; they are numbered differently from Profile's
     * LOGIN_METHOD constants, where Google is 0.
     */
    public static final int LOGIN_METHOD_EMAIL = 0;
    public static final int LOGIN_METHOD_GOOGLE = 1;
    public static final int LOGIN_METHOD_FACEBOOK = 2;
    public static final int LOGIN_METHOD_TWITTER = 3;
    public static final int LOGIN_METHOD_APPLE = 4;

    private final LoginView mView;
    private final LoginImpl mImpl;

    public LoginPresenter(Activity activity, LoginView view) {
        // mView is assigned before LoginImpl is built because its constructor may call
        // onLoginRequired or onLoginSuccessfully on this object straight away.
        mView = view;
        // no UI in LoginImpl
        mImpl = new LoginImpl(activity, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mImpl.onActivityResult(requestCode, resultCode, data);
    }

    public void emailLogin(String userName, String password) {
        mView.showLoading();
        mImpl.emailLogin(userName, password);
    }

    public void googleLogin(Activity activity) {
        mView.showLoading();
        mImpl.googleLogin(activity);
    }

    public void facebookLogin(Activity activity) {
        mView.showLoading();
        mImpl.facebookLogin(activity);
    }

    public void twitterLogin(Activity activity) {
        mView.showLoading();
        mImpl.twitterLogin(activity);
    }

    public void appleLogin(Activity activity) {
        mView.showLoading();
        mImpl.appleLogin(activity);
    }

    @Override
    public void onLoginRequired() {
        // Leaves the loading indicator untouched, since no flow has started yet.
        mView.onLoginRequired();
    }

    @Override
    public void onLoginSuccessfully(int loginMethod, boolean validSubscription, boolean loginFromServer) {
        mView.hideLoading();
        mView.onLoginSuccessfully(loginMethod, validSubscription, loginFromServer);
    }

    @Override
    public void onLoginFailed(int loginMethod, Throwable throwable) {
        mView.hideLoading();
        mView.onLoginFailed(loginMethod, throwable);
    }
}
