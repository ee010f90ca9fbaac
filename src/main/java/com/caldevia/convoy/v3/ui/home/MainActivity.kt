/*
 * Hosts the bottom-navigation screen and connects app-wide services to the shared reduxkotlin
 * store. In onCreate it applies the saved theme before inflating the layout, builds the navigation
 * menu (partly from remote config), loads the API base URL from remote config, saves any
 * notification deep link, and subscribes to store slices whose saveState flags trigger persisting
 * the whole state. When the user state finishes loading, it sets up analytics, crash reporting and
 * purchases, then checks the subscription entitlement. A view model drives playlist loading, video
 * launches and a playability state that opens the login or payment sheet, and the store
 * subscription is released in onDestroy.
 */
package com.caldevia.convoy.v3.ui.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.bugsnag.android.Bugsnag
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.ActivityMainNewBinding
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.RevenueCatHelper
import com.caldevia.convoy.v3.apiService
import com.caldevia.convoy.v3.flux.actions.BannersActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.actions.PlayerActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.liveActions
import com.caldevia.convoy.v3.podcastsActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheetCallback
import com.caldevia.convoy.v3.ui.player.PlayerSheetListener
import com.caldevia.convoy.v3.ui.utils.UiStates.SubscriptionPlayerUiState
import com.caldevia.convoy.v3.ui.utils.lerp
import com.caldevia.convoy.v3.ui.video.VideoPlayerActivity
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.UserUtils
import com.caldevia.convoy.v3.utils.Utils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.reduxkotlin.selectors

private const val TAG = "****MAIN ACTIVITY****"


