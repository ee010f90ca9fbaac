/*
 * Builds the settings bottom sheet, shaped by the current user state read once from the global
 * store when the view is created. Most rows send an analytics event and then open a browser or
 * mail intent. Sign-in, subscribe and delete-account hand off to other sheets, dialogs or store
 * actions. A deletion finishes through the view model's userDeleted event, which runs the same
 * logOut path as the sign-out button. logOut clears every store slice and the token, then restarts
 * MainActivity as a fresh task.
 */
package com.caldevia.convoy.v3.ui.settings

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.FragmentSettingsBinding
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v2.backend.SignOut
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.EventObserver
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.userActions
import com.caldevia.convoy.v3.flux.actions.BannersActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.ui.home.MainActivity
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.InjectorUtils
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.SettingsOption
import com.caldevia.convoy.v3.utils.Utils
import com.caldevia.convoy.v3.utils.ViewOpened
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfigSheetDialog : Hilt_ConfigSheetDialog() {

    companion object {
        /**
         * Always attaches an empty Bundle, so arguments is non-null even though no keys are read
         * here.
         */
        fun newInstance() = ConfigSheetDialog().apply { arguments = Bundle() }
    }

    /**
     * Scoped to this fragment and built by the InjectorUtils factory; its userDeleted event drives
     * the post-deletion logout below.
     */
    private val viewModel: ConfigSheetDialogViewModel by viewModels { InjectorUtils.provideConfigDialogViewModel() }

    /**
     * Shared with the hosting activity, so logOut here reaches the same instance MainActivity
     * uses.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /*EasterEgg*/
    private var easterEggCounter: Int = 0

    /**
     * Applies the app's bottom-sheet style; onStart relies on the resulting dialog being a
     * BottomSheetDialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Sent on every view creation, including recreation after a configuration change, not just
        // on first open.
        AnalyticsHelper.sendOpenViewEvent(ViewOpened.SETTINGS_VIEW)

        val binding = FragmentSettingsBinding.inflate(inflater, container, false)

        // Anonymous and NONE users see only the sign-in button; any other login method sees the
        // account block, sign-out and delete buttons instead.
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS || store.state.userState.loginMethod == LoginMethod.NONE) {
            binding.deleteAccountButton.visibility = View.GONE
            binding.sigOutButton.visibility = View.GONE
            binding.linearAccount.visibility = View.GONE
            binding.signInButton.visibility = View.VISIBLE
        } else {
            binding.signInButton.visibility = View.GONE
            binding.linearAccount.visibility = View.VISIBLE
            binding.sigOutButton.visibility = View.VISIBLE
            binding.deleteAccountButton.visibility = View.VISIBLE
        }

        // There is no else branch, so without a valid subscription the free-account row keeps
        // whatever visibility the layout gives it.
        if (store.state.userState.hasValidSubscription) {
            binding.linearFreeAccount.visibility = View.GONE
        }

        // These values are read once here and are not refreshed if the user state changes while
        // the sheet stays open.
        binding.emailTextView.text = store.state.userState.email
        binding.socialNetworkTextView.text =
            store.state.userState.loginMethod.stringValue

        binding.appVersionTextView.text = "3.2.4 (84)"

        // The about, privacy, terms and FAQ rows share one pattern: log the chosen SettingsOption,
        // then open the page with an ACTION_VIEW intent.
        binding.aboutLinear.setOnClickListener {
            AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.ABOUT)
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasthub.example/about"))
            startActivity(browserIntent)
        }

        binding.privacyLinear.setOnClickListener {
            AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.PRIVACY)
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://podcasthub.example/aviso-de-privacidad")
                )
            startActivity(browserIntent)
        }

        binding.termsLinear.setOnClickListener {
            AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.TERMS_AND_CONDITIONS)
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://podcasthub.example/terminos-y-condiciones")
                )
            startActivity(browserIntent)
        }

        binding.faqLinear.setOnClickListener {
            AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.FAQ)
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasthub.example/faq"))
            startActivity(browserIntent)
        }

        binding.supportLinear.setOnClickListener {
            AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.SUPPORT)
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject
            // comes from the localized support string.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:soporte@podcasthub.example")
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                "soporte@podcasthub.example"
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support))

            // The mail intent launches only when some app can resolve it. With no mail app, or no
            // attached activity, the tap does nothing.
            if (activity?.let { intent.resolveActivity(it.packageManager) } != null) {
                startActivity(intent)
            }
        }

        binding.sigOutButton.setOnClickListener {
            logOut()
        }

        binding.signInButton.setOnClickListener {
            // The sheet dismisses itself first; the login sheet is then shown through the
            // activity's fragment manager rather than this fragment's own.
            dismiss()
            val bottomSheetFragment =
                LoginBottomSheet.newInstance(true, R.string.log_in_for_continue, false)
            activity?.let { bottomSheetFragment.show(it.supportFragmentManager, "LOGIN_BOTTOM_SHEET") }
        }

        binding.subscribeButton.setOnClickListener {
            dismiss()
            // Only anonymous users go through login first, with the payment sheet shown on
            // success. All others, NONE included, go straight to the payment sheet.
            if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
                val bottomSheetFragment =
                    LoginBottomSheet.newInstance(true, R.string.log_in_for_continue, true)
                val host = activity // this sheet is dismissed by the time the login ends
                bottomSheetFragment.callback = object : LoginBottomSheetCallback {
                    override fun onLoginSuccess(showPayment: Boolean) {
                        if (showPayment) {
                            showPaymentSheet(host)
                        }
                    }
                }
                activity?.let { bottomSheetFragment.show(it.supportFragmentManager, "LOGIN_BOTTOM_SHEET") }
            } else {
                showPaymentSheet()
            }
        }

        // The listener is detached before the stored value is applied, so setting isChecked from
        // code does not fire a subscribe or unsubscribe request.
        binding.subscriptionNotificationsAll.setOnCheckedChangeListener(null)
        binding.subscriptionNotificationsAll.isChecked =
            store.state.podcastsState.notifications["all"] ?: false

        binding.subscriptionNotificationsAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The store is updated only when the topic request completes. A failed subscribe
                // writes false and a failed unsubscribe writes true, so "all" records the real
                // topic state rather than the toggle position.
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("podcasts-all")
                    .addOnCompleteListener { task ->
                        var msg = "Subscribed"
                        if (!task.isSuccessful) {
                            msg = "Subscribe failed"
                            store.dispatch(PodcastsActions.SetPodcastNotification("all", false))
                        } else {
                            store.dispatch(PodcastsActions.SetPodcastNotification("all", true))
                        }
                        Log.d(
                            "ConfigSheetDialog",
                            "Notification -- all -- $msg "
                        )
                    }
            } else {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("podcasts-all")
                    .addOnCompleteListener { task ->
                        var msg = "UnSubscribed"
                        if (!task.isSuccessful) {
                            msg = "UnSubscribe failed"
                            store.dispatch(PodcastsActions.SetPodcastNotification("all", true))
                        } else {
                            store.dispatch(PodcastsActions.SetPodcastNotification("all", false))
                        }
                        Log.d(
                            "ConfigSheetDialog",
                            "Notification"
                                    + "  -- all -- $msg "
                        )
                    }
            }
        }

        // The first tap starts the 7-second timer, and the seventh tap inside that window plays a
        // sound. For example, taps at 0 s through 6 s reach 7 in time; if the timer ends after
        // only 5 taps, onFinish resets the count to 0.
        binding.linearLayoutAppVersion.setOnClickListener {
            easterEggCounter++
            LogUtils.d("****EASTER EGG*****", "CLICK $easterEggCounter")
            when (easterEggCounter) {
                1 -> eaterEggTimer.start()
            }
            when (easterEggCounter) {
                7 -> {
                    // The counter is reset and the timer cancelled so the next tap begins a new
                    // sequence from 1.
                    easterEggCounter = 0
                    playEasterEgg()
                    eaterEggTimer.cancel()
                }
            }
        }

        binding.deleteAccountButton.setOnClickListener {
            context?.let { ctx ->
                when (Utils.isNetworkAvailable(ctx)) {
                    true -> {
                        AlertDialog.Builder(ctx, R.style.CustomAlertDialog)
                            .setTitle(R.string.delete_account)
                            .setMessage(R.string.delete_account_meessage)
                            .setPositiveButton(android.R.string.ok) { dialog, whichButton ->
                                val token = ApiTokenManager.getToken(ctx)
                                LogUtils.d("***ELIMINAR***", "SI QUIERE ELIMINAR")
                                // The deleting flag is raised before the delete request is
                                // dispatched with the stored API token. Success comes back later
                                // through viewModel.userDeleted.
                                store.dispatch(UserActions.SetDeletingUser(true))
                                store.dispatch(userActions.fetchDeleteUser(token!!))
                            }
                            .setNegativeButton(android.R.string.cancel) { dialog, whichButton ->
                                LogUtils.d("***ELIMINAR***", "SI SE QUEDA")
                            }
                            .show()
                    }
                    false -> {
                        Toast.makeText(ctx, R.string.no_internet_connection, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
        // Binding the lifecycle owner lets LiveData used in the layout's expressions update while
        // the view is alive.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // A true payload signs the user out the same way as the sign-out button; any other value
        // is ignored.
        viewModel.userDeleted.observe(viewLifecycleOwner, EventObserver {
            LogUtils.d("***ELIMINAR***", "entra a dialog ", it)
            when (it) {
                true -> {
                    logOut()
                }
                else -> { /* No hacer nada */
                }
            }
        })

        return binding.root
    }

    /**
     * The sheet is forced fully expanded on every start instead of opening at its peek height. The
     * cast fails if the dialog is not a BottomSheetDialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Remote sign-out and the shared view model run first. Each store slice and the saved token
     * are then cleared, and a fresh MainActivity is started. finishAffinity closes every activity
     * in the current task, so the back stack cannot return to the signed-in screens.
     */
    private fun logOut() {
        Firebase.auth.signOut()
        mainActivityViewModel.logOut()
        AnalyticsHelper.sendSelectOptionInSettings(SettingsOption.SIGN_OUT)
        store.dispatch(UserActions.CleanUserInfo())
        store.dispatch(BannersActions.CleanBannersInfo())
        store.dispatch(EpisodesActions.CleanEpisodesInfo())
        store.dispatch(PodcastsActions.CleanPodcastInfo())
        ApiTokenManager.clearToken(activity)
        SignOut.signOut(activity)
        val mainIntent = Intent(activity, MainActivity::class.java)
        startActivity(mainIntent)
        activity?.finishAffinity()
    }

    /**
     * The timer runs 7000 ms with a tick every 1000 ms; it only logs the remaining time. Its one
     * effect is resetting easterEggCounter when it finishes. As a property it exists from
     * construction, so it is ready before any tap.
     */
    private val eaterEggTimer: CountDownTimer =
        object : CountDownTimer(7000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.d("****EASTER EGG*****", "SEG REMAIN: $millisUntilFinished")
            }

            override fun onFinish() {
                easterEggCounter = 0
                LogUtils.d("****EASTER EGG*****", "FINISHED $easterEggCounter")
            }
        }

    private fun playEasterEgg() {
        var mediaPlayer: MediaPlayer

        val lista = listOf(
            R.raw.aplausos,
            R.raw.convoy,
            R.raw.noescierto,
            R.raw.porque,
            R.raw.qpo
        )

        // One of the five raw resources is chosen at random with equal chance on each play.
        val selectedEasterEgg = lista.random()
        mediaPlayer = MediaPlayer.create(
            context,
            selectedEasterEgg
        )
        mediaPlayer.start() // no need to call prepare(); create() does that for you
    }

    /**
     * The host defaults to the current activity, and the login callback passes the activity
     * captured earlier instead. A null host means the payment sheet is never shown.
     */
    fun showPaymentSheet(host: FragmentActivity? = activity) {
        val bottomSheetPayment =
            PaymentBottomSheet.newInstance(
                store.state.userState.loginMethod == LoginMethod.ANONYMOUS,
                null,
                R.string.log_in_for_continue
            )
        host?.let {
            bottomSheetPayment.show(
                it.supportFragmentManager,
                "PAYMENT_BOTTOM_SHEET"
            )
        }
    }

}
