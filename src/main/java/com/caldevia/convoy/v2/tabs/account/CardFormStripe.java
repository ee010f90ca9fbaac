/*
 * A card-payment form view with four fields and a subscribe button. As the user types, it formats
 * the card number into dash-separated groups of four and the expiry into MM/YY, and it enables the
 * button only when a delayed check finds every field filled in the expected shape. Focus,
 * editor-action, back-key and text-change events all lead into validateForm, which runs its check
 * 100 ms later. The view must be created from an Activity context and needs a ScrollView somewhere
 * above it.
 */
package com.caldevia.convoy.v2.tabs.account;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.AccountCardFormBinding;
import com.caldevia.convoy.v2.utils.LogUtils;

import java.util.Calendar;

public class CardFormStripe extends LinearLayout implements
        View.OnFocusChangeListener, TextView.OnEditorActionListener, CardFormEditText.OnBackKeyListener, TextWatcher
{
    private static final String TAG = "CardFormStripe";

    /**
     * True once the subscribe button is tapped; while true, the focus, editor-action and back-key
     * handlers return before validating.
     */
    private boolean mProcessing;

    /**
     * Generated binding for account_card_form, holding every field, the form container, the
     * processing view and the button used below.
     */
    private AccountCardFormBinding binding;

    private Context mContext;

    public CardFormStripe(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;

        // Inflates with attachToRoot true, so the layout becomes this LinearLayout's child and the
        // binding fields are usable right away.
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_card_form, this, true);
        // Every field shares this view's focus, editor-action and back-key handlers.
        binding.cardholderName.setOnFocusChangeListener(this);
        binding.cardNumber.setOnFocusChangeListener(this);
        binding.expirationDate.setOnFocusChangeListener(this);
        binding.securityCode.setOnFocusChangeListener(this);
        binding.cardholderName.setOnEditorActionListener(this);
        binding.cardNumber.setOnEditorActionListener(this);
        binding.expirationDate.setOnEditorActionListener(this);
        binding.securityCode.setOnEditorActionListener(this);
        binding.cardholderName.setOnBackKeyListener(this);
        binding.cardNumber.setOnBackKeyListener(this);
        binding.expirationDate.setOnBackKeyListener(this);
        binding.securityCode.setOnBackKeyListener(this);
        // Name and security code only trigger validation, through this class's own onTextChanged;
        // card number and expiry get dedicated watchers that also rewrite the text.
        binding.cardholderName.addTextChangedListener(this);
        binding.cardNumber.addTextChangedListener(mCardNumberWatcher);
        binding.expirationDate.addTextChangedListener(mExpirationDateWatcher);
        binding.securityCode.addTextChangedListener(this);

        // make sure the form is visible when the soft keyboard pops up
        Activity activity = (Activity) context;
        // Relies on the Activity cast above, which throws ClassCastException for a non-Activity
        // context; ADJUST_PAN applies to the whole window, not just this view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.btnSubscribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hide the keyboard first so it doesn't cover the processing view that replaces
                // the form.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.btnSubscribe.getWindowToken(), 0);

                // Walks up the parents to the nearest ScrollView and scrolls it to the top; with
                // no ScrollView ancestor the walk ends in a failed cast or a null parent.
                View v = (View) getParent();
                while (!(v instanceof ScrollView))
                {
                    v = (View) v.getParent();
                }
                ((ScrollView) v).smoothScrollTo(0, 0);

                // Set before the form is hidden, so focus changes caused by hiding it neither
                // reformat nor validate.
                mProcessing = true;

                binding.btnSubscribe.setEnabled(false);
                binding.form.setVisibility(GONE);
                binding.processing.setVisibility(VISIBLE);
                binding.btnSubscribe.setText(R.string.processing);
                Log.v("click", "clickkkk");
                String cardNumber;
                String expMonth;
                String expYear;
                String securityCode;
                String nameOnCard;
                nameOnCard = binding.cardholderName.getText().toString();
                // The card number is read from the tag, which handleCardNumberChange fills with
                // the digits minus dashes, not from the displayed text, which may be masked with
                // X.
                cardNumber = binding.cardNumber.getTag().toString();
                // Splits the MM/YY text: characters 0-1 are the month and 3-4 the year, so '07/31'
                // gives '07' and '31'; fewer than five characters makes subSequence throw.
                expMonth = binding.expirationDate.getText().subSequence(0, 2).toString();
                expYear = binding.expirationDate.getText().subSequence(3, 5).toString();
                securityCode = binding.securityCode.getText().toString();
                // parseInt throws NumberFormatException if either part is not a number.
                Integer.parseInt(expMonth);
                Integer.parseInt(expYear);
            }
        });
    }

    /**
     * Each setText fires that field's watcher, so validations get queued and keep the button
     * disabled while the fields are empty.
     */
    public void clear()
    {
        binding.cardholderName.setText("");
        binding.cardNumber.setText("");
        binding.expirationDate.setText("");
        binding.securityCode.setText("");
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

        // Any field gaining focus scrolls the nearest ScrollView ancestor to its bottom;
        // smoothScrollTo clamps the value, so this lands at the end of the scroll range.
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

        if (v == binding.cardNumber)
        {
            // Focusing the card number clears it, so a masked value is never edited in place; the
            // clear fires mCardNumberWatcher with empty text.
            if (hasFocus)
            {
                binding.cardNumber.setText("");
            }
            else
            {
                // On blur, reformat with masking, so '4242424242424242' becomes
                // 'XXXX-XXXX-XXXX-4242'.
                handleCardNumberChange(binding.cardNumber.getText().toString(), true);
            }
        }

        // Every blur validates, whichever field lost focus.
        if (!hasFocus)
        {
            validateForm();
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
        // Only the Done action validates; returning false leaves the action unconsumed, so the
        // keyboard's default handling still runs.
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

        // Back from the card number moves focus to the expiry field, which also fires the focus
        // handlers.
        if (v == binding.cardNumber)
        {
            binding.expirationDate.requestFocus();
        }
        validateForm();
    }

    /**
     * Reformats the card number on every edit, then validates; handleCardNumberChange detaches
     * this watcher while it rewrites the text.
     */
    private final TextWatcher mCardNumberWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            handleCardNumberChange(s, false);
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
     * Strips dashes, stores the bare digits as the field's tag, then rebuilds the text as up to
     * four dash-separated groups of four, e.g. '42424242424' becomes '4242-4242-424'. With blur
     * true, the first three groups show as X while the fourth stays readable. Digits past sixteen
     * are dropped from the display but kept in the tag.
     */
    private void handleCardNumberChange(CharSequence s, boolean blur)
    {
        // Detach first, because the setText below would otherwise call onTextChanged again and
        // recurse.
        binding.cardNumber.removeTextChangedListener(mCardNumberWatcher);
        int len;
        LogUtils.d(TAG, "handleCardNumberChange, length:", String.valueOf(s).length());
        // Removing dashes makes the formatting repeatable: running it on its own output yields the
        // same groups.
        CharSequence number = String.valueOf(s).replace("-", "");
        LogUtils.d(TAG, "number length:", number.length());
        len = number.length();

        binding.cardNumber.setTag(number);

        // format as groups of four digits, masked when the field loses focus
        StringBuilder sb = new StringBuilder();
        Object c;
        for (int i = 0, n = Math.min(4, number.length()); i < n; ++i)
        {
            c = blur ? "X" : number.charAt(i);
            sb.append(c);
        }
        // A dash goes in only once a digit follows it, so exactly four digits show as '4242' with
        // no trailing dash; the same holds at 8 and 12.
        if (len > 4)
        {
            sb.append("-");
        }
        if (len >= 5)
        {
            for (int i = 4, n = Math.min(8, number.length()); i < n; ++i)
            {
                c = blur ? "X" : number.charAt(i);
                sb.append(c);
            }
        }
        if (len > 8)
        {
            sb.append("-");
        }
        if (len >= 9)
        {
            for (int i = 8, n = Math.min(12, number.length()); i < n; ++i)
            {
                c = blur ? "X" : number.charAt(i);
                sb.append(c);
            }
        }
        if (len > 12)
        {
            sb.append("-");
        }
        if (len >= 13)
        {
            for (int i = 12, n = Math.min(16, number.length()); i < n; ++i)
            {
                c = number.charAt(i);
                sb.append(c);
            }
        }

        binding.cardNumber.setText(sb);
        // Moves the cursor to the end, since setText resets it and inserted dashes would shift it.
        binding.cardNumber.setSelection(sb.length());
        // Reattach only after the text and cursor are final.
        binding.cardNumber.addTextChangedListener(mCardNumberWatcher);
        // Caps the security code at four characters on each card-number change, matching the
        // 3-or-4 check in validateForm.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(4);
        binding.securityCode.setFilters(filterArray);
    }

    /**
     * Reformats the expiry on every edit and validates, following the same pattern as the
     * card-number watcher.
     */
    private final TextWatcher mExpirationDateWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            handleExpirationDateChange(s);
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
     * Strips slashes and rebuilds as MM/YY, keeping at most four digits: '0731' becomes '07/31'
     * and '073' becomes '07/3'. A slash appears only once a third digit exists.
     */
    private void handleExpirationDateChange(CharSequence s)
    {
        // Detached so the setText below doesn't re-enter this method.
        binding.expirationDate.removeTextChangedListener(mExpirationDateWatcher);
        int len;

        LogUtils.d(TAG, "handleExpirationDateChange:", s);

        CharSequence date = String.valueOf(s).replace("/", "");
        LogUtils.d(TAG, "date:", date);
        len = date.length();

        // format as MM/YY
        StringBuilder sb = new StringBuilder();
        for (int i = 0, n = Math.min(2, date.length()); i < n; ++i)
        {
            sb.append(date.charAt(i));
        }
        if (len > 2)
        {
            sb.append("/");
        }
        if (len >= 3)
        {
            for (int i = 2, n = Math.min(4, date.length()); i < n; ++i)
            {
                sb.append(date.charAt(i));
            }
        }
        binding.expirationDate.setText(sb);
        binding.expirationDate.setSelection(sb.length());
        binding.expirationDate.addTextChangedListener(mExpirationDateWatcher);

        // A full MM/YY is five characters; the two-digit year is read as 2000 plus its value and
        // compared with the current calendar year, so '07/31' gives 2031. Only a toast is shown;
        // the text is kept.
        if (sb.length() == 5)
        {
            int year = Integer.parseInt(sb.subSequence(3, 5)
                    .toString()) + 2000;

            if (year < Calendar.getInstance().get(Calendar.YEAR))
            {
                Toast.makeText(getContext(), R.string.invalid_exp_year, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the check 100 ms later, so it reads the fields after the current edit or focus change
     * settles; each call posts its own runnable, and the last to run sets the button. Checks run
     * in this order and stop at the first failure, logging only that one: name, card number,
     * expiry present and exactly five characters, security code present and three or four long.
     */
    private void validateForm()
    {
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtils.d(TAG, "validateForm");
                boolean valid = true;
                if (TextUtils.isEmpty(binding.cardholderName.getText()))
                {
                    valid = false;
                    LogUtils.d(TAG, "empty card holder name");
                }
                if (valid && TextUtils.isEmpty(binding.cardNumber.getText()))
                {
                    valid = false;
                    LogUtils.d(TAG, "empty card number");
                }
                if (valid && TextUtils.isEmpty(binding.expirationDate.getText()))
                {
                    valid = false;
                    LogUtils.d(TAG, "empty expiration date");
                }
                if (valid && binding.expirationDate.getText().length() != 5)
                {
                    valid = false;
                    LogUtils.d(TAG, "wrong expiration date length");
                }
                if (valid && TextUtils.isEmpty(binding.securityCode.getText()))
                {
                    valid = false;
                    LogUtils.d(TAG, "empty security code");
                }
                // Computed even after an earlier failure; the valid guard below keeps it from
                // logging a second reason.
                int securityCodeLength = binding.securityCode.getText().toString().length();
                if (valid && securityCodeLength != 3 && securityCodeLength != 4)
                {
                    valid = false;
                    LogUtils.d(TAG, "wrong security code length:", securityCodeLength);
                }

                if (valid)
                {
                    String cardNumber;
                    String expMonth;
                    String expYear;
                    String securityCode;
                    String nameOnCard;
                    nameOnCard = binding.cardholderName.getText().toString();
                    cardNumber = binding.cardNumber.getTag().toString();
                    expMonth = binding.expirationDate.getText().subSequence(0, 2).toString();
                    expYear = binding.expirationDate.getText().subSequence(3, 5).toString();
                    securityCode = binding.securityCode.getText().toString();
                    Integer.parseInt(expMonth);
                    Integer.parseInt(expYear);

                    if (!valid)
                    {
                        LogUtils.d(TAG, "card validator failed");
                    }
                }

                // The button follows each queued result, so input that turns invalid disables it
                // again.
                binding.btnSubscribe.setEnabled(valid);
            }
        }, 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    /**
     * Shared watcher for the name and security code: any edit just queues validation.
     */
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
     * Stores the receiver for subscription results, replacing any earlier one.
     */
    public void setSubscriptionCallback(StripeSubscriptionCallback subscriptionCallback)
    {
        this.mSubscriptionCallback = subscriptionCallback;
    }

    private StripeSubscriptionCallback mSubscriptionCallback;

    /**
     * Receives the outcome of a subscription: onFailure carries a message, onSuccess carries none.
     */
    public interface StripeSubscriptionCallback
    {
        void onFailure(String message);

        void onSuccess();
    }

}
