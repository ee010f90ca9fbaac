package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldevia.convoy.R;

/* BottomSheetEpisodeOptionsBinding extends ViewDataBinding - Generated binding class for the bottom_sheet_episode_options layout */
public abstract class BottomSheetEpisodeOptionsBinding extends ViewDataBinding {
    /* AppCompatImageButton checkByPodcasts - Check icon for the by-podcasts option */
    @NonNull
    public final AppCompatImageButton checkByPodcasts;

    /* AppCompatImageButton checkOldestFirst - Check icon for the oldest-first option */
    @NonNull
    public final AppCompatImageButton checkOldestFirst;

    /* AppCompatImageButton checkRecentFirst - Check icon for the recent-first option */
    @NonNull
    public final AppCompatImageButton checkRecentFirst;

    /* LinearLayoutCompat linearDownloadEpisode - Layout for download episode option */
    @NonNull
    public final LinearLayoutCompat linearDownloadEpisode;

    /* LinearLayoutCompat linearMarkAsPlayed - Layout for the mark as played option */
    @NonNull
    public final LinearLayoutCompat linearMarkAsPlayed;

    /* LinearLayoutCompat linearPlayList - Layout for the play list option */
    @NonNull
    public final LinearLayoutCompat linearPlayList;

    /* LinearLayoutCompat linearShareEpisode - Layout for sharing episode */
    @NonNull
    public final LinearLayoutCompat linearShareEpisode;

    /* AppCompatImageButton playListIcon - Icon for the play list option */
    @NonNull
    public final AppCompatImageButton playListIcon;

    /* TextView textPlayList - Text label for the play list option */
    @NonNull
    public final TextView textPlayList;

    /* TextView textViewDownloadEpisode - Text label for download episode option */
    @NonNull
    public final TextView textViewDownloadEpisode;

    /* TextView textViewMarkAs - Text label for the mark as option */
    @NonNull
    public final TextView textViewMarkAs;

    /* Constructor - Initializes the binding class with views */
    protected BottomSheetEpisodeOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              AppCompatImageButton checkByPodcasts,
                                              AppCompatImageButton checkOldestFirst,
                                              AppCompatImageButton checkRecentFirst,
                                              LinearLayoutCompat linearDownloadEpisode,
                                              LinearLayoutCompat linearMarkAsPlayed,
                                              LinearLayoutCompat linearPlayList,
                                              LinearLayoutCompat linearShareEpisode,
                                              AppCompatImageButton playListIcon,
                                              TextView textPlayList,
                                              TextView textViewDownloadEpisode,
                                              TextView textViewMarkAs) {
        // The last argument is the number of observable local fields ViewDataBinding tracks; the
        // implementation passes 0. The views arrive in field-name order, not in the order they
        // appear in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkByPodcasts = checkByPodcasts;
        this.checkOldestFirst = checkOldestFirst;
        this.checkRecentFirst = checkRecentFirst;
        this.linearDownloadEpisode = linearDownloadEpisode;
        this.linearMarkAsPlayed = linearMarkAsPlayed;
        this.linearPlayList = linearPlayList;
        this.linearShareEpisode = linearShareEpisode;
        this.playListIcon = playListIcon;
        this.textPlayList = textPlayList;
        this.textViewDownloadEpisode = textViewDownloadEpisode;
        this.textViewMarkAs = textViewMarkAs;
    }

    /* Static method inflate() - Inflates the layout with given parameters */
    @NonNull
    public static BottomSheetEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Falls back to the default DataBindingComponent registered through DataBindingUtil, which
        // can be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /* Static method inflate() - Inflates the layout with a binding component */
    @Deprecated
    @NonNull
    public static BottomSheetEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot,
                                                          @Nullable Object component) {
        // inflateInternal inflates bottom_sheet_episode_options and returns the binding built for
        // that layout. The cast holds only while this layout ID maps to this binding type.
        return ViewDataBinding.<BottomSheetEpisodeOptionsBinding>inflateInternal(
                inflater, R.layout.bottom_sheet_episode_options, root, attachToRoot, component);
    }

    /* Static method inflate() - Inflates the layout with default parameters */
    @NonNull
    public static BottomSheetEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the sheet is inflated detached and its root's layout_ attributes are not
        // applied until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /* Static method inflate() - Inflates the layout with a binding component */
    @Deprecated
    @NonNull
    public static BottomSheetEpisodeOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // The null root and false attach flag make this equal to the three-argument overload
        // called with no parent.
        return ViewDataBinding.<BottomSheetEpisodeOptionsBinding>inflateInternal(
                inflater, R.layout.bottom_sheet_episode_options, null, false, component);
    }

    /* Static method bind() - Binds the layout to a view */
    @NonNull
    public static BottomSheetEpisodeOptionsBinding bind(@NonNull View view) {
        // Expects a view inflated from bottom_sheet_episode_options. Only the default component is
        // supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /* Static method bind() - Binds the layout to a view with a binding component */
    @Deprecated
    @NonNull
    public static BottomSheetEpisodeOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID passed here, not the view itself, selects which binding class is built,
        // and the result is cast to this type.
        return (BottomSheetEpisodeOptionsBinding) bind(component, view, R.layout.bottom_sheet_episode_options);
    }
}
