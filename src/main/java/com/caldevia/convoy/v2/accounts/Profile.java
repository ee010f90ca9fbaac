/*
 * Keeps the signed-in user's identity and subscription state in one process-wide Profile instance
 * and mirrors it to the profile preference as Gson JSON on each setter call. loadFromPreference
 * replaces that instance with the stored copy and attaches the photo bitmap from
 * profile_photo.png, which is not serialized. setProfile starts a new login by clearing the
 * previous identity and photo file before saving the new values; subscription and new-user flags
 * survive it.
 */
package com.caldevia.convoy.v2.accounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldevia.convoy.v2.utils.LogUtils;
import com.caldevia.convoy.v2.utils.PrefUtils;
import com.google.gson.Gson;

import java.io.File;

// Login info, persisted in preferences.
public class Profile {

    private static final String TAG = Profile.class.getSimpleName();

    /**
     * Stored login method codes, numbered independently of LoginPresenter's constants.
     */
    public static final int LOGIN_METHOD_GOOGLE = 0;
    public static final int LOGIN_METHOD_FACEBOOK = 1;
    public static final int LOGIN_METHOD_TWITTER = 2;
    public static final int LOGIN_METHOD_OLD_SYSTEM = 3;
    public static final int LOGIN_METHOD_APPLE = 4;
    public static final int LOGIN_METHOD_MAIL_PASSWORD = 5;
    public static final int LOGIN_METHOD_NONE = -1;

    private int mLoginMethod = LOGIN_METHOD_NONE;
    private String mUsername;
    private String mEmail;
    private String mPhotoURL;
    // not serialized; loaded from profile_photo.png
    private transient Bitmap mPhoto;
    private boolean mValidSubscription;
    private boolean mNewUser;
    private String mSubscriptionType;

    public String getLoginMethodDesc() {
        // Codes without a case, such as LOGIN_METHOD_MAIL_PASSWORD (5), fall to the default and
        // read none.
        switch (mLoginMethod) {
            default:
            case LOGIN_METHOD_NONE: return "none";
            case LOGIN_METHOD_GOOGLE: return "Google";
            case LOGIN_METHOD_FACEBOOK: return "Facebook";
            case LOGIN_METHOD_TWITTER: return "Twitter";
            case LOGIN_METHOD_APPLE: return "Apple";
            case LOGIN_METHOD_OLD_SYSTEM: return "Old_system";
        }
    }

    private static Profile sInstance;

    /**
     * Creates an empty instance on first use; loadFromPreference can later replace it, so
     * references taken earlier no longer see updates.
     */
    public static Profile getInstance() {
        if (sInstance == null) {
            sInstance = new Profile();
        }
        return sInstance;
    }

    public static Profile loadFromPreference(Context context) {
        String json = PrefUtils.getString(context, null, "profile", null);
        if (json != null) {
            LogUtils.d(TAG, "load profile:", json);
            // Gson restores the saved fields into a new instance; mPhoto stays null until the file
            // read below.
            sInstance = new Gson().fromJson(json, Profile.class);
            // profile photo
            File filePath = new File(context.getFilesDir(), "profile_photo.png");
            if (filePath.exists()) {
                LogUtils.d(TAG, "load photo from file");
                sInstance.mPhoto = BitmapFactory.decodeFile(filePath.getAbsolutePath());
            }
        }
        // With no stored JSON this returns the current instance unchanged, which is null if
        // getInstance was never called.
        return sInstance;
    }

    public void setValidSubscription(Context context, boolean validSubscription) {
        mValidSubscription = validSubscription;
        // Each setter rewrites the whole profile JSON, not just the changed field.
        saveToPreference(context);
    }

    public boolean hasValidSubscription() {
        return mValidSubscription;
    }

    public void setNewUser(Context context, boolean newUser) {
        mNewUser = newUser;
        saveToPreference(context);
    }

    public boolean isNewUser() {
        return mNewUser;
    }

    public void setSubscriptionType(Context context, String subscriptionFrom) {
        mSubscriptionType = subscriptionFrom;
        saveToPreference(context);
    }

    public String getSubscriptionType() {
        return mSubscriptionType;
    }

    public void setProfile(Context context, int loginMethod, String username, String email, String photoURL) {
        // Clearing first resets method, email, URL and cached photo and deletes the photo file;
        // subscription type, validity and the new-user flag are kept.
        clear(context);
        mLoginMethod = loginMethod;
        mUsername = username;
        mEmail = email;
        mPhotoURL = photoURL;
        saveToPreference(context);
    }

    public int getLoginMethod() {
        return mLoginMethod;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getEmail() {
        return mEmail;
    }

    private String getPhotoUrl() {
        return mPhotoURL;
    }

    public Bitmap getPhoto() {
        return mPhoto;
    }


    private void clear(Context context) {
        mLoginMethod = LOGIN_METHOD_NONE;
        mEmail = null;
        mPhotoURL = null;
        mPhoto = null;
        // profile photo
        File filePath = new File(context.getFilesDir(), "profile_photo.png");
        // The photo file belongs to the previous login, so it is removed whenever a new profile is
        // set.
        if (filePath.exists()) {
            filePath.delete();
        }
    }

    private void saveToPreference(Context context) {
        // Gson writes only non-static, non-transient fields, so mPhoto and the constants never
        // reach the preference.
        String json = new Gson().toJson(this);
        LogUtils.d(TAG, "save profile:", json);
        PrefUtils.setString(context, null, "profile", json);
    }

    @Override
    public String toString() {
        return "Profile{" +
                "mLoginMethod=" + mLoginMethod +
                ", mUsername='" + mUsername + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mPhotoURL='" + mPhotoURL + '\'' +
                ", mPhoto=" + mPhoto +
                ", mValidSubscription=" + mValidSubscription +
                ", mNewUser=" + mNewUser +
                ", mSubscriptionType='" + mSubscriptionType + '\'' +
                '}';
    }
}
