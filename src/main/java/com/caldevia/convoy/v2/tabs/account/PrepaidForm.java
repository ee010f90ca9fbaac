/*
 * A prepaid-code form view with one code field and a subscribe button that sends the code to the
 * backend and reports the outcome through PrePaidFormCallback. Text changes, the Done action and
 * the back key queue a delayed check that enables the button only when the code is exactly ten
 * characters. Tapping the button hides the keyboard, scrolls to the top, swaps the form for a
 * processing view and sets mProcessing; the Retrofit callback clears the flag, restores the form
 * and calls the callback. The view needs an Activity context, a ScrollView ancestor and a callback
 * set before the first tap.
 */
package com.caldevia.convoy.v2.tabs.account;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PrepaidCardFormBinding;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.Subscribe;
import com.caldevia.convoy.v2.utils.LogUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidForm extends LinearLayout implements
        View.OnFocusChangeListener, TextView.OnEditorActionListener, CardFormEditText.OnBackKeyListener, TextWatcher
{
    private static final String TAG = "PrepaidForm";

    /**
     * True from the subscribe tap until the server response or network failure arrives; while
     * true, the focus, editor and back-key handlers do nothing.
     */
    private boolean mProcessing;

    private PrepaidCardFormBinding binding;

    public PrepaidForm(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prepaid_card_form, this, true);
        // Only the code field is wired, and its watcher just validates; the text is never
        // rewritten.
        binding.cardNumber.setOnFocusChangeListener(this);
        binding.cardNumber.setOnEditorActionListener(this);
        binding.cardNumber.setOnBackKeyListener(this);
        binding.cardNumber.addTextChangedListener(mCardNumberWatcher);

        // make sure the form is visible when the soft keyboard pops up
        Activity activity = (Activity) context;
        // The Activity cast above throws for a non-Activity context.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.btnSubscribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.btnSubscribe.getWindowToken(), 0);

                // Walks up to the nearest ScrollView and scrolls to the top, where the processing
                // view is shown.
                View v = (View) getParent();
                while (!(v instanceof ScrollView))
                {
                    v = (View) v.getParent();
                }
                ((ScrollView) v).smoothScrollTo(0, 0);

                // Set before hiding the form, so focus changes from the hide are ignored.
                mProcessing = true;

                binding.btnSubscribe.setEnabled(false);
                binding.form.setVisibility(GONE);
                binding.processing.setVisibility(VISIBLE);
                binding.btnSubscribe.setText(R.string.processing);

                String cardNumber;

                // The code is sent exactly as it appears in the field.
                cardNumber = binding.cardNumber.getText().toString();
                Log.d(TAG, "submitting prepaid code");

                // Subscribe
                Subscribe.Request reqBody = new Subscribe.Request();
                // The request body marks the subscription as prepaid and carries the code; the API
                // token comes from ApiTokenManager for this context.
                reqBody.subscription_type_request = "prepaid";
                reqBody.prepaid_code = cardNumber;
                Call<Subscribe.Response> call = RetrofitHelper.create(TAG, BackendApi.class).subscribe(ApiTokenManager.getToken(getContext()), reqBody);
                // enqueue runs the call off the main thread; on Android, Retrofit delivers these
                // callbacks on the main thread, which lets them touch the views.
                call.enqueue(new Callback<Subscribe.Response>()
                {
                    @Override
                    public void onResponse(Call<Subscribe.Response> call, Response<Subscribe.Response> response)
                    {
                        // Cleared first so the restored form reacts to focus and validation again.
                        mProcessing = false;
                        Subscribe.Response responseSubscribe = response.body();
                        // Accepted only with a non-null body whose isSubscriptionAccepted is true.
                        boolean accepted = responseSubscribe != null && responseSubscribe.isSubscriptionAccepted();
                        // HTTP 200 with a body restores the form and reports success or failure by
                        // acceptance; any other status or a missing body goes to the else branch
                        // with the same failure message.
                        if (HttpURLConnection.HTTP_OK == response.code() && responseSubscribe != null)
                        {
                            LogUtils.d(TAG, responseSubscribe.subscription_request_result);
                            LogUtils.d(TAG, "code=" + response.code());
                            binding.btnSubscribe.setEnabled(true);
                            binding.form.setVisibility(VISIBLE);
                            binding.processing.setVisibility(GONE);
                            binding.btnSubscribe.setText(R.string.subscribe);

                            // mSubscriptionCallback must be set by now, since both branches call
                            // it without a null check.
                            if (accepted)
                                mSubscriptionCallback.onSuccess();
                            else
                                mSubscriptionCallback.onFailure("Error validating the code");
                        }
                        else
                        {
                            // Non-200 status or null body: restore the form and report failure.
                            binding.btnSubscribe.setEnabled(true);
                            binding.form.setVisibility(VISIBLE);
                            binding.processing.setVisibility(GONE);
                            binding.btnSubscribe.setText(R.string.subscribe);
                            mSubscriptionCallback.onFailure("Error validating the code");
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<Subscribe.Response> call, Throwable t)
                    {
                        // Network or conversion failure: logs the throwable, restores the form and
                        // reports a different message from the rejection case.
                        mProcessing = false;
                        LogUtils.e(TAG, "onFailure", t);
                        binding.btnSubscribe.setEnabled(true);
                        binding.form.setVisibility(VISIBLE);
                        binding.processing.setVisibility(GONE);
                        binding.btnSubscribe.setText(R.string.subscribe);
                        mSubscriptionCallback.onFailure("Error processing prepaid code");
                    }
                });
            }
        });
    }

    /**
     * The text change also queues a validation, which keeps the button disabled.
     */
    public void clear()
    {
        binding.cardNumber.setText("");
        binding.btnSubscribe.setEnabled(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        LogUtils.d(TAG, "onFocusChange:", hasFocus);
        if (mProcessing)
        {
            // don't validate if we're processing and wiping the form
            return;
        }
        // Only scrolls; losing focus here does not validate.
        if (hasFocus)
        {
            // make sure the border field is always visible
            View view = (View) getParent();
            while (!(view instanceof ScrollView))
            {
                view = (View) view.getParent();
            }
            ((ScrollView) view).smoothScrollTo(0, view.getBottom());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        LogUtils.d(TAG, "onEditorAction:", actionId);
        if (mProcessing)
        {
            // don't validate if we're processing and wiping the form
            return false;
        }
        // Done validates; returning false keeps the keyboard's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            validateForm();
        }
        return false;
    }

    @Override
    public void onBackKey(EditText v)
    {
        LogUtils.d(TAG, "onBackKey");
        if (mProcessing)
        {
            // don't validate if we're processing and wiping the form
            return;
        }

        // The back key revalidates without moving focus.
        validateForm();
    }

    /**
     * Every edit of the code queues validation; the text is not reformatted.
     */
    private final TextWatcher mCardNumberWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            validateForm();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };


    /**
     * After 100 ms, enables the button only for exactly ten characters, so nine or eleven disable
     * it; each call posts its own runnable, and the last to run decides.
     */
    private void validateForm()
    {
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtils.d(TAG, "validateForm");
                boolean valid = binding.cardNumber.getText().length() == 10;

                binding.btnSubscribe.setEnabled(valid);
            }
        }, 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        validateForm();
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    /**
     * Stores the single receiver for results; it must be set before the first tap.
     */
    public void setSubscriptionCallback(PrePaidFormCallback subscriptionCallback)
    {
        this.mSubscriptionCallback = subscriptionCallback;
    }

    private PrePaidFormCallback mSubscriptionCallback;

    /**
     * onSuccess for an accepted code, onFailure with a short message otherwise.
     */
    public interface PrePaidFormCallback
    {
        void onFailure(String message);

        void onSuccess();
    }

}
