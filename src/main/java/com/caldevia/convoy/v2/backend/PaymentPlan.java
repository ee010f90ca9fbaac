/*
 * Holds one purchasable plan for display, pairing its text and a selected flag with the purchases
 * library Package to buy.
 */
package com.caldevia.convoy.v2.backend;

public class PaymentPlan {

    public String title;
    public String price;
    public String description;
    public boolean selected;
    public com.revenuecat.purchases.Package revenuePackage;

    public PaymentPlan(
            String title,
            String price,
            String description,
            boolean selected,
            com.revenuecat.purchases.Package revenuePackage) {
        this.title = title;
        this.price = price;
        this.description = description;
        this.selected = selected;
        this.revenuePackage = revenuePackage;
    }

    /**
     * Price comes first: price $4.99 and title Monthly give $4.99 Monthly.
     */
    public String priceTitle() {
        return price + " " + title;
    }
}
