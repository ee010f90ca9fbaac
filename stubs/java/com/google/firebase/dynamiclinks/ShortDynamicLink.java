// Stand-in for firebase-dynamic-links: the result of DynamicLink.Builder.buildShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import androidx.annotation.Nullable;

/**
 * Unlike the library's interface, this one has no getWarnings().
 */
public interface ShortDynamicLink {
    @Nullable
    Uri getShortLink();

    /** The short link with d=1: the page that shows where the link leads. */
    @Nullable
    Uri getPreviewLink();
}