/***
 *
 * Main activity of the app, hosting the bottom navigation.
 */

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PlayerSheetListener {

    /**
     * Set in onCreate before anything reads it, so every later method can assume the layout is
     * inflated.
     */
    private lateinit var binding: ActivityMainNewBinding
    /**
     * Assigned in setupViews; onSupportNavigateUp and the reselect listener depend on it being set
     * first.
     */
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Activity-scoped view model from the viewModels delegate, so it survives configuration
     * changes while the activity instance is recreated.
     */
    internal val mainViewModel: MainActivityViewModel by viewModels()


    // MultiSubscription
    lateinit var multiSubscription: () -> Unit

    // METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be applied before the layout is inflated, because views take their
        // styled attributes at inflation time; moving this below setContentView would leave the
        // old theme on screen.
        val restoredTheme = getSharedPreferences("Theme", Context.MODE_PRIVATE)
        if (restoredTheme != null){
            // A missing key, or a null stored value, falls back to the default theme name, and any
            // unrecognized name also ends up on the default style.
            val themeToSet = restoredTheme.getString("ThemeName", "Convoy") ?: "Convoy"
            when (themeToSet){
                "Convoy" -> this.setTheme(R.style.Theme_ConvoyDevelop)
                "Convoy Deportes" -> this.setTheme(R.style.Theme_ConvoySports)
                else -> this.setTheme(R.style.Theme_ConvoyDevelop)
            }
        }
        binding = ActivityMainNewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // setupViews reads the same preferences again to choose the bottom menu, so the menu
        // always matches the theme applied above.
        setupViews(restoredTheme)

        // Runs after setupViews, so with the second theme name two remote-config fetches are
        // issued in the same onCreate.
        initializeFirebaseRemoteURL()

        // Guardar el deep link recibido desde la notificación
        if (intent.getBooleanExtra("remote_notification", false)){
            val notificationInfo = intent.getStringExtra("remote_notification_text")
            val deepLinkInfo = intent.getStringExtra("deepLink")
            Log.v("DEEP", " removte--- $deepLinkInfo")
            // Only a notification that carries both the text and the deep link is reported and
            // saved; if either extra is missing, nothing is recorded.
            if (notificationInfo != null && deepLinkInfo != null){
                AnalyticsHelper.sendNotificationClick(notificationInfo, deepLinkInfo)

                val sharedPrefs = getSharedPreferences(this.resources.getString(R.string.deep_link_pref_name), MODE_PRIVATE)
                val editor = sharedPrefs.edit()
                val key = this.resources.getString(R.string.deep_link_save_preference)
                editor.putString(key, deepLinkInfo)
                // commit writes the preference synchronously before onCreate continues, unlike
                // apply, which writes in the background.
                editor.commit()
            }
        }

        // MultiSubscription to the store state
        multiSubscription = store.selectors {

            // Episodes state
            select(
                selector = {state -> state.episodesState.saveState}
            ){
                // A reduxkotlin select block runs only when the selected value changes. A save
                // therefore happens when the flag turns true, and another save needs the flag to
                // change again first. The same pattern repeats for each slice below.
                if (store.state.episodesState.saveState){
                    saveState()
                    store.dispatch(EpisodesActions.SaveStateDone())
                }
            }

            // Banners state
            select(
                selector = { state -> state.bannersState.saveState}
            ){
                if (store.state.bannersState.saveState){
                    saveState()
                    store.dispatch(BannersActions.SaveStateDone())
                }
            }
            // Podcasts state
            select(
                selector = { state -> state.podcastsState.saveState}
            ){
                if (store.state.podcastsState.saveState){
                    saveState()
                    store.dispatch(PodcastsActions.SaveStateDone())
                }
            }

            // User state

            select(
                selector = { state -> state.userState.saveState}
            ){
                if (store.state.userState.saveState){
                    saveState()
                    store.dispatch(UserActions.SaveStateDone())
                }
            }

            // Live State

            select(
                selector = { state -> state.liveState.saveState}
            ){
                if (store.state.liveState.saveState){
                    saveState()
                    store.dispatch(LiveActions.SaveStateDone())
                }
            }
            // Player state

            select(
                selector = {state -> state.playerState.saveState}
            ){
                if (store.state.playerState.saveState){
                    saveState()
                    store.dispatch(PlayerActions.SaveStateDone())
                }
            }

            // Download episode

            select(
                selector = { state -> state.episodesState.startDownloadEpisode}
            ){
                // "-1" is treated as "no download requested"; any other value is an episode id to
                // download.
                if (store.state.episodesState.startDownloadEpisode != "-1"){
                    // Offline, an episode that is not already in the downloaded list is refused
                    // with a toast. Online, or when it is already downloaded, the code goes on to
                    // build the media item.
                    if (!Utils.isNetworkAvailable(this@MainActivity) && !store.state.episodesState.downloadedEpisode.contains(store.state.episodesState.startDownloadEpisode)){
                        Toast.makeText(
                            this@MainActivity,
                            getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }else{
                        // The id is looked up in the episodes map; an id with no loaded episode is
                        // silently ignored.
                        val episode = store.state.episodesState.episodes.get(store.state.episodesState.startDownloadEpisode)
                        if (episode != null) {
                            val metadata = MediaMetadata.Builder()
                            metadata.setTitle(episode.title)
                            // The media item uses the episode's audio URL, its id as the media id
                            // and a fixed MPEG audio MIME type, so every download is treated as
                            // MP3 audio.
                            val mediaItem = MediaItem.Builder()
                                .setUri(episode.audio_url)
                                .setMediaId(episode.id.toString())
                                .setMimeType(MimeTypes.AUDIO_MPEG)
                                .setMediaMetadata(metadata.build())
                                .build()

                            startDownloadEpisode(mediaItem)
                        }
                    }

                }
            }

            // User new Information
            // When user state is done loading then initialize the user services
            select(
                selector = { state -> state.userState.userIsLoading}
            ){
                LogUtils.d("***MAIN-ACTIVITY***", "user is loading ${store.state.userState.userIsLoading}")
                // Only a value of false proceeds, so the setup below waits until loading has
                // actually finished.
                if (store.state.userState.userIsLoading == false){
                    LogUtils.d("***MAIN-ACTIVITY***", "USER TOKEN present: ${!store.state.userState.userToken.isNullOrEmpty()}")
                    LogUtils.d("***MAIN-ACTIVITY***", "USER UUID ${store.state.userState.userUUID}")
                    // The view model receives the token even when the UUID is null. Its
                    // userTokenAndRootMediaItem stream then leads to the playlist load observed
                    // further down.
                    mainViewModel.updateUserToken(store.state.userState.userToken)
                    // Without a UUID, analytics, crash-report user data, purchases setup and the
                    // subscription check are all skipped.
                    store.state.userState.userUUID?.let {
                        initializeAnalytics(it)
                        Bugsnag.setUser(it, store.state.userState.email, store.state.userState.name)
                        // This call stays before the customer-info request below, because
                        // Purchases.sharedInstance can only be used once the RevenueCat SDK is
                        // configured.
                        RevenueCatHelper.initializeRevenuecat(this@MainActivity, it, "Main Activity")

                        // Validar si el usuario está o no subscrito en la app
                        if (store.state.userState.loginMethod != LoginMethod.ANONYMOUS){
                            LogUtils.d("***MAIN-ACTIVITY***", "Login method ${store.state.userState.loginMethod.stringValue}")
                            Purchases.sharedInstance.getCustomerInfo(object :
                                ReceiveCustomerInfoCallback {
                                override fun onError(error: PurchasesError) {
                                    LogUtils.d("***REVENUE-CAT***", "ocurrio un error al validar suscripción ${error.message}")
                                }

                                override fun onReceived(customerInfo: CustomerInfo) {
                                    // A missing "paying_subscription" entitlement gives null here,
                                    // so it is reported as not subscribed, just like an inactive
                                    // one. An error callback only logs and leaves the status
                                    // unchanged.
                                    val entitlement = customerInfo.entitlements["paying_subscription"]
                                    if (entitlement?.isActive == true){
                                        store.dispatch(UserActions.SetUserSubscriptionStatus(true))
                                    }else{
                                        store.dispatch(UserActions.SetUserSubscriptionStatus(false))
                                    }
                                }

                            })
                        }
                    }
                }
            }

        }

        // Observe media Item and playlist configuration
        mainViewModel.userTokenAndRootMediaItem.observe(this) { (userToken, _) ->
            // Load playlist
            mainViewModel.loadPlaylist(userToken)
        }

        // Each non-empty id opens the video player with it under "video_id". The id is cleared
        // through the view model before the launch, and an empty value is ignored here.
        mainViewModel.playVideoById.observe(this){ videoId ->
            if (videoId.isNotEmpty()){
                val intent = Intent(this@MainActivity, VideoPlayerActivity::class.java)
                val bundle = Bundle().apply {
                    putString("video_id", videoId)
                }
                intent.putExtras(bundle)
                mainViewModel.clearVideoId()
                startActivity(intent)
            }
        }



        // Hide top Toolbar
        supportActionBar?.hide()

        // notify user if has been deleted
        if (store.state.userState.isUserDeleted){
            // The dialog cannot be cancelled, so the only way out is OK, which dispatches the
            // acknowledgement to the store.
            AlertDialog.Builder(this@MainActivity, R.style.CustomAlertDialog).apply {
                setTitle(R.string.delete_account)
                setMessage(R.string.deleted_account_message)
                setPositiveButton(android.R.string.ok){ _, _ ->
                    // User accepted deleting
                    LogUtils.d("***ELIMINAR***", "ELIMINADA")
                    store.dispatch(UserActions.SetUserIsDeletedNotifiedAccepted())
                }
                setCancelable(false)
            }.show()

        }

        // Observe Player State
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and started again from the beginning on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                LogUtils.d("***PLAYERSTATE***", "MAIN ACTIVITY CAN PLAY STATUS CHANGED")
                mainViewModel
                    .canPlayUiState
                    .collect{ canPlayState ->
                        when(canPlayState){
                            is SubscriptionPlayerUiState.ShowLoginView -> {
                                // true marks the login as coming from the player; showLogin passes
                                // it on to the sheet.
                                showLogin(true)
                            }
                            is SubscriptionPlayerUiState.ShowSubscriptionView ->{
                                showPayment()
                            }
                            else -> {
                                // No aplica nada
                                LogUtils.d("***PLAYERSTATE***", "NOT APPLICABLE $canPlayState")
                            }
                        }
                    }
            }
        }

    }

    /**
     * Initialize the firebase remote url to get the API base URL
     */
    private fun initializeFirebaseRemoteURL() {
        // Remote values are cached for at least 3600 seconds (one hour), so launches within that
        // window reuse the last fetched values instead of hitting the network.
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The XML defaults give getString a fallback when the key has never been fetched.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The base URL is replaced only after a successful fetch-and-activate. On
                    // failure the service keeps whatever base URL it already had.
                    val apiUrl = remoteConfig.getString("APIUrl")
                    apiService.setBaseURL(apiUrl)
                }
            }.addOnFailureListener {

            }
    }

    /**
     * Revisamos los datos del usuario de Revenue Cat
     */
    private fun validateUserThroughRevenueCat(){
        RevenueCatHelper.validateRevenueCatUser(this)
    }


    private fun saveState(){
        // Each slice's save flag leads here, and this persists the entire store state, not only
        // the slice that asked.
        store.state.saveState(this)
    }

    private fun setupViews(restoredTheme: SharedPreferences) {
        // The cast assumes the layout's fragNavHost container is a NavHostFragment; any other
        // fragment there would throw ClassCastException.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragNavHost) as NavHostFragment
        navController = navHostFragment.navController

        // Bound before the menu is inflated; for the second theme the menu arrives only later,
        // when remote config completes.
        binding.bottomNavView.setupWithNavController(navController)
        // Buscar el archivo de personalización

        val themeToSet = restoredTheme.getString("ThemeName", "Convoy") ?: "Convoy"
        when (themeToSet){
            "Convoy" -> {
                binding.bottomNavView.inflateMenu(R.menu.bottom_navigation_menu)
            }
            "Convoy Deportes" -> {
                val remoteConfig = Firebase.remoteConfig
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 3600
                }
                remoteConfig.setConfigSettingsAsync(configSettings)

                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

                // The menu for this theme is chosen asynchronously. Until the fetch completes, the
                // bottom bar has no items, and the live tab appears only when
                // "ConvoySportsLiveActive" is true.
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val liveAvailable = remoteConfig.getBoolean("ConvoySportsLiveActive")
                            if (liveAvailable){
                                binding.bottomNavView.inflateMenu(R.menu.bottom_navigation_menu_sports_live)
                            }else{
                                binding.bottomNavView.inflateMenu(R.menu.bottom_navigation_menu_sports)
                            }
                        }else{
                            // Also covers the failure case, so the menu is inflated only once
                            binding.bottomNavView.inflateMenu(R.menu.bottom_navigation_menu_sports)
                        }

                    }.addOnFailureListener { e ->
                        Log.v("ERROR", "remote config error ${e.message}")
                    }

            }
            else -> {
                binding.bottomNavView.inflateMenu(R.menu.bottom_navigation_menu)
            }
        }


        // The three listed destinations are treated as top level, so navigating up from them shows
        // no up arrow. The fallback returns false when there is nothing left to navigate up to.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.podcastHome,
            R.id.searchHome,
            R.id.favoritesHome,
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        // Tapping the selected tab again pops that tab's stack back to its root destination,
        // keeping the root. If the root is not on the back stack, popBackStack returns false and
        // nothing changes.
        binding.bottomNavView.setOnItemReselectedListener { item ->
            when (item.itemId) {
                R.id.home_nav -> navController.popBackStack(R.id.podcastHome, false)
                R.id.search_nav -> navController.popBackStack(R.id.searchHome, false)
                R.id.favorites_nav -> navController.popBackStack(R.id.favoritesHome, false)
                R.id.live_nav -> navController.popBackStack(R.id.liveFragment, false)
            }

        }


    }


    private fun initializeAnalytics(uuid: String) {
        AnalyticsHelper.initialize(this, this.application, uuid)
        // The feature and live fetches need both a network connection and a stored API token;
        // without either one, only analytics is initialized.
        val userToken = ApiTokenManager.getToken(this)
        if (Utils.isNetworkAvailable(this) && userToken != null){
            store.dispatch(podcastsActions.fetchFeatured(this))
            store.dispatch(liveActions.fetchLiveItems(this, userToken))
            // The schedule is fetched only when no live shows are in the store yet, so a state
            // that already holds shows skips that request.
            if (store.state.liveState.liveShows.isEmpty()){
                store.dispatch(liveActions.fetchLiveSchedule())
            }
        }
    }


    // Show login view
    internal fun showLogin(isFromPlayer: Boolean){
        // The string resource is the sheet's prompt text; the trailing false is passed through to
        // the sheet unchanged.
        val loginBottomSheet = LoginBottomSheet.newInstance(
            isFromPlayer, R.string.log_in_for_continue, false
        )
        loginBottomSheet.callback = object : LoginBottomSheetCallback{
            override fun onLoginSuccess(showPayment: Boolean) {
                LogUtils.d("***MAIN***", "SHOW PAYMENT $showPayment")
                // After login, the sheet decides whether to go straight to payment. Otherwise the
                // view model re-checks playability, which can emit the subscription state and open
                // the payment sheet through the collector in onCreate.
                if (showPayment){
                    showPayment()
                }else{
                    // Usuario inicio sesion, le valido a ver si el contenido es reproducible o no
                    // Si no es reproducible le mustro el subscription view
                    mainViewModel.canPlayIsPlayable()

                }
            }
        }
        loginBottomSheet.show(supportFragmentManager, "LOGIN_BOTTOM_SHEET")
    }


    internal fun showPayment(){
        val paymentBottomSheet = PaymentBottomSheet.newInstance(false, null, R.string.log_in_for_continue )
        paymentBottomSheet.callback = object: PaymentBottomSheetCallback{
            // A completed purchase re-runs the playability check. The episode id passed here is
            // not used, and null when the sheet was opened without one.
            override fun onPurchaseSuccess(episodeToPlay: String?) {

                LogUtils.d("***MAIN***", "CAN PLAY, YES CAN PLAY")
                // Re-running the check updates canPlayUiState, which the collector in onCreate
                // reacts to.
                mainViewModel.canPlayIsPlayable()

            }

            override fun onCancelByTheUser() {
                // Lets the view model handle a dismissed payment sheet, rather than the sheet
                // acting on the player itself.
                mainViewModel.canPlayCancelByTheUser()
            }

        }
        paymentBottomSheet.show(supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }


    /**
     * MAIN ACTIVITY, Player Interface
     * Aplica el scroll para la navegation bar
     */
    override fun onSlide(slideOffset: Float) {
        // Distance in dp that the bar can slide down, matching a standard bottom-bar height.
        val navigationBarElevationHeight = 56f
        // Converts dp to pixels for the current density; for example, 56dp at density 3.0 gives
        // 168px.
        val pixelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, navigationBarElevationHeight, resources.displayMetrics)
        // Moving the bar with translationY shifts only where it is drawn, not the layout, so the
        // content behind it keeps its size while the player sheet slides.
        binding.bottomNavView.translationY = lerp(0F, pixelHeight, 0F, 0.15F, slideOffset)
    }

    /**
     * Relies on appBarConfiguration from setupViews, so the top-level destinations defined there
     * control when navigating up is possible.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp(appBarConfiguration)


    override fun onStart() {
        // Runs on every start, not only on creation, so the user is checked again each time the
        // activity returns to the foreground.
        super.onStart()
        // MVVM, startUserState
        UserUtils.validateUser(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling the function returned by store.selectors unsubscribes every select block above,
        // so the store stops calling into this destroyed activity.
        multiSubscription()
    }

    private fun startDownloadEpisode(mediaItem: MediaItem){
    }
}
