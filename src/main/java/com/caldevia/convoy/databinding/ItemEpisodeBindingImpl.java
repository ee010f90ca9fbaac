/*
 * Binds one episode row layout to three variables. The row model (episodeDetail) supplies
 * observable fields that drive text, visibility, icons and progress bars. A list view model and a
 * main-activity view model receive the row's clicks. Setters and observable-change callbacks OR
 * bits into the shared mDirtyFlags word under the instance lock; executeBindings takes and clears
 * that word, re-reads only the sources whose bits are set, and writes only the views that depend
 * on them. Each tracked observable has a local field id from 0 to 10, used both as its
 * updateRegistration slot and as its dirty bit 1<<id.
 */
package com.caldevia.convoy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldevia.convoy.R;
import com.caldevia.convoy.generated.callback.OnClickListener;
import com.caldevia.convoy.v3.flux.models.EpisodeDetail;
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel;
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld;
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel;
import com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Also serves as the click target for all seven row listeners: each OnClickListener calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class ItemEpisodeBindingImpl extends com.caldevia.convoy.databinding.ItemEpisodeBinding implements com.caldevia.convoy.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map into the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings must locate by id
     * rather than by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view5 takes slot 17, the last of the 18 slots, and reaches the base class as a plain
        // View with no bound expressions.
        sViewsWithIds.put(com.caldevia.convoy.R.id.view5, 17);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Views that have bound expressions but no public field in the base class; the root takes the
     * row click, 13 and 14 show the finished and listening states, and 15 shows the remaining
     * time.
     */
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView13;
    private final LinearLayout mboundView14;
    private final TextView mboundView15;
    /**
     * The number in each callback field name differs from its source id: mCallback9 carries id 1,
     * mCallback10 id 2, and so on up to mCallback15 with id 7, as set in the constructor.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;

    /**
     * mapBindings walks the inflated root and fills an 18-slot array, slots 0 to 17, using binding
     * tags plus the sViewsWithIds table.
     */
    public ItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The 11 passed up is the number of observed local fields, matching ids 0 to 10 in
     * onFieldChange. The casts must keep the slot order the base constructor expects, or views
     * would be assigned to the wrong fields.
     */
    private ItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11, (TextView) bindings[4], (FrameLayout) bindings[8], (AppCompatImageButton) bindings[7],
                (AppCompatImageButton) bindings[11], (AppCompatImageButton) bindings[5], (AppCompatImageButton) bindings[10],
                (CircularProgressIndicator) bindings[9], (ProgressBar) bindings[6], (LinearProgressIndicator) bindings[16],
                (AppCompatImageButton) bindings[12], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[17]);
        // Clears the tag that mapBindings used to find each bound view, so the tags are not left
        // on the views.
        this.episodeDescriptionTextView.setTag(null);
        this.frameLayout.setTag(null);
        this.imageView4.setTag(null);
        // Slots 0, 13, 14 and 15 are kept here because the base class has no fields for them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.onPlayListButton.setTag(null);
        this.playEpisodeButton.setTag(null);
        this.playListButton.setTag(null);
        this.progressBar.setTag(null);
        this.progressBar3.setTag(null);
        this.progressBar4.setTag(null);
        this.shareButton.setTag(null);
        this.textView12.setTag(null);
        this.textView14.setTag(null);
        this.textView20.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 7);
        // Source ids run from 1 to 7; _internalCallbackOnClick switches on these same numbers, so
        // both places must change together.
        mCallback11 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 2);
        // Replaces the initial -1L with only the 0x4000 bit and requests a rebind. Every write
        // mask in executeBindings contains 0x4000, so the first pass attaches the listeners and
        // evaluates every episodeDetail expression.
        invalidateAll();
    }

    /**
     * Applies pending changes to the views in two phases: first it computes values for every dirty
     * source, then it writes only the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.caldevia.convoy.v3.ui.home.MainActivityViewModel mainViewModel = mMainViewModel;
        // read episodeDetail
        com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
        // read viewModel
        com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;
        // read episodeDetail.episodeDetailValue.formatDateAndTimeRow()
        java.lang.String episodeDetailFormatDateAndTimeRow = null;
        // read episodeDetail.episodeDetailValue.title
        java.lang.String episodeDetailEpisodeDetailValueTitle = null;
        // read episodeDetail.episodeDetailValue.description
        java.lang.String episodeDetailEpisodeDetailValueDescription = null;
        // read episodeDetail.canPlay ? @string/empty : @string/subscription
        java.lang.String episodeDetailCanPlayEmptySubscription = null;
        // read episodeDetail.remainingTime.get()
        java.lang.String episodeDetailRemainingTimeGet = null;
        // read episodeDetail.isPlaying().get()
        boolean episodeDetailIsPlaying = false;
        // read episodeDetail.isDownloaded().get()
        boolean episodeDetailIsDownloaded = false;
        // read episodeDetail.downloadProgress.get
        int episodeDetailDownloadProgressGet = 0;
        // read episodeDetail.playingProgress.get
        int episodeDetailPlayingProgressGet = 0;
        // read episodeDetail.isDownloadIconVisible() ? View.VISIBLE : View.GONE
        int episodeDetailIsDownloadIconVisibleViewVISIBLEViewGONE = 0;
        // read episodeDetail.isListening() ? View.VISIBLE : View.GONE
        int episodeDetailIsListeningViewVISIBLEViewGONE = 0;
        // read episodeDetail.isFinished() ? View.VISIBLE : View.GONE
        int episodeDetailIsFinishedViewVISIBLEViewGONE = 0;
        // read episodeDetail.isInPlayList() ? View.VISIBLE : View.GONE
        int episodeDetailIsInPlayListViewVISIBLEViewGONE = 0;
        // read episodeDetail.isInPlayList() ? View.GONE : View.VISIBLE
        int episodeDetailIsInPlayListViewGONEViewVISIBLE = 0;
        // read episodeDetail.isDownloadProgressVisible() ? View.VISIBLE : View.GONE
        int episodeDetailIsDownloadProgressVisibleViewVISIBLEViewGONE = 0;
        // read episodeDetail.isLoadingDownload() ? View.VISIBLE : View.GONE
        int episodeDetailIsLoadingDownloadViewVISIBLEViewGONE = 0;

        // 0x57ff is bits 0 to 10 (0x7ff, the eleven observables) plus episodeDetail (0x1000) and
        // invalidateAll (0x4000). The mainViewModel bit 0x800 and the viewModel bit 0x2000 are
        // left out because those variables are read only when a click happens.
        if ((dirtyFlags & 0x57ffL) != 0) {


            // Each block pairs one observable's bit with 0x5000. For example, 0x5001 runs when
            // downloadProgress fires, when a new episodeDetail is set, or after invalidateAll.
            if ((dirtyFlags & 0x5001L) != 0) {
                androidx.databinding.ObservableInt episodeDetailDownloadProgress = null;
                    if (episodeDetail != null) {
                        // read episodeDetail.downloadProgress
                        episodeDetailDownloadProgress = episodeDetail.getDownloadProgress();
                    }
                // Points listener slot 0 at the current observable and drops the one from any
                // earlier row model. With a null episodeDetail the slot is unregistered and the
                // progress value stays 0.
                updateRegistration(0, episodeDetailDownloadProgress);


                if (episodeDetailDownloadProgress != null) {
                    // read episodeDetail.downloadProgress.get
                    episodeDetailDownloadProgressGet = episodeDetailDownloadProgress.get();
                }
            }
            // Bit 0x2 tracks isDownloadIconVisible, which controls whether imageView4 is shown at
            // all.
            if ((dirtyFlags & 0x5002L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsDownloadIconVisible = null;
                boolean episodeDetailIsDownloadIconVisibleGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isDownloadIconVisible()
                        episodeDetailIsDownloadIconVisible = episodeDetail.isDownloadIconVisible();
                    }
                updateRegistration(1, episodeDetailIsDownloadIconVisible);

                // A null observable counts as false, so the icon becomes GONE.
                if (episodeDetailIsDownloadIconVisible != null) {
                    episodeDetailIsDownloadIconVisibleGet = episodeDetailIsDownloadIconVisible.get();
                }

                if((dirtyFlags & 0x5002L) != 0) {
                    if(episodeDetailIsDownloadIconVisibleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read episodeDetail.isDownloadIconVisible() ? View.VISIBLE : View.GONE
                    episodeDetailIsDownloadIconVisibleViewVISIBLEViewGONE = ((episodeDetailIsDownloadIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x4 tracks isListening, which shows or hides mboundView14.
            if ((dirtyFlags & 0x5004L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsListening = null;
                boolean episodeDetailIsListeningGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isListening
                        episodeDetailIsListening = episodeDetail.isListening();
                    }
                updateRegistration(2, episodeDetailIsListening);

                if (episodeDetailIsListening != null) {
                    episodeDetailIsListeningGet = episodeDetailIsListening.get();
                }

                if((dirtyFlags & 0x5004L) != 0) {
                    if(episodeDetailIsListeningGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read episodeDetail.isListening() ? View.VISIBLE : View.GONE
                    episodeDetailIsListeningViewVISIBLEViewGONE = ((episodeDetailIsListeningGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x8 tracks isFinished, which shows or hides mboundView13.
            if ((dirtyFlags & 0x5008L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsFinished = null;
                boolean episodeDetailIsFinishedGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isFinished
                        episodeDetailIsFinished = episodeDetail.isFinished();
                    }
                updateRegistration(3, episodeDetailIsFinished);

                if (episodeDetailIsFinished != null) {
                    episodeDetailIsFinishedGet = episodeDetailIsFinished.get();
                }

                if((dirtyFlags & 0x5008L) != 0) {
                    if(episodeDetailIsFinishedGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read episodeDetail.isFinished() ? View.VISIBLE : View.GONE
                    episodeDetailIsFinishedViewVISIBLEViewGONE = ((episodeDetailIsFinishedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title, date row, description and canPlay come from plain getters with no
            // registration. They refresh only when episodeDetail is replaced or everything is
            // invalidated, so changing them inside the same row model leaves the text unchanged on
            // screen.
            if ((dirtyFlags & 0x5000L) != 0) {
                com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailEpisodeDetailValue = null;
                boolean episodeDetailCanPlay = false;
                    // If episodeDetail is null, canPlay stays false, so textView20 shows the
                    // subscription string, and all three episode strings stay null.
                    if (episodeDetail != null) {
                        // read episodeDetail.episodeDetailValue
                        episodeDetailEpisodeDetailValue = episodeDetail.getEpisodeDetailValue();
                        // read episodeDetail.canPlay
                        episodeDetailCanPlay = episodeDetail.getCanPlay();
                    }


                if((dirtyFlags & 0x5000L) != 0) {
                    if(episodeDetailCanPlay) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // A null episodeDetailValue leaves title, date row and description null, and the
                // description, title and date views are then set with null.
                if (episodeDetailEpisodeDetailValue != null) {
                    // read episodeDetail.episodeDetailValue.title
                    episodeDetailEpisodeDetailValueTitle = episodeDetailEpisodeDetailValue.getTitle();
                    // read episodeDetail.episodeDetailValue.formatDateAndTimeRow()
                    episodeDetailFormatDateAndTimeRow = episodeDetailEpisodeDetailValue.formatDateAndTimeRow();
                    // read episodeDetail.episodeDetailValue.description
                    episodeDetailEpisodeDetailValueDescription = episodeDetailEpisodeDetailValue.getDescription();
                }
                    // read episodeDetail.canPlay ? @string/empty : @string/subscription
                    episodeDetailCanPlayEmptySubscription = textView20.getResources().getString(episodeDetailCanPlay ? R.string.empty : R.string.subscription);
            }
            // Bit 0x10 tracks isPlaying. The raw boolean is passed to setPlayingButton rather than
            // turned into a visibility.
            if ((dirtyFlags & 0x5010L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsPlayingObservable = null;
                    if (episodeDetail != null) {
                        // read episodeDetail.isPlaying
                        episodeDetailIsPlayingObservable = episodeDetail.isPlaying();
                    }
                updateRegistration(4, episodeDetailIsPlayingObservable);


                if (episodeDetailIsPlayingObservable != null) {
                    // read episodeDetail.isPlaying().get()
                    episodeDetailIsPlaying = episodeDetailIsPlayingObservable.get();
                }
            }
            // Bit 0x20 tracks remainingTime. A missing observable or an unset value leaves the
            // string null.
            if ((dirtyFlags & 0x5020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> episodeDetailRemainingTime = null;
                    if (episodeDetail != null) {
                        // read episodeDetail.remainingTime
                        episodeDetailRemainingTime = episodeDetail.getRemainingTime();
                    }
                updateRegistration(5, episodeDetailRemainingTime);


                if (episodeDetailRemainingTime != null) {
                    // read episodeDetail.remainingTime.get()
                    episodeDetailRemainingTimeGet = episodeDetailRemainingTime.get();
                }
            }
            // Bit 0x40 tracks isInPlayList and yields two opposite visibilities. For example, if
            // the value becomes true, onFieldChange sets 0x40, this block runs, onPlayListButton
            // becomes VISIBLE and playListButton GONE, so exactly one of the two playlist buttons
            // shows.
            if ((dirtyFlags & 0x5040L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsInPlayList = null;
                boolean episodeDetailIsInPlayListGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isInPlayList
                        episodeDetailIsInPlayList = episodeDetail.isInPlayList();
                    }
                updateRegistration(6, episodeDetailIsInPlayList);

                if (episodeDetailIsInPlayList != null) {
                    episodeDetailIsInPlayListGet = episodeDetailIsInPlayList.get();
                }

                if((dirtyFlags & 0x5040L) != 0) {
                    if(episodeDetailIsInPlayListGet) {
                            dirtyFlags |= 0x110000L;
                    }
                    else {
                            dirtyFlags |= 0x88000L;
                    }
                }


                    // read episodeDetail.isInPlayList() ? View.VISIBLE : View.GONE
                    episodeDetailIsInPlayListViewVISIBLEViewGONE = ((episodeDetailIsInPlayListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read episodeDetail.isInPlayList() ? View.GONE : View.VISIBLE
                    episodeDetailIsInPlayListViewGONEViewVISIBLE = ((episodeDetailIsInPlayListGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Bit 0x80 tracks isDownloaded. It feeds setImageViewResource on imageView4, separate
            // from that view's visibility under bit 0x2.
            if ((dirtyFlags & 0x5080L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsDownloadedObservable = null;
                    if (episodeDetail != null) {
                        // read episodeDetail.isDownloaded
                        episodeDetailIsDownloadedObservable = episodeDetail.isDownloaded();
                    }
                updateRegistration(7, episodeDetailIsDownloadedObservable);


                if (episodeDetailIsDownloadedObservable != null) {
                    // read episodeDetail.isDownloaded().get()
                    episodeDetailIsDownloaded = episodeDetailIsDownloadedObservable.get();
                }
            }
            // Bit 0x100 tracks playingProgress, which becomes progressBar4's progress and defaults
            // to 0 when missing.
            if ((dirtyFlags & 0x5100L) != 0) {
                androidx.databinding.ObservableInt episodeDetailPlayingProgress = null;
                    if (episodeDetail != null) {
                        // read episodeDetail.playingProgress
                        episodeDetailPlayingProgress = episodeDetail.getPlayingProgress();
                    }
                updateRegistration(8, episodeDetailPlayingProgress);


                if (episodeDetailPlayingProgress != null) {
                    // read episodeDetail.playingProgress.get
                    episodeDetailPlayingProgressGet = episodeDetailPlayingProgress.get();
                }
            }
            // Bit 0x200 tracks isDownloadProgressVisible, which shows or hides frameLayout.
            if ((dirtyFlags & 0x5200L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsDownloadProgressVisible = null;
                boolean episodeDetailIsDownloadProgressVisibleGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isDownloadProgressVisible
                        episodeDetailIsDownloadProgressVisible = episodeDetail.isDownloadProgressVisible();
                    }
                updateRegistration(9, episodeDetailIsDownloadProgressVisible);

                if (episodeDetailIsDownloadProgressVisible != null) {
                    episodeDetailIsDownloadProgressVisibleGet = episodeDetailIsDownloadProgressVisible.get();
                }

                if((dirtyFlags & 0x5200L) != 0) {
                    if(episodeDetailIsDownloadProgressVisibleGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read episodeDetail.isDownloadProgressVisible() ? View.VISIBLE : View.GONE
                    episodeDetailIsDownloadProgressVisibleViewVISIBLEViewGONE = ((episodeDetailIsDownloadProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x400 tracks isLoadingDownload, which shows or hides progressBar3.
            if ((dirtyFlags & 0x5400L) != 0) {
                androidx.databinding.ObservableBoolean episodeDetailIsLoadingDownload = null;
                boolean episodeDetailIsLoadingDownloadGet = false;
                    if (episodeDetail != null) {
                        // read episodeDetail.isLoadingDownload
                        episodeDetailIsLoadingDownload = episodeDetail.isLoadingDownload();
                    }
                updateRegistration(10, episodeDetailIsLoadingDownload);

                if (episodeDetailIsLoadingDownload != null) {
                    episodeDetailIsLoadingDownloadGet = episodeDetailIsLoadingDownload.get();
                }

                    // read episodeDetail.isLoadingDownload() ? View.VISIBLE : View.GONE
                    episodeDetailIsLoadingDownloadViewVISIBLEViewGONE = ((episodeDetailIsLoadingDownloadGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if((dirtyFlags & 0x5400L) != 0) {
                    if(episodeDetailIsLoadingDownloadGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeDescriptionTextView, episodeDetailEpisodeDetailValueDescription);
            // The four texts are written together because all of them derive from the
            // episodeDetail value object under the same 0x5000 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, episodeDetailEpisodeDetailValueTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, episodeDetailFormatDateAndTimeRow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView20, episodeDetailCanPlayEmptySubscription);
        }
        // Listeners are attached only when the invalidateAll bit is set, which the constructor
        // guarantees for the first pass. Setting variables later does not reattach them, because
        // each callback reads the current variables when the click happens.
        if ((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            this.frameLayout.setOnClickListener(mCallback12);
            // imageView4 and frameLayout get separate listeners, source ids 3 and 4, that both
            // lead to the same download action.
            this.imageView4.setOnClickListener(mCallback11);
            this.mboundView0.setOnClickListener(mCallback9);
            this.onPlayListButton.setOnClickListener(mCallback14);
            this.playEpisodeButton.setOnClickListener(mCallback10);
            this.playListButton.setOnClickListener(mCallback13);
            this.shareButton.setOnClickListener(mCallback15);
        }
        // frameLayout's visibility follows isDownloadProgressVisible.
        if ((dirtyFlags & 0x5200L) != 0) {
            // api target 1

            this.frameLayout.setVisibility(episodeDetailIsDownloadProgressVisibleViewVISIBLEViewGONE);
        }
        // imageView4's visibility and its icon (next block) update under different bits, so either
        // can change without rewriting the other.
        if ((dirtyFlags & 0x5002L) != 0) {
            // api target 1

            this.imageView4.setVisibility(episodeDetailIsDownloadIconVisibleViewVISIBLEViewGONE);
        }
        // Picks the icon for imageView4 from isDownloaded, via the helper in
        // ConvoyRecyclerViewAdapterKt.
        if ((dirtyFlags & 0x5080L) != 0) {
            // api target 1

            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setImageViewResource(this.imageView4, episodeDetailIsDownloaded);
        }
        // mboundView13 is shown only while isFinished is true.
        if ((dirtyFlags & 0x5008L) != 0) {
            // api target 1

            this.mboundView13.setVisibility(episodeDetailIsFinishedViewVISIBLEViewGONE);
        }
        // mboundView14 is shown only while isListening is true.
        if ((dirtyFlags & 0x5004L) != 0) {
            // api target 1

            this.mboundView14.setVisibility(episodeDetailIsListeningViewVISIBLEViewGONE);
        }
        // A null remainingTime is passed straight to setText.
        if ((dirtyFlags & 0x5020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, episodeDetailRemainingTimeGet);
        }
        // The two playlist buttons always receive opposite visibilities from the same isInPlayList
        // read.
        if ((dirtyFlags & 0x5040L) != 0) {
            // api target 1

            this.onPlayListButton.setVisibility(episodeDetailIsInPlayListViewVISIBLEViewGONE);
            this.playListButton.setVisibility(episodeDetailIsInPlayListViewGONEViewVISIBLE);
        }
        // Updates the play button's look from isPlaying through the helper in
        // ConvoyRecyclerViewAdapterKt.
        if ((dirtyFlags & 0x5010L) != 0) {
            // api target 1

            com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setPlayingButton(this.playEpisodeButton, episodeDetailIsPlaying);
        }
        // progressBar shows the download progress from observable slot 0.
        if ((dirtyFlags & 0x5001L) != 0) {
            // api target 1

            this.progressBar.setProgress(episodeDetailDownloadProgressGet);
        }
        // progressBar3 is the loading indicator shown while isLoadingDownload is true.
        if ((dirtyFlags & 0x5400L) != 0) {
            // api target 1

            this.progressBar3.setVisibility(episodeDetailIsLoadingDownloadViewVISIBLEViewGONE);
        }
        // progressBar4 shows the playing progress from observable slot 8.
        if ((dirtyFlags & 0x5100L) != 0) {
            // api target 1

            this.progressBar4.setProgress(episodeDetailPlayingProgressGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by source id. Each case reads the variable fields at click time and
        // acts only if every object it needs, down to the episode value, is non-null; otherwise
        // the click does nothing.
        switch(sourceId) {
            // Source 1 is the row root: it opens the episode through the list view model's
            // episodeClick.
            case 1: {
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
                // viewModel
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;

                if (viewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // viewModel.episodeClick(episodeDetailValue.getId())
                        viewModel.episodeClick(episodeDetailValue.getId());
                    }
                }
                break;
            }
            // Source 2 is the play button, and it is the only case that uses mainViewModel. It
            // passes the root view's context for play or pause.
            case 2: {
                // mainViewModel
                com.caldevia.convoy.v3.ui.home.MainActivityViewModel mainViewModel = mMainViewModel;
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;

                if (mainViewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // mainViewModel.episodePlayPauseClicked(episodeDetailValue.getId(), getRoot().getContext())
                        mainViewModel.episodePlayPauseClicked(episodeDetailValue.getId(), getRoot().getContext());
                    }
                }
                break;
            }
            // Sources 3 and 4, the download icon and the download-progress frame, share one body
            // that starts downloadEpisode.
            case 3:
            case 4: {
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
                // viewModel
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;

                if (viewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // viewModel.downloadEpisode(episodeDetailValue.getId(), getRoot().getContext())
                        viewModel.downloadEpisode(episodeDetailValue.getId(), getRoot().getContext());
                    }
                }
                break;
            }
            // Source 5 is playListButton, shown only when the episode is not in the playlist, and
            // it adds the episode.
            case 5: {
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
                // viewModel
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;

                if (viewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // viewModel.addEpisodeToPlayList(episodeDetailValue.getId())
                        viewModel.addEpisodeToPlayList(episodeDetailValue.getId());
                    }
                }
                break;
            }
            // Source 6 is onPlayListButton, shown only when the episode is in the playlist, and it
            // removes the episode.
            case 6: {
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
                // viewModel
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;

                if (viewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // viewModel.removeEpisodeFromPlayList(episodeDetailValue.getId())
                        viewModel.removeEpisodeFromPlayList(episodeDetailValue.getId());
                    }
                }
                break;
            }
            // Source 7 is the share button; it calls optionsClick with the episode id and the root
            // context.
            case 7: {
                // episodeDetail
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel episodeDetail = mEpisodeDetail;
                // viewModel
                com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld viewModel = mViewModel;

                if (viewModel != null && episodeDetail != null) {
                    // episodeDetailValue
                    com.caldevia.convoy.v3.flux.models.EpisodeDetail episodeDetailValue = episodeDetail.getEpisodeDetailValue();
                    if (episodeDetailValue != null) {
                        // viewModel.optionsClick(episodeDetailValue.getId(), getRoot().getContext())
                        viewModel.optionsClick(episodeDetailValue.getId(), getRoot().getContext());
                    }
                }
                break;
            }
        }
    }
    /**
     * Stores the view model for play clicks. Its bit 0x800 appears in no write mask, so the rebind
     * this requests changes no view by itself. The 4 sent to notifyPropertyChanged matches the
     * variable id in setVariable.
     */
    @Override
    public void setMainViewModel(com.caldevia.convoy.v3.ui.home.MainActivityViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in every episodeDetail mask. A new row model therefore re-evaluates every
     * expression and re-points all eleven listener slots at the new model's observables, dropping
     * the old ones.
     */
    @Override
    public void setEpisodeDetail(com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel EpisodeDetail) {
        this.mEpisodeDetail = EpisodeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the list view model used by click sources 1 and 3 to 7. Like mainViewModel, its bit
     * 0x2000 triggers no view writes.
     */
    @Override
    public void setViewModel(com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Reports true for any set bit, including 0x800 or 0x2000, even though executeBindings writes
     * no view for those alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not declare. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 4 = mainViewModel, 1 = episodeDetail, 6 = viewModel
        if (4 == variableId) {
            setMainViewModel((com.caldevia.convoy.v3.ui.home.MainActivityViewModel) variable);
        }
        else if (1 == variableId) {
            setEpisodeDetail((com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.caldevia.convoy.v3.ui.episodesList.EpisodeListViewModelOld) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns 0x4000 instead of ORing it in, which discards other pending bits. This loses
     * nothing, because 0x4000 is part of every write mask, so the next pass recomputes every
     * value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Maps the local field id given to updateRegistration back to the matching handler; ids
     * outside 0 to 10 report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEpisodeDetailDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeEpisodeDetailIsDownloadIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEpisodeDetailIsListening((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEpisodeDetailIsFinished((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeEpisodeDetailIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeEpisodeDetailRemainingTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeEpisodeDetailIsInPlayList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeEpisodeDetailIsDownloaded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeEpisodeDetailPlayingProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeEpisodeDetailIsDownloadProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeEpisodeDetailIsLoadingDownload((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * The observable wrappers report a change of their whole value with field id 0. That sets
     * dirty bit 0x1, and the true result asks the base class to schedule a rebind; any other field
     * id is ignored.
     */
    private boolean onChangeEpisodeDetailDownloadProgress(androidx.databinding.ObservableInt EpisodeDetailDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: sets bit 0x2, which re-evaluates imageView4's visibility.
     */
    private boolean onChangeEpisodeDetailIsDownloadIconVisible(androidx.databinding.ObservableBoolean EpisodeDetailIsDownloadIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: sets bit 0x4, which re-evaluates mboundView14's visibility.
     */
    private boolean onChangeEpisodeDetailIsListening(androidx.databinding.ObservableBoolean EpisodeDetailIsListening, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: sets bit 0x8, which re-evaluates mboundView13's visibility.
     */
    private boolean onChangeEpisodeDetailIsFinished(androidx.databinding.ObservableBoolean EpisodeDetailIsFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: sets bit 0x10, which refreshes the play button's state.
     */
    private boolean onChangeEpisodeDetailIsPlaying(androidx.databinding.ObservableBoolean EpisodeDetailIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: sets bit 0x20, which rewrites the remaining-time text.
     */
    private boolean onChangeEpisodeDetailRemainingTime(androidx.databinding.ObservableField<java.lang.String> EpisodeDetailRemainingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6: sets bit 0x40, which flips both playlist buttons together.
     */
    private boolean onChangeEpisodeDetailIsInPlayList(androidx.databinding.ObservableBoolean EpisodeDetailIsInPlayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7: sets bit 0x80, which re-picks imageView4's icon.
     */
    private boolean onChangeEpisodeDetailIsDownloaded(androidx.databinding.ObservableBoolean EpisodeDetailIsDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8: sets bit 0x100, which updates progressBar4.
     */
    private boolean onChangeEpisodeDetailPlayingProgress(androidx.databinding.ObservableInt EpisodeDetailPlayingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9: sets bit 0x200, which re-evaluates frameLayout's visibility.
     */
    private boolean onChangeEpisodeDetailIsDownloadProgressVisible(androidx.databinding.ObservableBoolean EpisodeDetailIsDownloadProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10: sets bit 0x400, the highest observable bit, which re-evaluates progressBar3's
     * visibility.
     */
    private boolean onChangeEpisodeDetailIsLoadingDownload(androidx.databinding.ObservableBoolean EpisodeDetailIsLoadingDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
}
