// Stand-in for com.google.firebase:firebase-auth: an in-memory account table per process. Email
// accounts need a valid, unused address and a password of 6+ characters; Google and Facebook
// credentials and OAuth providers (twitter.com, apple.com) sign in to one account per provider
// user. ID tokens are unsigned JWTs (alg "none") naming the uid, email and sign-in provider, new
// for every sign-in and refresh. Password reset mails are recorded instead of sent.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    /** One row of the account table. provider: "password", "anonymous", "google.com", ... */
    static final class Account {
        final String uid = randomString(28);
        final String provider;
        final String email;
        final String password;
        final String displayName;

        Account(String provider, String email, String password, String displayName) {
            this.provider = provider;
            this.email = email;
            this.password = password;
            this.displayName = displayName;
        }
    }

    static final class Result implements AuthResult {
        private final FirebaseUser user;
        private final AuthCredential credential;

        Result(FirebaseUser user, AuthCredential credential) {
            this.user = user;
            this.credential = credential;
        }

        @Nullable
        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Nullable
        @Override
        public AuthCredential getCredential() {
            return credential;
        }
    }

    /** password accounts by lower-case email */
    private final Map<String, Account> passwordAccounts = new HashMap<>();
    /** provider accounts by "provider|provider's user key" */
    private final Map<String, Account> providerAccounts = new HashMap<>();
    private final List<String> sentPasswordResetEmails = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held only in memory, so each new process starts signed out; Firebase keeps the signed-in
     * user across app restarts.
     */
    private FirebaseUser currentUser;
    private Task<AuthResult> pendingAuthResult;
    private long tokenCount;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        // No FirebaseApp is needed here; Firebase's getInstance throws IllegalStateException when
        // the default FirebaseApp was never initialized.
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A signed-in anonymous user is kept; otherwise a new anonymous account is made. */
    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        // Every task this stub returns is already complete, while Firebase's complete later, after
        // a round trip to its servers.
        if (currentUser != null && currentUser.isAnonymous()) return Tasks.forResult(new Result(currentUser, null));
        return Tasks.forResult(signIn(new Account("anonymous", null, null, null), null));
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (passwordAccounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        Account account = new Account("password", email.toLowerCase(Locale.ROOT), password, null);
        passwordAccounts.put(account.email, account);
        return Tasks.forResult(signIn(account, null));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        Account account = passwordAccounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (!account.password.equals(password)) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return Tasks.forResult(signIn(account, null));
    }

    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        Account account = passwordAccounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        sentPasswordResetEmails.add(account.email);
        return Tasks.forResult(null);
    }

    /** The addresses a password reset mail went to, oldest first (the stand-in's outbox). */
    @NonNull
    public synchronized List<String> getSentPasswordResetEmails() {
        return Collections.unmodifiableList(new ArrayList<>(sentPasswordResetEmails));
    }

    /**
     * Google credentials name their user by the id token's "sub" (with its email and name) when the
     * token is a JWT, else by the token itself; Facebook credentials by their access token.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        String key = credential.idToken != null ? credential.idToken : credential.accessToken;
        String email = null;
        String name = null;
        JSONObject claims = jwtPayload(credential.idToken);
        if (claims != null && claims.has("sub")) {
            key = claims.optString("sub");
            email = claims.optString("email", null);
            name = claims.optString("name", null);
        }
        return Tasks.forResult(signIn(providerAccount(credential.provider, key, email, name), credential));
    }

    /**
     * The provider's sign-in page confirms at once; the result arrives on the main looper, and until
     * then the flow's task is the pending result.
     */
    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity, @NonNull OAuthProvider provider) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        synchronized (this) {
            pendingAuthResult = source.getTask();
        }
        // activity is never used, and this task can only succeed; Firebase opens the provider's
        // page from the activity, and the user can make that flow fail or cancel it.
        mainHandler.post(() -> {
            AuthResult result;
            synchronized (FirebaseAuth.this) {
                // OAuth 1.0a providers (twitter.com) return a token secret; OAuth 2 ones do not.
                String secret = "twitter.com".equals(provider.providerId) ? randomString(40) : null;
                OAuthCredential credential = new OAuthCredential(provider.providerId, randomString(40), secret);
                result = signIn(providerAccount(provider.providerId, "", null, null), credential);
                pendingAuthResult = null;
            }
            source.setResult(result);
        });
        return source.getTask();
    }

    @Nullable
    public synchronized Task<AuthResult> getPendingAuthResult() {
        return pendingAuthResult;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Account providerAccount(String provider, String key, String email, String name) {
        Account account = providerAccounts.get(provider + "|" + key);
        if (account == null) {
            account = new Account(provider, email, null, name);
            providerAccounts.put(provider + "|" + key, account);
        }
        return account;
    }

    private AuthResult signIn(Account account, AuthCredential credential) {
        currentUser = new FirebaseUser(this, account);
        return new Result(currentUser, credential);
    }

    synchronized String mintIdToken(FirebaseUser user) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject payload = new JSONObject()
                    .put("sub", user.account.uid)
                    .put("user_id", user.account.uid)
                    .put("auth_time", user.signInTime)
                    .put("iat", now)
                    .put("exp", now + 3600)
                    .put("jti", user.account.uid + "-" + (++tokenCount))
                    .put("firebase", new JSONObject().put("sign_in_provider", user.account.provider));
            if (user.account.email != null) payload.put("email", user.account.email);
            if (user.account.displayName != null) payload.put("name", user.account.displayName);
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static JSONObject jwtPayload(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static String randomString(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return s.toString();
    }

    /**
     * Firebase fails with subclasses such as FirebaseAuthInvalidCredentialsException or
     * FirebaseAuthUserCollisionException; this stub always uses the plain FirebaseAuthException.
     */
    private static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }
}
