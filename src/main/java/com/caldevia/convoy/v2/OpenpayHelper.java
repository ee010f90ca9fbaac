/*
 * Asks the backend to cancel the subscription using the stored API token, and reports the outcome
 * to a callback on Retrofit's callback thread. A 200 reply is judged by the body's acceptance
 * flag. Any other status goes first to ApiErrorHandler, with a toast if that does not handle it,
 * and then to onFailure with the code. A transport failure reports its message.
 */
package com.caldevia.convoy.v2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.caldevia.convoy.v2.backend.ApiErrorHandler;
import com.caldevia.convoy.v2.backend.ApiTokenManager;
import com.caldevia.convoy.v2.backend.BackendApi;
import com.caldevia.convoy.v2.backend.RetrofitHelper;
import com.caldevia.convoy.v2.backend.Subscribe;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenpayHelper {
    private static final String TAG = OpenpayHelper.class.getSimpleName();

    private static final String URL_SANDBOX = "https://sandbox-api.openpay.mx";
    private static final String URL_PRODUCTION = "https://api.openpay.mx";

    private static final String MERCHANT_ID_SANDBOX = "YOUR_OPENPAY_SANDBOX_MERCHANT_ID";
    private static final String MERCHANT_ID_PRODUCTION = "YOUR_OPENPAY_PRODUCTION_MERCHANT_ID";

    private static final String PUBLIC_API_KEY_SANDBOX = "YOUR_OPENPAY_SANDBOX_PUBLIC_KEY";
    private static final String PUBLIC_API_KEY_PRODUCTION = "YOUR_OPENPAY_PRODUCTION_PUBLIC_KEY";

    private static String sSessionId;

    public interface SubscriptionCallback {
        void onSuccess();

        void onFailure(String error);
    }

    public static void unsubscribe(Context context, SubscriptionCallback subscriptionCallback) {
        BackendApi backendApi = RetrofitHelper.create(TAG, BackendApi.class);
        Call<Subscribe.Response> call = backendApi.unsubscribe(ApiTokenManager.getToken(context));
        call.enqueue(new Callback<Subscribe.Response>() {
            @Override
            public void onResponse(Call<Subscribe.Response> call, Response<Subscribe.Response> response) {
                // A null callback skips all handling, including the error toast below.
                if (subscriptionCallback == null) {
                    return;
                }
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    Subscribe.Response body = response.body();
                    if (body.isCancelSubscriptionAccepted()) {
                        subscriptionCallback.onSuccess();
                    } else {
                        subscriptionCallback.onFailure(body.subscription_error);
                    }
                    return;
                }
                // On a non-200 reply the context must be an Activity, because of this cast.
                if (!ApiErrorHandler.handle((Activity)context, response.message())) {
                    Toast.makeText(context, "unknown error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
                // For example, a 401 reply is reported as "code=401".
                subscriptionCallback.onFailure("code=" + response.code());
            }

            @Override
            public void onFailure(Call<Subscribe.Response> call, Throwable t) {
                if (subscriptionCallback != null) {
                    subscriptionCallback.onFailure("onFailure: " + t.getMessage());
                }
            }
        });

    }
}
