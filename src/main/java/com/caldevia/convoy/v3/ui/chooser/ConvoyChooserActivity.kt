/*
 * Lets the user pick one of two theme names, saves the choice in shared preferences and then opens
 * the main screen. While the chooser is showing, it also dispatches fetches of banners, podcasts
 * and favorite podcasts to the store, but only if the network is available.
 */
package com.caldevia.convoy.v3.ui.chooser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldevia.convoy.databinding.ActivityConvoyChooserBinding
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.bannersActions
import com.caldevia.convoy.v3.podcastsActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.utils.Utils

class ConvoyChooserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityConvoyChooserBinding.inflate(layoutInflater)
        val root = binding.root

        binding.convoyButton.setOnClickListener { initActivity("Convoy") }
        binding.convoySportsButton.setOnClickListener { initActivity("Convoy Deportes") }

        // The fetches are dispatched before setContentView, so they run while the user is still
        // choosing.
        fetchActions()

        setContentView(root)

    }

    private fun fetchActions() {
        // Fetch banners, podcasts and favorite podcasts when the network is available
        if (Utils.isNetworkAvailable(this)) {
            store.dispatch(bannersActions.fetchBanners(ApiTokenManager.getToken(this)))
            store.dispatch(podcastsActions.fetchPodcasts(ApiTokenManager.getToken(this)))
            store.dispatch(podcastsActions.fetchGetFavoritePodcast())
        }
    }

    private fun initActivity(theme: String) {
        val prefs = getSharedPreferences("Theme", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("ThemeName", theme)
        editor.apply()
        startActivity(Intent(this,MainActivity::class.java))
        // finishAffinity closes this chooser and the activities below it in the task that share
        // its affinity, so Back from MainActivity does not return here.
        finishAffinity()
    }
}
