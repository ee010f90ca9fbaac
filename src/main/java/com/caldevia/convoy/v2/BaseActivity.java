/*
 * Gives each subclass a slide transition: opening slides in from the right, and Back slides the
 * other way. Back calls overridePendingTransition after super so it applies to the finishing
 * activity.
 */
package com.caldevia.convoy.v2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.convoy.R;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.transition_in_from_right, R.anim.transition_out_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.transition_in_from_left, R.anim.transition_out_to_right);
    }
}
