/*
 * Email and password login screen. One shared text watcher keeps the enter button enabled only
 * while both fields hold text, and emailLogin passes both strings to LoginPresenter. The presenter
 * answers through the LoginView callbacks, which toggle the loading view, open MainActivity on
 * success, or log and toast the error. The window is set to draw edge to edge under transparent
 * system bars.
 */
package com.caldevia.convoy.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.caldevia.convoy.databinding.ActivityEmailLoginBinding;
import com.caldevia.convoy.v2.accounts.LoginPresenter;
import com.caldevia.convoy.v2.accounts.LoginView;
import com.caldevia.convoy.v2.utils.LogUtils;

public class EmailLoginActivity extends BaseActivity implements LoginView {
    private static final String TAG = EmailLoginActivity.class.getSimpleName();
    private LoginPresenter mLoginPresenter;
    private ActivityEmailLoginBinding binding;

    /**
     * Shared by both fields, so an edit in either one re-checks both.
     */
    private final TextWatcher mInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields instead of s, because s is only the field being edited; for
            // example, username "a" with an empty password leaves the button disabled.
            boolean enabled = !TextUtils.isEmpty(binding.inputUsername.getText().toString()) && !TextUtils.isEmpty(binding.inputPassword.getText().toString());
            binding.btnEnter.setEnabled(enabled);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Clearing translucency and asking the window to draw bar backgrounds makes the
        // transparent colours take effect; the layout flags then let content extend behind the
        // bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mLoginPresenter = new LoginPresenter(this, this);
        binding.inputUsername.addTextChangedListener(mInputTextWatcher);
        binding.inputPassword.addTextChangedListener(mInputTextWatcher);
    }

    @Override
    public void onLoginRequired() {

    }

    /**
     * The View parameter fits the signature an onClick attribute in a layout requires; its value
     * is not used.
     */
    public void emailLogin(View view) {
        LogUtils.d(TAG, "emailLogin");
        mLoginPresenter.emailLogin(binding.inputUsername.getText().toString(), binding.inputPassword.getText().toString());
    }

    public void forgotPassword(View view) {
        LogUtils.d(TAG, "forgotPassword");
    }

    @Override
    public void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccessfully(int code, boolean need_to_rewrite_user_properties, boolean multipleSubscriptions) {
        LogUtils.d(TAG, "onLoginSuccessfully:", code, need_to_rewrite_user_properties);
        startActivity(new Intent(EmailLoginActivity.this, MainActivity.class));
        // finishAffinity finishes this activity and the ones below it with the same affinity, so
        // Back from MainActivity does not return to login.
        finishAffinity();

    }

    @Override
    public void onLoginFailed(int code, Throwable throwable) {
        LogUtils.e(TAG, "onLoginFailed: " + code, throwable);
        Toast.makeText(this, "onLoginFailed: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
