/*
 * Data row holding a title, a subtitle and either an int image value or a showCollection flag.
 */
package com.caldevia.convoy.v2.backend;

public class WelcomeRow {
    public boolean showCollection = false;
    public int imageUrl;
    public  String title;
    public  String subtitle;

    public WelcomeRow(int imageUrl,  String title,  String subtitle) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Leaves imageUrl at 0, just as the first constructor leaves showCollection false.
     */
    public WelcomeRow(boolean showCollection, String title, String subtitle) {
        this.showCollection = showCollection;
        this.title = title;
        this.subtitle = subtitle;
    }
}
