/*
 * Builds the list of social links shown with an icon and a label, and also holds the Google
 * sign-out that SignOut uses. Each generator asks PackageManager whether the service's app is
 * installed. If it is, the intent targets the app or an app deep link; otherwise it falls back to
 * a web URL any browser can open. Intents are only built here, and starting them is left to the
 * caller.
 */
package com.caldevia.convoy.v2.backend;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.caldevia.convoy.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;

public class SocialNetwork {
    public String name;
    public int imageResource;
    /**
     * Set by every generator on all of its paths, so it is never null in a list returned by
     * getData.
     */
    public Intent openIntent;

    /**
     * The returned order is fixed: Instagram, YouTube, Facebook, Twitter.
     */
    static public ArrayList<SocialNetwork> getData( PackageManager packageManager) {
        ArrayList<SocialNetwork> data = new ArrayList<>();
        data.add(generateInstagram(packageManager));
        data.add(generateYoutube());
        data.add(generateFacebook(packageManager));
        data.add(generateTwitter(packageManager));
        return data;
    }

    static private SocialNetwork generateInstagram(PackageManager packageManager) {
        SocialNetwork instagram = new SocialNetwork();
        instagram.imageResource = R.drawable.ic_instagram;
        instagram.name = "Instagram";
        try {
            Intent igIntent = new Intent(Intent.ACTION_VIEW);
            // getPackageInfo throws NameNotFoundException when the app is absent, and the catch
            // then builds the browser intent. The same URL is used either way; only the target
            // package differs.
            PackageInfo info = packageManager.getPackageInfo("com.instagram.android", 0);
            if(info != null){
                igIntent.setData(Uri.parse("http://instagram.com/_u/sampleaccount"));
                igIntent.setPackage("com.instagram.android");
            }else{
                igIntent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/sampleaccount"));
            }
            instagram.openIntent=igIntent;
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/sampleaccount"));
            instagram.openIntent=intent;
        }
        return instagram;
    }

    static private SocialNetwork generateYoutube() {
        SocialNetwork youtube = new SocialNetwork();
        youtube.imageResource = R.drawable.ic_youtube;
        youtube.name = "YouTube";

        try {
            Intent ytIntent = new Intent(Intent.ACTION_VIEW);
            // YouTube always targets the app package, with no installed-app check as the other
            // three have.
            ytIntent.setPackage("com.google.android.youtube");
            ytIntent.setData( Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
            youtube.openIntent=ytIntent;

        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            youtube.openIntent=intent;
        }
        return youtube;
    }

    static private SocialNetwork generateFacebook(PackageManager packageManager) {
        SocialNetwork facebook = new SocialNetwork();
        facebook.imageResource = R.drawable.ic_facebook_svg;
        facebook.name = "Facebook";
        try {

            packageManager.getPackageInfo("com.facebook.katana", 0);
            Intent fbintent = new Intent( Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/sampleaccount/"));
            facebook.openIntent=fbintent;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Intent intent = new Intent( Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.facebook.com/sampleaccount/"));
            facebook.openIntent=intent;
        }

        return facebook;
    }

    static private SocialNetwork generateTwitter(PackageManager packageManager) {
        SocialNetwork twitter = new SocialNetwork();
        twitter.imageResource = R.drawable.ic_twitter_svg;
        twitter.name = "Twitter";
        try {
            packageManager.getPackageInfo("com.twitter.android", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1234567890"));
            // Only this app intent gets FLAG_ACTIVITY_NEW_TASK; the browser fallback below does
            // not.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            twitter.openIntent=intent;

        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent( Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://twitter.com/sampleaccount"));
            twitter.openIntent=intent;
        }

        return twitter;
    }
    /**
     * Builds a Google sign-in client with default sign-in, a server auth code request and email,
     * then signs it out. The returned task is not observed, so the method returns before sign-out
     * finishes.
     */
    public static void  signOutGoogle(Context context){

            GoogleSignInClient mGoogleSignInClient;
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
            mGoogleSignInClient.signOut();

    }
}
