package com.caldevia.convoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.caldevia.convoy.R;

/* BottomSheetGroupListBinding extends ViewDataBinding - Generated binding class for the bottom_sheet_group_list layout */
public abstract class BottomSheetGroupListBinding extends androidx.databinding.ViewDataBinding {

    /* AppCompatImageButton checkByAllEpisodes - Check icon for the all episodes option */
    @NonNull
    public final AppCompatImageButton checkByAllEpisodes;

    /* AppCompatImageButton checkByDownloaded - Check icon for the downloaded option */
    @NonNull
    public final AppCompatImageButton checkByDownloaded;

    /* AppCompatImageButton checkByListening - Check icon for the listening option */
    @NonNull
    public final AppCompatImageButton checkByListening;

    /* AppCompatImageButton checkByPlayed - Check icon for the played option */
    @NonNull
    public final AppCompatImageButton checkByPlayed;

    /* AppCompatImageButton checkByUnplayed - Check icon for the unplayed option */
    @NonNull
    public final AppCompatImageButton checkByUnplayed;

    /* LinearLayoutCompat linearAllEpisodes - Layout for the all episodes option */
    @NonNull
    public final LinearLayoutCompat linearAllEpisodes;

    /* LinearLayoutCompat linearDownloaded - Layout for the downloaded option */
    @NonNull
    public final LinearLayoutCompat linearDownloaded;

    /* LinearLayoutCompat linearListening - Layout for the listening option */
    @NonNull
    public final LinearLayoutCompat linearListening;

    /* LinearLayoutCompat linearPlayed - Layout for the played option */
    @NonNull
    public final LinearLayoutCompat linearPlayed;

    /* LinearLayoutCompat linearUnplayed - Layout for the unplayed option */
    @NonNull
    public final LinearLayoutCompat linearUnplayed;

    /* TextView textView22 - Text view with ID textView22 */
    @NonNull
    public final TextView textView22;

    /* Constructor - Initializes the binding class with views */
    protected BottomSheetGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton checkByAllEpisodes, AppCompatImageButton checkByDownloaded,
            AppCompatImageButton checkByListening, AppCompatImageButton checkByPlayed,
            AppCompatImageButton checkByUnplayed, LinearLayoutCompat linearAllEpisodes,
            LinearLayoutCompat linearDownloaded, LinearLayoutCompat linearListening,
            LinearLayoutCompat linearPlayed, LinearLayoutCompat linearUnplayed, TextView textView22) {
        // The last argument is the number of observable local fields; the implementation passes 0.
        // The views are passed in field-name order, with textView22 last, regardless of their
        // order in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkByAllEpisodes = checkByAllEpisodes;
        this.checkByDownloaded = checkByDownloaded;
        this.checkByListening = checkByListening;
        this.checkByPlayed = checkByPlayed;
        this.checkByUnplayed = checkByUnplayed;
        this.linearAllEpisodes = linearAllEpisodes;
        this.linearDownloaded = linearDownloaded;
        this.linearListening = linearListening;
        this.linearPlayed = linearPlayed;
        this.linearUnplayed = linearUnplayed;
        this.textView22 = textView22;
    }

    /* Static method inflate() - Inflates the layout for the BottomSheetGroupList */
    @NonNull
    public static BottomSheetGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which stays null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /* Static method inflate() - Inflates the layout with a parent view and binding component */
    @Deprecated
    @NonNull
    public static BottomSheetGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates bottom_sheet_group_list and returns that layout's binding. The
        // cast is valid only while this layout ID maps to this class.
        return androidx.databinding.ViewDataBinding.<BottomSheetGroupListBinding>inflateInternal(inflater, R.layout.bottom_sheet_group_list, root, attachToRoot, component);
    }

    /* Static method inflate() - Inflates the layout without parent view */
    @NonNull
    public static BottomSheetGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the sheet is inflated detached and its root's layout_ attributes wait
        // until it is added to a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /* Static method inflate() - Inflates the layout with a binding component */
    @Deprecated
    @NonNull
    public static BottomSheetGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false, matching the three-argument overload called with no
        // parent.
        return androidx.databinding.ViewDataBinding.<BottomSheetGroupListBinding>inflateInternal(inflater, R.layout.bottom_sheet_group_list, null, false, component);
    }

    /* Static method bind() - Binds the layout to a view */
    @NonNull
    public static BottomSheetGroupListBinding bind(@NonNull View view) {
        // The view must come from bottom_sheet_group_list; only the default component is added
        // here.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /* Static method bind() - Binds the layout to a view with a binding component */
    @Deprecated
    @NonNull
    public static BottomSheetGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID given here decides which binding is constructed, and the result is cast to
        // this type.
        return (BottomSheetGroupListBinding)bind(component, view, R.layout.bottom_sheet_group_list);
    }
}
