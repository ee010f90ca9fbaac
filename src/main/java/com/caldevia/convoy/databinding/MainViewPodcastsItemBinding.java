/*
 * View binding for main_view_podcasts_item that exposes its root LinearLayout and one
 * ProdcastByCategorySnapper child. Unlike the data-binding classes, it does the work itself.
 * inflate reads the layout through LayoutInflater and then calls bind, which looks up the child by
 * id and builds the object. If the child is missing, bind throws instead of returning a partial
 * binding. No rebind cycle or component is involved.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.tabs.views.ProdcastByCategorySnapper;

/**
 * This class holds all the View Objects from main_view_podcasts_item.xml
 */
public final class MainViewPodcastsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProdcastByCategorySnapper featuredPodcastsAndCategory;

  private MainViewPodcastsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProdcastByCategorySnapper featuredPodcastsAndCategory) {
    this.rootView = rootView;
    this.featuredPodcastsAndCategory = featuredPodcastsAndCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewPodcastsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewPodcastsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the root returned is the
    // inflated layout rather than the parent. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.main_view_podcasts_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, this adds the view to parent, which must be non-null in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewPodcastsItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path, while
    // id still holds the id that was not found.
    missingId: {
      id = R.id.featured_podcasts_and_category;
      ProdcastByCategorySnapper featuredPodcastsAndCategory = ViewBindings.findChildViewById(rootView, id);
      if (featuredPodcastsAndCategory == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
      return new MainViewPodcastsItemBinding((LinearLayout) rootView, featuredPodcastsAndCategory);
    }
    // Turns the id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the full resource, e.g.
    // "com.caldevia.convoy:id/featured_podcasts_and_category".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
