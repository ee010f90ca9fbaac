/*
 * Mirrors the store's user-deletion state for the settings sheet. A selector subscription set up
 * at construction watches deleteUserLoading. On each change it copies the flag into loadingData
 * for data binding and, when the store reports the user as deleted, posts a one-shot Event through
 * userDeleted. onCleared calls the function returned by selectors to end that subscription.
 */
package com.caldevia.convoy.v3.ui.settings

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.store
import org.reduxkotlin.selectors

class ConfigSheetDialogViewModel: ViewModel() {

    /**
     * Starts as true, so a bound view shows loading until the selector first writes the store's
     * value.
     */
    val loadingData = ObservableBoolean(true)
    private val _userDeleted = MutableLiveData<Event<Boolean>>()
    val userDeleted: LiveData<Event<Boolean>>
        get() = _userDeleted

    // called as MultiSubscription
    private var multiSubscription: () -> Unit = selectors(store) {
        // Runs only when deleteUserLoading changes and reads isUserDeleted at that moment; a
        // change to isUserDeleted alone does not trigger it.
        select({ it.userState.deleteUserLoading }){
            loadingData.set(store.state.userState.deleteUserLoading)
            LogUtils.d("***ELIMINAR***", "user deleted status", store.state.userState.isUserDeleted)
            if(store.state.userState.isUserDeleted){
                LogUtils.d("***ELIMINAR***", "user deleted status if")
                // postValue can be called from any thread; the Event wrapper lets observers act on
                // the deletion once.
                _userDeleted.postValue(Event(true))
            }
        }
    }

    class Factory: ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this class whatever modelClass asks for, so the factory is only for
            // requesting ConfigSheetDialogViewModel.
            return ConfigSheetDialogViewModel() as T
        }
    }

    /**
     * After this the store no longer calls back into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // reactive event StoreSubscriber cancel
        multiSubscription()
    }
}
