// Stand-in for firebase-dynamic-links: the link builder and its Android / iOS / social preview
// parameters. The long link is written as Firebase does (prefix/?link=...&apn=...); the short link
// is the domain prefix plus a code taken from the SHA-256 of that long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class DynamicLink {
    private DynamicLink() {}

    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Uri getLink() {
            return link;
        }

        @NonNull
        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        @NonNull
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        @NonNull
        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        @NonNull
        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        @NonNull
        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        /** Fails when the link or the domain prefix is missing. */
        @NonNull
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty())
                return Tasks.forException(new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix()"));
            if (link == null)
                return Tasks.forException(new IllegalArgumentException("Link is missing. Set with setLink()"));
            String prefix = domainUriPrefix.endsWith("/")
                    ? domainUriPrefix.substring(0, domainUriPrefix.length() - 1) : domainUriPrefix;
            Uri.Builder longLink = Uri.parse(prefix + "/").buildUpon()
                    .appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                longLink.appendQueryParameter("apn", androidParameters.packageName);
                if (androidParameters.minimumVersion != 0)
                    longLink.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            if (iosParameters != null) {
                longLink.appendQueryParameter("ibi", iosParameters.bundleId);
                if (iosParameters.appStoreId != null) longLink.appendQueryParameter("isi", iosParameters.appStoreId);
                if (iosParameters.minimumVersion != null) longLink.appendQueryParameter("imv", iosParameters.minimumVersion);
            }
            if (socialMetaTagParameters != null) {
                if (socialMetaTagParameters.title != null) longLink.appendQueryParameter("st", socialMetaTagParameters.title);
                if (socialMetaTagParameters.description != null) longLink.appendQueryParameter("sd", socialMetaTagParameters.description);
                if (socialMetaTagParameters.imageUrl != null) longLink.appendQueryParameter("si", socialMetaTagParameters.imageUrl.toString());
            }
            // The code is a hash of the whole long link, so the same parameters always give the
            // same short link; the library instead asks the Dynamic Links service for the short
            // link over the network.
            Uri shortLink = Uri.parse(prefix + "/" + shortCode(longLink.build().toString()));
            // The pair is kept only in this process's FirebaseDynamicLinks, so the short link
            // resolves there and nowhere else; the library's links are resolved by the service.
            links.register(shortLink, link);
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            // The task is already complete when returned; the library's completes only when the
            // service replies and can fail on network errors.
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }

        private static String shortCode(String longLink) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(longLink.getBytes(StandardCharsets.UTF_8));
                // The first 8 bytes are read as an unsigned number in base 36, so the code is at
                // most 2^64 - 1 and at most 13 characters long.
                return new BigInteger(1, Arrays.copyOf(hash, 8)).toString(36);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        private AndroidParameters(Builder builder) {
            packageName = builder.packageName;
            minimumVersion = builder.minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(@NonNull String packageName) {
                this.packageName = packageName;
            }

            public int getMinimumVersion() {
                return minimumVersion;
            }

            @NonNull
            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            @NonNull
            public AndroidParameters build() {
                return new AndroidParameters(this);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;
        final String minimumVersion;

        private IosParameters(Builder builder) {
            bundleId = builder.bundleId;
            appStoreId = builder.appStoreId;
            minimumVersion = builder.minimumVersion;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;
            private String minimumVersion;

            public Builder(@NonNull String bundleId) {
                this.bundleId = bundleId;
            }

            public String getAppStoreId() {
                return appStoreId;
            }

            @NonNull
            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public String getMinimumVersion() {
                return minimumVersion;
            }

            @NonNull
            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            @NonNull
            public IosParameters build() {
                return new IosParameters(this);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        private SocialMetaTagParameters(Builder builder) {
            title = builder.title;
            description = builder.description;
            imageUrl = builder.imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public String getTitle() {
                return title;
            }

            @NonNull
            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public String getDescription() {
                return description;
            }

            @NonNull
            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Uri getImageUrl() {
                return imageUrl;
            }

            @NonNull
            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            @NonNull
            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(this);
            }
        }
    }
}
