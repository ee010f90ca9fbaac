/*
 * A ViewModel holding one observable image URL string that outlives configuration changes.
 */
package com.caldevia.convoy.v3.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VideoPlayerViewModel : ViewModel() {

    /**
     * Because it is public and mutable, any holder of the ViewModel can replace this preset value.
     */
    val cardImage = MutableLiveData<String>("https://images.example/profile_images/card_400x400.jpg")

}
