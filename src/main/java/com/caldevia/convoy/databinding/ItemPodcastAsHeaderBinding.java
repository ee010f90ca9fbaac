/*
 * Abstract binding for the podcast header row. It holds five view references and two bindable
 * variables, a Podcast and an EpisodeListViewModelOld. The getters return the protected fields
 * directly, and the setters are abstract, so only a subclass decides how a new value reaches the
 * views. The static inflate and bind overloads follow the same pattern as the other bindings: an
 * omitted component becomes DataBindingUtil's default, and every path names
 * item_podcast_as_header.
 */
package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v3.flux.models.Podcast;
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld;

/**
 * This class holds all the View Objects from item_podcast_as_header.xml, the podcast header row
 * above the episodes.
 */
public abstract class ItemPodcastAsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton appCompatImageButton2;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearEpisodes;

  @NonNull
  public final AppCompatImageButton textButton;

  @NonNull
  public final TextView textView11;

  /**
   * Protected so the concrete subclass can write it. It is null, as a Java field default, until
   * something stores a podcast.
   */
  @Bindable
  protected Podcast mPodcast;

  /**
   * Read back by getViewModel. Like mPodcast, it stays null until a subclass stores a value.
   */
  @Bindable
  protected EpisodeListViewModelOld mViewModel;

  /**
   * Each view reference is final and assigned only here, so it points at the same view for the
   * binding's whole life.
   */
  protected ItemPodcastAsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton appCompatImageButton2, ImageView imageView6, LinearLayout linearEpisodes,
      AppCompatImageButton textButton, TextView textView11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageButton2 = appCompatImageButton2;
    this.imageView6 = imageView6;
    this.linearEpisodes = linearEpisodes;
    this.textButton = textButton;
    this.textView11 = textView11;
  }

  /**
   * The setter is abstract, so whether a new podcast triggers a rebind depends entirely on the
   * subclass.
   */
  public abstract void setPodcast(@Nullable Podcast podcast);

  @Nullable
  public Podcast getPodcast() {
    return mPodcast;
  }

  public abstract void setViewModel(@Nullable EpisodeListViewModelOld viewModel);

  @Nullable
  public EpisodeListViewModelOld getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPodcastAsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastAsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPodcastAsHeaderBinding>inflateInternal(inflater, R.layout.item_podcast_as_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPodcastAsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastAsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new header root detached, and the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemPodcastAsHeaderBinding>inflateInternal(inflater, R.layout.item_podcast_as_header, null, false, component);
  }

  public static ItemPodcastAsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPodcastAsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPodcastAsHeaderBinding)bind(component, view, R.layout.item_podcast_as_header);
  }
}
