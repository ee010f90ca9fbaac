/*
 * Login callbacks plus control of a loading indicator shown during sign-in.
 */
package com.caldevia.convoy.v2.accounts;

public interface LoginView extends LoginCallback {

    public void showLoading();
    public void hideLoading();

}
