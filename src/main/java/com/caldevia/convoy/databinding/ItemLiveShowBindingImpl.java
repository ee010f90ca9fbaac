/*
 * Binds a LiveShowViewModel and a LiveViewModel to the item_live_show views. Setters and
 * observable changes set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs changed. The live show's two
 * ObservableBoolean values, subscription state and live-now state, are watched through
 * updateRegistration slots 0 and 1, which feed onFieldChange. Clicks on the row root and the share
 * button reach _internalCallbackOnClick, which reads both variables at click time and calls into
 * the LiveViewModel. Every read and write of mDirtyFlags is synchronized on this binding.
 */
package com.caldevia.convoy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevia.convoy.R;

public class ItemLiveShowBindingImpl extends ItemLiveShowBinding implements com.caldevia.convoy.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only hyphen_text_view is located by id, into slot 6. No data is bound to it.
    sViewsWithIds.put(R.id.hyphen_text_view, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ItemLiveShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the root's view tree into a 7-slot array, which the private constructor then casts to
    // the individual views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemLiveShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots, matching ids 0 and 1 given to updateRegistration.
    // The slots must be passed in the superclass parameter order: end time, hyphen, now live,
    // share, name, start time.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags on the mapped views, except the hyphen view, which is left untouched.
    this.endTimeTextView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nowLiveTextView.setTag(null);
    this.shareButton.setTag(null);
    this.showNameTextView.setTag(null);
    this.startTimeTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.caldevia.convoy.generated.callback.OnClickListener(this, 2);
    // Schedules the first full bind; the click listeners are attached by that pass, not here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 falls inside every mask in executeBindings. The next pass therefore rebinds all views
      // and attaches the click listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones initial value, means a bind pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 3 and 6 are the only variable ids accepted here. Any other id returns false and the
    // value is ignored.
    if (3 == variableId) {
      setLiveShow((com.caldevia.convoy.v3.ui.live.LiveShowViewModel) variable);
    }
    else if (6 == variableId) {
      setViewModel((com.caldevia.convoy.v3.ui.live.LiveViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLiveShow(@Nullable com.caldevia.convoy.v3.ui.live.LiveShowViewModel LiveShow) {
    this.mLiveShow = LiveShow;
    synchronized(this) {
      // 0x4 matches all three liveShow masks (0x15, 0x14 and 0x16). A new show therefore refreshes
      // the texts, visibility and subscription state, and re-registers both observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.caldevia.convoy.v3.ui.live.LiveViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in no mask of executeBindings, so swapping the view model changes no view. The
      // click handlers simply read the new value when they next run.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field ids match the slots given to updateRegistration: 0 for the subscription
        // flag, 1 for the live-now flag.
        return onChangeLiveShowIsSubscribedToNotification((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeLiveShowIsLiveNow((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveShowIsSubscribedToNotification(androidx.databinding.ObservableBoolean LiveShowIsSubscribedToNotification, int fieldId) {
    // fieldId 0 is the whole-value change an ObservableBoolean reports from set. Any other id is
    // ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          // 0x1 is caught only by the 0x15 mask, so only the share button's subscription state is
          // rebound.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLiveShowIsLiveNow(androidx.databinding.ObservableBoolean LiveShowIsLiveNow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 reaches only the 0x16 mask. For example, isLiveNow turning true rebinds nothing
          // but nowLiveTextView's visibility.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the flags under the lock. A change that arrives during this pass then sets
      // new bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals default to null and false. With no liveShow the texts become null, nowLiveTextView
    // becomes GONE and false is passed as the subscription state.
    java.lang.String liveShowEndTime = null;
    androidx.databinding.ObservableBoolean liveShowIsSubscribedToNotification = null;
    boolean liveShowIsSubscribedToNotificationGet = false;
    java.lang.String liveShowName = null;
    com.caldevia.convoy.v3.ui.live.LiveShowViewModel liveShow = mLiveShow;
    androidx.databinding.ObservableBoolean liveShowIsLiveNow = null;
    boolean liveShowIsLiveNowGet = false;
    int liveShowIsLiveNowVisibility = 0;
    com.caldevia.convoy.v3.flux.models.LiveShow liveShowLiveShow = null;
    java.lang.String liveShowStartTime = null;
    com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {

                if (liveShow != null) {
                    // read liveShow.isSubscribedToNotification
                    liveShowIsSubscribedToNotification = liveShow.isSubscribedToNotification();
                }
                // Registration runs even when the observable is null, so slot 0 always follows the
                // show currently bound.
                updateRegistration(0, liveShowIsSubscribedToNotification);

                if (liveShowIsSubscribedToNotification != null) {
                    // read liveShow.isSubscribedToNotification.get()
                    liveShowIsSubscribedToNotificationGet = liveShowIsSubscribedToNotification.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (liveShow != null) {
                    // read liveShow.liveShowValue
                    liveShowLiveShow = liveShow.getLiveShowValue();
                }


                // Name, start time and end time all come from the same LiveShow value and are read
                // only when that value exists.
                if (liveShowLiveShow != null) {
                    // read liveShow.liveShowValue.name
                    liveShowName = liveShowLiveShow.getName();
                    // read liveShow.liveShowValue.startTime
                    liveShowStartTime = liveShowLiveShow.getStartTime();
                    // read liveShow.liveShowValue.endTime
                    liveShowEndTime = liveShowLiveShow.getEndTime();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (liveShow != null) {
                    // read liveShow.isLiveNow
                    liveShowIsLiveNow = liveShow.isLiveNow();
                }
                updateRegistration(1, liveShowIsLiveNow);

                if (liveShowIsLiveNow != null) {
                    // read liveShow.isLiveNow.get()
                    liveShowIsLiveNowGet = liveShowIsLiveNow.get();
                }

                if ((dirtyFlags & 0x16L) != 0) {

                        if (liveShowIsLiveNowGet) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                }

                // false maps to GONE rather than INVISIBLE, so a show that is not live takes no
                // space in the row.
                liveShowIsLiveNowVisibility = ((liveShowIsLiveNowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
      }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeTextView, liveShowEndTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showNameTextView, liveShowName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTextView, liveShowStartTime);
    }
    // Listeners are attached only on a full invalidation. They stay on the views and read the
    // variables when clicked.
    if ((dirtyFlags & 0x10L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
        this.shareButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x16L) != 0) {
        this.nowLiveTextView.setVisibility(liveShowIsLiveNowVisibility);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        // Passes the subscription state to setLiveShowSubscription for shareButton; this runs on
        // flag 0x1, 0x4 or 0x10.
        com.caldevia.convoy.v3.ui.utils.ConvoyRecyclerViewAdapterKt.setLiveShowSubscription(this.shareButton, liveShowIsSubscribedToNotificationGet);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.caldevia.convoy.v3.ui.live.LiveViewModel viewModel = mViewModel;
    // liveShow
    com.caldevia.convoy.v3.ui.live.LiveShowViewModel liveShow = mLiveShow;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // liveShow != null
    boolean liveShowJavaLangObjectNull = false;
    // viewModel != null && liveShow != null
    boolean viewModelJavaLangObjectNullLiveShowJavaLangObjectNull = false;
    // viewData
    com.caldevia.convoy.v3.flux.models.LiveShow viewData = null;

    // Both cases need a non-null view model, a non-null live show and a non-null LiveShow value;
    // if any is missing, the click does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // liveShow != null
        liveShowJavaLangObjectNull = (liveShow) != (null);
        // viewModel != null && liveShow != null
        viewModelJavaLangObjectNullLiveShowJavaLangObjectNull = (viewModelJavaLangObjectNull) && (liveShowJavaLangObjectNull);

        if (viewModelJavaLangObjectNullLiveShowJavaLangObjectNull) {
          // viewData
          viewData = liveShow.getLiveShowValue();

          if (viewData != null) {
            // A click on the row root calls openPodcast with getConvoyBDId of the bound show.
            viewModel.openPodcast(viewData.getConvoyBDId());
          }
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // liveShow != null
        liveShowJavaLangObjectNull = (liveShow) != (null);
        // viewModel != null && liveShow != null
        viewModelJavaLangObjectNullLiveShowJavaLangObjectNull = (viewModelJavaLangObjectNull) && (liveShowJavaLangObjectNull);

        if (viewModelJavaLangObjectNullLiveShowJavaLangObjectNull) {
          // viewData
          viewData = liveShow.getLiveShowValue();

          if (viewData != null) {
            // A click on the share button calls onSubscribeToNotification with the bound show's
            // id.
            viewModel.onSubscribeToNotification(viewData.getShowId());
          }
        }
        break;
      }
    }
    return;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): liveShow.isSubscribedToNotification
        flag 1 (0x2L): liveShow.isLiveNow
        flag 2 (0x4L): liveShow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): liveShow.isLiveNow is false
        flag 6 (0x40L): liveShow.isLiveNow is true
    flag mapping end*/
}
