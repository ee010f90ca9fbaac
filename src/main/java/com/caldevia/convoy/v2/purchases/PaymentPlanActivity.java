/*
 * Subscription screen. On creation it asks RevenueCatHelper for offers and shows the signed-in
 * email and login method. Offers come back in onOffersFound, which turns each package into a
 * PaymentPlan and hands the list to PaymentsList. A purchase starts from a card tap or from the
 * confirm button, and the user can also restore a purchase or sign out. Each purchase or restore
 * first shows the loading view. Success opens MainActivity and clears this task, while cancel,
 * failure, an uninitialised helper or an empty restore hide the loading view again.
 */
package com.caldevia.convoy.v2.purchases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.ActivityPaymentPlanBinding;
import com.caldevia.convoy.v2.WelcomeActivity;
import com.caldevia.convoy.v2.accounts.Profile;
import com.caldevia.convoy.v2.backend.PaymentPlan;
import com.caldevia.convoy.v2.backend.RevenueCatHelper;
import com.caldevia.convoy.v2.backend.SignOut;
import com.caldevia.convoy.v3.ui.home.MainActivity;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;

import java.util.ArrayList;
import java.util.List;

public class PaymentPlanActivity extends AppCompatActivity implements RevenueCatHelper.RevenueCatHelpernCallback {

    private ActivityPaymentPlanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Offers are requested as soon as the views exist, with this activity passed as the
        // receiver.
        RevenueCatHelper.checkAvailablePurchases(this);

        binding.confirmButton.setOnClickListener(v -> onConfirm());

        binding.signOutButton.setOnClickListener(v -> signOut());

        binding.restorePurchaseButton.setOnClickListener(v -> restorePurchase());

        binding.mailTextView.setText(Profile.getInstance().getEmail());
        binding.loginMethodTextView.setText(Profile.getInstance().getLoginMethodDesc());

        // Tapping a card buys that card's package straight away, without the selected flag that
        // the confirm button relies on.
        binding.paymentList.setPaymentListCallback(new PaymentsList.PaymentListCallback() {
            @Override
            public void itemClickListener(Package revenuePackage) {
                showLoadingView();
                RevenueCatHelper.showPurchase(PaymentPlanActivity.this, revenuePackage, PaymentPlanActivity.this);
            }
        });

        // New users see the free-trial subtitle, and everyone else sees the update-subscription
        // text.
        if (Profile.getInstance().isNewUser()) {
            binding.subTitleTextView.setText(R.string.seven_days_free);

        } else {
            binding.subTitleTextView.setText(R.string.update_your_subscription);
        }
    }

    private void onConfirm() {
        showLoadingView();
        // Buys the first plan flagged as selected. getSelectedPackage returns null when no plan is
        // flagged, and that null is passed on unchanged.
        Package revenuePackage = binding.paymentList.getSelectedPackage();

        RevenueCatHelper.showPurchase(this, revenuePackage, this);

    }

    private void signOut() {
        SignOut.signOut(this);
        startActivity(new Intent(this, WelcomeActivity.class));
        // finishAffinity also closes the activities below this one in the task, so Back cannot
        // return to screens from the signed-in session.
        finishAffinity();
    }

    private void restorePurchase() {
        showLoadingView();
        RevenueCatHelper.restorePurchase(this, this);
    }


    /**
     * Hides the plan list, sign-out, subtitle and restore controls while a request is running; the
     * confirm button is left as it is.
     */
    private void showLoadingView() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.paymentList.setVisibility(View.GONE);
        binding.signOutButton.setVisibility(View.GONE);
        binding.subTitleTextView.setVisibility(View.GONE);
        binding.restorePurchaseButton.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        binding.loadingView.setVisibility(View.GONE);
        binding.paymentList.setVisibility(View.VISIBLE);
        binding.signOutButton.setVisibility(View.VISIBLE);
        binding.subTitleTextView.setVisibility(View.VISIBLE);
        binding.restorePurchaseButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSuccess() {
        // finishAffinity removes this screen and the ones before it, so Back from MainActivity
        // does not return to the paywall.
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    @Override
    public void onUserCancel() {
        hideLoadingView();
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
        hideLoadingView();
    }

    @Override
    public void onUninitializedRevenuecat() {
        hideLoadingView();
    }

    @Override
    public void onOffersFound(List<Package> availablePackages) {
        String periodName = "";
        String description = "";

        ArrayList<PaymentPlan> paymentPlans = new ArrayList<>();
        int counter = 1;
        // preselect the second plan when more than one is offered
        int selectedItem;
        // counter starts at 1, so a single offer selects the first plan, and two or more select
        // the second; with three packages, the plan with counter 2 is selected. An empty list
        // selects nothing.
        if (availablePackages.size() == 1) {
            selectedItem = 1;
        } else {
            selectedItem = 2;
        }

        for (Package revenuePackage : availablePackages) {
            PackageType revenuePackageType = revenuePackage.getPackageType();
            // Six-month and annual plans show the product description, while monthly and other
            // types show none. Types not listed here get an empty period label.
            switch (revenuePackageType) {
                case MONTHLY:
                    periodName = getString(R.string.per) + " " + getResources().getString(R.string.month);
                    description = "";
                    break;
                case SIX_MONTH:
                    periodName = getString(R.string.per) + " 6 " + getResources().getString(R.string.months);
                    description = revenuePackage.getProduct().getDescription();
                    break;
                case ANNUAL:
                    periodName = getString(R.string.per) + " " + getResources().getString(R.string.year);
                    description = revenuePackage.getProduct().getDescription();
                    break;
                default:
                    periodName = "";
                    description = "";
                    break;
            }
            // The price text is the currency code, a space, then the formatted price with "MX"
            // removed.
            PaymentPlan paymentPlan = new PaymentPlan(
                    periodName,
                    revenuePackage.getProduct().getPrice().getCurrencyCode() + " " + revenuePackage.getProduct().getPrice().getFormatted().replace("MX", ""),
                    description,
                    counter == selectedItem,
                    revenuePackage
            );
            paymentPlans.add(paymentPlan);
            counter++;
        }
        // The list is replaced as a whole before the loading view is hidden, so the cards are
        // already filled when they become visible.
        binding.paymentList.updateItems(paymentPlans);
        hideLoadingView();
    }

    @Override
    public void onNoOffersFound() {
    }

    @Override
    public void onNotPurchasesFound() {
        // Restore found nothing: the user is told and the controls come back.
        Toast.makeText(this, getText(R.string.restore_purchase_not_found), Toast.LENGTH_LONG).show();
        hideLoadingView();
    }
}
