/*
 * Builds an alert dialog from a custom layout showing the app logo, with accept and sign-out
 * buttons whose clicks are passed to an optional listener.
 */
package com.caldevia.convoy.v2.payWall;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.caldevia.convoy.R;

public class InactiveSubscriptionAlert extends DialogFragment {
    /**
     * Null until setListener is called; a fragment recreated by the system starts with it null
     * again, and clicks then only close the dialog.
     */
    private InactiveSubscriptionAlertListener listener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Null root, since AlertDialog places the view in its own container.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.inactive_subscription_alert, null);
        ImageView naNanaImageView = view.findViewById(R.id.nanana_img);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_logoconvoy_01);
        naNanaImageView.setImageDrawable(drawable);

        builder.setView(view)
                .setPositiveButton(R.string.to_accept, (dialog, id) -> {
                    if (listener != null)
                        listener.onAceptClick();
                })
                .setNegativeButton(R.string.sign_out, (dialog, id) -> {
                    if (listener != null)
                        listener.onSignOutClick();
                });
        return builder.create();
    }

    public interface InactiveSubscriptionAlertListener {
        void onAceptClick();

        void onSignOutClick();
    }

    /**
     * Call before the user can tap a button; the listener is held only in this field.
     */
    public void setListener(InactiveSubscriptionAlertListener listener) {
        this.listener = listener;
    }
}
