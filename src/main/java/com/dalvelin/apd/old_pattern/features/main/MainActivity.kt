/*
 * Hosts the app's main screen: a navigation graph with toolbar, side drawer and bottom tabs, a
 * radio mini-player driven by MainViewModel.radioState, a picture-in-picture HLS video player
 * driven by MainViewModel.pipState, and an ads WebView. Every navigation destination change
 * updates the bottom tab, toolbar title, toolbar navigation icon, drawer lock and drawer menu
 * items in one listener. Setting pipState to a value builds a fresh ExoPlayer, and setting it to
 * null releases it, so the observer is the single place where the player's lifetime is decided.
 * Radio playback itself runs in the view model, while this activity handles system volume, its
 * saved value and the chosen bitrate. Coroutines run in an activity-owned scope that is cancelled
 * in onDestroy.
 */
package com.dalvelin.apd.old_pattern.features.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvelin.apd.base.extensions.ResizeModePreference
import com.dalvelin.apd.base.extensions.view.setShown
import com.dalvelin.apd.base.extensions.view.setVisibility
import com.dalvelin.apd.new_pattern.features.radio.RadioArgs
import com.dalvelin.apd.new_pattern.features.radio_category.RadioCategoryArgs
import com.dalvelin.apd.new_pattern.model.ads.AdsPresenter
import com.dalvelin.apd.new_pattern.model.analytics.AnalyticsInit
import com.dalvelin.apd.core.domain.model.entity.radio.RadioStation
import com.dalvelin.apd.new_pattern.model.entity.news.NewsItem
import com.dalvelin.apd.new_pattern.model.entity.screen.menu.MenuItemScreen
import com.dalvelin.apd.new_pattern.model.usecase.ads.GetAdsUrlsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.GetNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.news.WatchNewsUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetLastRadioVolumeUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.GetRadioFavouritesNameUseCase
import com.dalvelin.apd.new_pattern.model.usecase.radio.SaveLastRadioVolumeUseCase
import com.dalvelin.apd.new_pattern.ui.menu.MenuAdapter
import com.dalvelin.apd.new_pattern.utils.GetSongNameFromUrl
import com.dalvelin.apd.new_pattern.utils.Logger
import com.dalvelin.apd.new_pattern.utils.copyToClipboard
import com.dalvelin.apd.new_pattern.utils.extensions.DimensionUtils
import com.dalvelin.apd.new_pattern.utils.extensions.NavigationHelper
import com.dalvelin.apd.new_pattern.utils.loadImage
import com.dalvelin.apd.new_pattern.utils.radio.bitrates
import com.dalvelin.apd.old_pattern.core.platform.BaseActivity.VolumeKeyListener
import com.dalvelin.apd.old_pattern.core.platform.hide
import com.dalvelin.apd.old_pattern.core.platform.onClick
import com.dalvelin.apd.old_pattern.core.platform.show
import com.dalvelin.apd.old_pattern.core.platform.withMessage
import com.dalvelin.apd.old_pattern.core.platform.withTitle
import com.dalvelin.apd.old_pattern.features.channels.ChannelItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Assertions
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalvelin.net.R
import java.net.URL
import java.util.HashSet
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered as the ExoPlayer listener in startPipPlayer, and receives station picks through
 * onRadioStationSelected, which starts radio playback and closes any picture-in-picture video
 * first.
 */
class MainActivity : MainBaseActivity(), Player.EventListener,
        RadioStationSelectedListener {

    /**
     * Activity-scoped ViewModel, so radioState and pipState outlive configuration changes. The
     * observers in onCreate re-render from them.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProviders.of(this).get(MainViewModel::class.java) }

    /**
     * Persisted resize mode for the picture-in-picture player view. Null or -1 means no saved
     * mode, and applyPipResizeMode then falls back to RESIZE_MODE_FIT.
     */
    var playerLastResizeMode: Int? by ResizeModePreference("playerLastResizeMode", -1)

    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * SupervisorJob, so a failing child coroutine does not cancel its siblings. Cancelling it in
     * onDestroy ends every coroutine started in scope.
     */
    private val parentJob = SupervisorJob()

    /**
     * Runs on the main thread, so launched blocks may touch views directly. Blocking work is moved
     * to Dispatchers.IO with withContext.
     */
    private val scope = CoroutineScope(Dispatchers.Main + parentJob)

    /**
     * Shares the activity scope, so any coroutine the presenter starts there ends when parentJob
     * is cancelled.
     */
    private val adsPresenter = AdsPresenter(scope)

    private val menuAdapter = MenuAdapter()
    /**
     * Bitrate value for the radio stream. -1 means none is chosen yet. It is shown in the popup
     * menu label and recomputed after each station selection.
     */
    private var selectedBitrate = -1
    private lateinit var navController: NavController
    /**
     * Non-null only while a picture-in-picture video is set up: assigned in startPipPlayer and
     * cleared in releasePlayer. The pause, resume and release helpers are no-ops when it is null.
     */
    private var exoPlayer: SimpleExoPlayer? = null

    /**
     * Run after the picture-in-picture close button has released the player. Any exception it
     * throws is discarded there.
     */
    var pendingAction: (() -> Unit)? = null

    /**
     * Kept so that a new song-name lookup can cancel one still in flight.
     */
    private var songNameJob: Job? = null

    /**
     * Mirrors whether the radio volume bar is shown, so toggleVolumeBar can flip it without
     * querying the view.
     */
    private var volumeBarVisible = false

    /**
     * These use cases have no initializer. Reading one before it is assigned throws
     * UninitializedPropertyAccessException. onCreate reaches several of them directly or after a
     * delay: ads URLs, news after 200 ms, and the favourites name when the radio menu is built.
     */
    lateinit var getRadioFavouritesNameUseCase: GetRadioFavouritesNameUseCase
    lateinit var getAdsUrlsUseCase: GetAdsUrlsUseCase
    lateinit var getNewsUseCase: GetNewsUseCase
    lateinit var watchNewsUseCase: WatchNewsUseCase
    lateinit var saveLastRadioVolumeUseCase: SaveLastRadioVolumeUseCase
    lateinit var getLastRadioVolumeUseCase: GetLastRadioVolumeUseCase

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsInit.init()
        super.onCreate(savedInstanceState)
        Logger.log("onCreate")
        // Reading the property obtains the analytics instance. The value is not stored.
        Firebase.analytics

        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)

        // Must follow setContentView, because the controller is looked up from the
        // nav_host_fragment view inside that layout.
        navController = findNavController(R.id.nav_host_fragment)
        // After a hardware volume key, both seek bars are resynced from the system. With no
        // player, STREAM_MUSIC is read for the picture-in-picture bar.
        setVolumeKeyListener(object : VolumeKeyListener {
            override fun onVolumeKey() {
                volumeSeekBar.progress = audioManager.getStreamVolume(exoPlayer?.audioStreamType
                        ?: AudioManager.STREAM_MUSIC)
                radioPlayerVolumeSeekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
        })

        observePlayerState()
        setupObservers()

        // News is fetched 200 ms after creation. The isDestroyed check stops a dialog from being
        // built for an activity that finished within that delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            loadNews()
        }, 200)

        // Returning true keeps the tapped tab highlighted. navigateTo returns early when the tab's
        // destination is already current.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_channels -> {
                    navigateTo(R.id.channelsFragment)
                }

                R.id.action_radio -> {
                    navigateTo(R.id.radioFragment, RadioArgs(-1, getString(R.string.radio_all)).toBundle())
                }

                R.id.action_settings -> {
                    navigateTo(R.id.settingsFragment)
                }
            }
            true
        }
        // With a reselection listener set, BottomNavigationView does not call the selection
        // listener on reselection, so tapping the current tab does nothing.
        bottomNav.setOnNavigationItemReselectedListener { }
        // Runs on every destination change, including the first. When the destination is
        // radioFragment, updateBottomNavSelection sets action_radio. That fires the selection
        // listener, which calls navigateTo(radioFragment), and navigateTo returns at once because
        // that destination is already current, so no loop arises.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            updateBottomNavSelection(destination)
            updateToolbarTitle(destination)
            updateToolbarNavigation(destination, arguments)
            updateMenuItemsForDestination(destination, arguments)
        }

        setupMenuRecycler()
        setupAdsUrls()
    }

    /**
     * Cancelling parentJob stops ad loading and song-name lookups, and releasing the player frees
     * its resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        parentJob.cancel()
        releasePlayer()
    }

    /**
     * Only playWhenReady is toggled, so the prepared picture-in-picture stream keeps its position
     * across pause and resume.
     */
    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    private fun setupObservers() {
        setupVolumeBar()
        setupRadioPlayerButtons()

        // Observed with the activity lifecycle, so updates arrive only while the activity is at
        // least started.
        viewModel.radioState.observe(this, Observer { radioState ->
            updateRadioPlayerUi(radioState)
        })
    }

    /**
     * A null state renders as collapsed, not loading, with the play icon shown. Each missing field
     * falls back the same way.
     */
    private fun updateRadioPlayerUi(radioState: RadioState?) {
        loadImage(radioState?.iconUrl, radioPlayerStationIcon)
        radioPlayerStationName.text = radioState?.name
        setRadioLoading(radioState?.isLoading ?: false)
        setRadioPlayerExpanded(radioState?.isVisible ?: false)
        radioPlayerPlayIcon.setImageResource(if (radioState?.isPlaying == true) R.drawable.ic_radio_pause else R.drawable.ic_radio_play)
    }

    @SuppressLint("RestrictedApi")
    private fun updateToolbarTitle(destination: NavDestination) {
        // The home button shows only on the channels screen. Destinations not listed below keep
        // whatever title they already had, for example one set through setToolbarTitle.
        setHomeVisible(destination.id == R.id.channelsFragment)
        toolbar.apply {
            when (destination.id) {
                R.id.channelsFragment -> {
                    toolbar.title = ""
                }

                R.id.radioSearchFragment -> {
                    setTitle(R.string.radio_search_title)
                }

                R.id.categoriesFragment -> {
                    setTitle(R.string.category)
                }

                R.id.bookmarkFragment -> {
                    setTitle(R.string.bookmarks)
                }

                R.id.channelsFaqFragment -> {
                    setTitle(R.string.channels_faq_title)
                }

                R.id.settingsFragment -> {
                    setTitle(R.string.settings_title)
                }

                R.id.nav_support -> {
                    setTitle(R.string.support)
                }
            }
        }
    }

    /**
     * Main destinations always get the drawer icon. Radio destinations get a back arrow and a
     * locked drawer only when a category filter or a station list is open. Every other destination
     * gets back navigation with the drawer locked.
     */
    private fun updateToolbarNavigation(destination: NavDestination, arguments: Bundle?) {
        when {
            getMainDestinationIds().contains(destination.id) -> {
                toolbar.setNavigationIcon(R.drawable.ic_menu)
                toolbar.setNavigationOnClickListener { drawerLayout.openDrawer(Gravity.START) }
                setDrawerLocked(false)
            }

            getRadioDestinationIds().contains(destination.id) -> {
                if (isRadioCategoryFiltered(arguments) || isRadioStationSelected(arguments)) {
                    setBackNavigation()
                    setDrawerLocked(true)
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_menu)
                    toolbar.setNavigationOnClickListener { drawerLayout.openDrawer(Gravity.START) }
                    setDrawerLocked(false)
                }
            }

            else -> {
                setBackNavigation()
                setDrawerLocked(true)
            }
        }
    }

    /**
     * Destinations that are not bottom tabs return early, so the last highlighted tab stays
     * selected on nested screens.
     */
    private fun updateBottomNavSelection(destination: NavDestination) {
        val itemId = when (destination.id) {
            R.id.channelsFragment -> R.id.action_channels
            R.id.radioFragment -> R.id.action_radio
            R.id.settingsFragment -> R.id.action_settings
            else -> return
        }
        bottomNav.selectedItemId = itemId
    }

    /**
     * The drawer list is rebuilt on each destination change. Destinations outside both groups get
     * an empty list.
     */
    private fun updateMenuItemsForDestination(destination: NavDestination, arguments: Bundle?) {
        val items = when (destination.id) {
            in getMainDestinationIds() -> buildMainMenuItems()
            in getRadioDestinationIds() -> buildRadioMenuItems(arguments)
            else -> ArrayList<MenuItemScreen>()
        }
        menuAdapter.setNewInstance(items)
    }

    /**
     * Each selected flag is computed from the controller's current destination when the list is
     * built.
     */
    private fun buildMainMenuItems(): ArrayList<MenuItemScreen> {
        return arrayListOf(
                MenuItemScreen(
                        destId = R.id.channelsFragment,
                        titleRes = R.string.channels_title,
                        icRes = R.drawable.ic_tv,
                        selected = navController.currentDestination?.id == R.id.channelsFragment
                ),
                MenuItemScreen(
                        destId = R.id.categoriesFragment,
                        titleRes = R.string.category,
                        icRes = R.drawable.ic_category,
                        selected = navController.currentDestination?.id == R.id.categoriesFragment
                ),
                MenuItemScreen(
                        destId = R.id.bookmarkFragment,
                        titleRes = R.string.radio_category_favourites,
                        icRes = R.drawable.ic_star_empty,
                        selected = navController.currentDestination?.id == R.id.bookmarkFragment
                ),
                MenuItemScreen(
                        destId = R.id.channelsFaqFragment,
                        titleRes = R.string.channels_faq_menu_title,
                        icRes = R.drawable.ic_description,
                        selected = navController.currentDestination?.id == R.id.channelsFaqFragment
                )
        )
    }

    /**
     * Two entries target radioFragment and differ only by categoryId: -1 for all stations and -2
     * for favourites. So the "radio" entry is selected only when favourites is not. For example,
     * on radioFragment with categoryId -2, the first entry is unselected and the third is
     * selected. Each entry pops back to channelsFragment, kept on the stack, before navigating.
     */
    private fun buildRadioMenuItems(arguments: Bundle?): ArrayList<MenuItemScreen> {
        val favouritesSelected = isFavouritesSelected(arguments)
        return arrayListOf(
                MenuItemScreen(
                        destId = R.id.radioFragment,
                        titleRes = R.string.radio_title,
                        icRes = R.drawable.ic_radio,
                        selected = navController.currentDestination?.id == R.id.radioFragment && !favouritesSelected,
                        args = RadioArgs(-1, getString(R.string.radio_all)).toBundle(),
                        navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.channelsFragment, false)
                                .build()
                ),
                MenuItemScreen(
                        destId = R.id.radioCategoryFragment,
                        titleRes = R.string.category,
                        icRes = R.drawable.ic_category,
                        selected = navController.currentDestination?.id == R.id.radioCategoryFragment,
                        args = RadioCategoryArgs(-1, null).toBundle(),
                        navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.channelsFragment, false)
                                .build()
                ),
                MenuItemScreen(
                        destId = R.id.radioFragment,
                        titleRes = R.string.radio_category_favourites,
                        icRes = R.drawable.ic_star_empty,
                        selected = favouritesSelected,
                        args = RadioArgs(-2, getRadioFavouritesNameUseCase.get()).toBundle(),
                        navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.channelsFragment, false)
                                .build()
                )
        )
    }

    /**
     * A null bundle is replaced with an empty one, so fromBundle decides. Any exception, such as
     * missing required arguments, yields null.
     */
    private fun parseRadioArgs(bundle: Bundle?): RadioArgs? = runCatching {
        RadioArgs.fromBundle(bundle ?: Bundle())
    }.getOrNull()

    private fun parseRadioCategoryArgs(bundle: Bundle?): RadioCategoryArgs? =
            runCatching { RadioCategoryArgs.fromBundle(bundle ?: Bundle()) }.getOrNull()

    /**
     * Picture-in-picture counts as open exactly when pipState holds a value.
     */
    fun isPipOpen(): Boolean = viewModel.pipState.value != null

    private fun getMainDestinationIds(): List<Int> = listOf(
            R.id.channelsFragment,
            R.id.categoriesFragment,
            R.id.bookmarkFragment,
            R.id.channelsFaqFragment
    )

    private fun getRadioDestinationIds(): List<Int> = listOf(
            R.id.radioFragment,
            R.id.radioCategoryFragment
    )

    /**
     * Closing picture-in-picture first releases the video player before radio starts. The volume
     * is restored on each start. selectedBitrate then takes the station's match for the previous
     * value, else the station's default, else -1.
     */
    override fun onRadioStationSelected(radioStation: RadioStation, playList: List<RadioStation>) {
        closePipPlayer()
        viewModel.setPlayList(playList)
        viewModel.startPlaying(radioStation.name, playList.bitrates(selectedBitrate))
        restoreRadioVolume()
        selectedBitrate = radioStation.findBitrate(selectedBitrate)?.value ?: radioStation.defaultBitrate?.value ?: -1
    }

    /**
     * Collapsed pushes the player down by its own height while ads stay at 0. Expanded puts the
     * player at 0 and lifts the ads by the same height. For example, with a height of 56 px,
     * expanded gives player 0 and ads -56, and collapsed gives player 56 and ads 0. Running
     * animations are cancelled first so rapid state changes do not stack.
     */
    private fun setRadioPlayerExpanded(isExpanded: Boolean) {
        val value = if (isExpanded) 0 else DimensionUtils.px(R.dimen.radio_player_height)
        radioPlayerInclude.animate().cancel()
        radioPlayerInclude.animate().translationY(value.toFloat())
        val adsValue = if (isExpanded) DimensionUtils.px(R.dimen.radio_player_height) * -1 else 0
        adsWebView.animate().cancel()
        adsWebView.animate().translationY(adsValue.toFloat())
    }

    /**
     * The spinner and the play icon are shown as opposites, so exactly one of them is visible.
     */
    private fun setRadioLoading(isLoading: Boolean) {
        radioPlayerLoading.setVisibility(isLoading)
        radioPlayerPlayIcon.setVisibility(!isLoading)
    }

    private fun setVolumeBarVisible(isVisible: Boolean) {
        volumeBarVisible = isVisible
        radioPlayerVolumeSeekBar?.setShown(isVisible)
    }

    private fun toggleVolumeBar() {
        val isVisible = !volumeBarVisible
        setVolumeBarVisible(isVisible)
    }

    private fun setBackNavigation() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { navController.navigateUp() }
    }

    /**
     * Does nothing when destId is already current. When NavigationHelper.hasDestination reports
     * destId, it pops to that destination without removing it, and args are not passed along.
     * Otherwise it navigates forward with args.
     */
    private fun navigateTo(destId: Int, args: Bundle? = null) {
        val currentDestId = navController.currentDestination?.id
        if (currentDestId == destId) return

        if (NavigationHelper.hasDestination(navController, destId)) {
            NavigationHelper.popTo(navController, destId, false)
        } else {
            navController.navigate(destId, args)
        }
    }

    /**
     * Category id -1 means no filter. The result is true only on radioCategoryFragment with some
     * other id, and false when the arguments do not parse.
     */
    private fun isRadioCategoryFiltered(arguments: Bundle?): Boolean {
        val args = parseRadioCategoryArgs(arguments) ?: return false
        val filtered = args.categoryId != -1L
        return navController.currentDestination?.id == R.id.radioCategoryFragment && filtered
    }

    /**
     * Favourites is marked by categoryId -2 on radioFragment. Arguments that do not parse count as
     * not favourites.
     */
    private fun isFavouritesSelected(arguments: Bundle?): Boolean {
        if (navController.currentDestination?.id == R.id.radioFragment) {
            val args = parseRadioArgs(arguments)
            if (args != null && args.categoryId == -2L) {
                return true
            }
        }
        return false
    }

    /**
     * True on radioFragment when categoryId is neither -1 (all stations) nor -2 (favourites).
     */
    private fun isRadioStationSelected(arguments: Bundle?): Boolean {
        val categoryId = parseRadioArgs(arguments)?.categoryId
        return navController.currentDestination?.id == R.id.radioFragment &&
                categoryId != -1L && categoryId != -2L
    }

    fun setToolbarTitle(title: String?) {
        toolbar.title = title
    }

    /**
     * Uses safe calls, so it does nothing when the toolbar view is absent.
     */
    fun setToolbarEnabled(enabled: Boolean) {
        if (enabled) {
            toolbar?.show()
        } else {
            toolbar?.hide()
        }
    }

    fun setBottomNavVisible(visible: Boolean) {
        bottomNav.setShown(visible)
    }

    /**
     * Reports null at once when there is no ads view. Otherwise the height is read in a posted
     * task, after work already queued on the view, such as a pending layout pass, so the measured
     * value is available.
     */
    fun getAdsHeight(gotCallback: (Int?) -> Unit) {
        if (adsWebView == null) {
            gotCallback(null)
            return
        }
        adsWebView?.post {
            gotCallback(adsWebView.measuredHeight)
        }
    }

    /**
     * Only updates state. The pipState observer releases any current player and builds a new one
     * that starts playing.
     */
    fun showPipPlayer(readyUrl: String, channel: ChannelItem) {
        viewModel.pipState.value = PipState(readyUrl, channel, false)
    }

    /**
     * Releases directly as well as through the observer. The second release finds exoPlayer null
     * and only clears the view's player again.
     */
    fun closePipPlayer() {
        releasePlayer()
        viewModel.pipState.value = null
    }

    /**
     * Called on every startPipPlayer, so each new player gets its listeners reassigned.
     */
    private fun setupPipControls() {
        pipBtnRotate.onClick {
            // Opens the full channel screen with the same channel, popping back to nav_tv_channel,
            // kept on the stack. It then clears pipState so the observer releases the small
            // player.
            viewModel.pipState.value?.channel?.let { tvChannel ->
                findNavController(R.id.nav_host_fragment).apply {
                    navigate(R.id.channelFragment, bundleOf("channel" to tvChannel), NavOptions.Builder().setPopUpTo(R.id.nav_tv_channel, false).build())
                }
                viewModel.pipState.value = null
            }
        }

        // The icon is set to the state being switched to. isPaused is changed on the current state
        // object without assigning pipState.value, so observers are not notified and the player is
        // not rebuilt. The flag only matters the next time startPipPlayer reads it.
        pipBtnPlayPause.onClick {
            exoPlayer?.let {
                val isPlaying = it.isPlaying

                pipImgPlayPause.setImageResource(if (!isPlaying) R.drawable.exo_icon_pause else R.drawable.exo_icon_play)
                if (!isPlaying) resumePlayer() else pausePlayer()

                viewModel.pipState.value?.isPaused = isPlaying
            }
        }

        pipCloseBtn.setOnClickListener {
            closePipPlayer()
            try {
                pendingAction?.invoke()
            } catch (e: Throwable) {
            }
        }

        // The bar's range comes from STREAM_MUSIC, and every progress change, including those set
        // in code, writes to STREAM_MUSIC.
        volumeSeekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar.progress = audioManager.getStreamVolume(exoPlayer?.audioStreamType ?: AudioManager.STREAM_VOICE_CALL)
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * The volume bar starts hidden each time these buttons are wired.
     */
    private fun setupRadioPlayerButtons() {
        radioPlayerCloseBtn.setOnClickListener {
            stopRadioPlayback()
        }
        radioPlayerPlayIcon.setOnClickListener {
            viewModel.togglePlay()
        }
        radioPlayerMenuIcon.setOnClickListener {
            showBitrateMenu()
        }
        radioPlayerVolumeIcon.setOnClickListener {
            toggleVolumeBar()
        }
        setVolumeBarVisible(false)
    }

    private fun setupVolumeBar() {
        setVolumeBarVisible(false)
        // The range comes from STREAM_MUSIC, which is also the stream that setRadioVolume writes.
        radioPlayerVolumeSeekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        radioPlayerVolumeSeekBar.progress = audioManager.getStreamVolume(exoPlayer?.audioStreamType ?: AudioManager.STREAM_MUSIC)
        radioPlayerVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags apply volume. Progress set in code by setRadioVolume or
                // onVolumeKey has fromUser false, so it does not re-save or loop.
                if (fromUser) {
                    setRadioVolume(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Hides the volume bar along with stopping, so it is not left open over a stopped player.
     */
    private fun stopRadioPlayback() {
        viewModel.stop()
        setVolumeBarVisible(false)
    }

    fun stopRadio() {
        stopRadioPlayback()
    }

    /**
     * Uses the saved radio volume when one exists, otherwise the current STREAM_MUSIC level. The
     * result is re-applied and saved again.
     */
    private fun restoreRadioVolume() {
        val volume = getLastRadioVolumeUseCase.get() ?: audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        setRadioVolume(volume)
    }

    /**
     * Sets the system music volume with no UI flags, persists the value and syncs the seek bar.
     * Each call overwrites the saved volume.
     */
    private fun setRadioVolume(volume: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        saveLastRadioVolumeUseCase.save(volume)
        radioPlayerVolumeSeekBar.progress = volume
    }

    /**
     * Three entries: copy song name, bitrate, and delayed stop. Copy does nothing when the state
     * has no songUrl. The bitrate label shows selectedBitrate, which reads "-1" before one is
     * chosen.
     */
    private fun showBitrateMenu() {
        val popupMenu = PopupMenu(this, radioPlayerMenuIcon, Gravity.END)
        popupMenu.menu.add(R.string.radio_player_menu_copy_song).setOnMenuItemClickListener {
            val state = viewModel.radioState.value
            state?.songUrl?.let { copyRadioSongName(it) }
            true
        }
        popupMenu.menu.add(getString(R.string.radio_player_menu_bitrate, selectedBitrate.toString())).setOnMenuItemClickListener {
            showBitrateDialog()
            true
        }
        popupMenu.menu.add(R.string.radio_player_delay_stop).setOnMenuItemClickListener {
            navController.navigate(R.id.radioStopFragment)
            true
        }
        popupMenu.show()
    }

    private fun showBitrateDialog() {
        // The current station is found by comparing its id as a string with radioState.stationId.
        // When no station matches, the bitrate list stays empty.
        val current = viewModel.getPlayList().firstOrNull { it.id.toString() == viewModel.radioState.value?.stationId }
        val bitrates = mutableListOf<Int>()
        current?.bitrates?.let {
            bitrates.addAll(it.map { bitrate -> bitrate.value })
        }
        if (bitrates.isEmpty()) {
            showNoBitrateDialog()
            return
        }
        // Duplicates are removed through a HashSet, so the list order is the set's iteration
        // order, not the station's. For example, [64, 128, 128] becomes the two values 64 and 128.
        val bitratesList = ArrayList(HashSet(bitrates))
        val items = bitratesList.map { it.toString() }
        // -1 when selectedBitrate is not in the list, in which case the dialog opens with no item
        // checked.
        val selectedItem = bitratesList.indexOfFirst { it == selectedBitrate }
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle(R.string.radio_player_set_bitrate_dialog_title)
                .setSingleChoiceItems(items.toTypedArray(), selectedItem) { dialog, which ->
                    dialog.dismiss()
                    // Choosing a different bitrate stops playback and, 400 ms later, reselects the
                    // same station. That reruns onRadioStationSelected with the new value.
                    // Choosing the current bitrate only closes the dialog.
                    if (bitratesList[which] != selectedBitrate) {
                        selectedBitrate = bitratesList[which]
                        if (current != null) {
                            stopRadioPlayback()
                            Handler(Looper.getMainLooper()).postDelayed({
                                onRadioStationSelected(current, viewModel.getPlayList())
                            }, 400)
                        }
                    }
                }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showNoBitrateDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.radio_player_no_bitrate_available_dialog_message)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    /**
     * Title and message are set only when present. "Watch" reports the news id to
     * watchNewsUseCase, and "later" only dismisses the dialog.
     */
    private fun showNewsDialog(news: NewsItem) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        news.title?.let { builder.withTitle(it) }
        news.message?.let { builder.withMessage(it) }
        builder.setPositiveButton(R.string.news_watch) { dialog, _ ->
            dialog.dismiss()
            watchNewsUseCase.invoke(news.id)
        }
        builder.setNegativeButton(R.string.news_watch_later) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops the drawer from being swiped open on back-navigation screens.
     */
    private fun setDrawerLocked(isLocked: Boolean) {
        drawerLayout.setDrawerLockMode(
                if (isLocked)
                    androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                else
                    androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Always builds a new player. The pipState observer releases the previous one first, so only
     * one player is held. playWhenReady is set to true and then overridden according to isPaused.
     */
    private fun startPipPlayer(url: String, isPaused: Boolean) {
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        pipExoPlayerView.player = exoPlayer
        val uri = Uri.parse(url)
        val dataSource = createHlsSource(uri)
        exoPlayer?.prepare(dataSource)
        exoPlayer?.playWhenReady = true
        exoPlayer?.addListener(this)
        if (isPaused) {
            pausePlayer()
        } else {
            resumePlayer()
        }
        setupPipControls()
        applyPipResizeMode()
    }

    /**
     * A loading overlay covers the fetch. No ad view is set up when result() is null, and the
     * stored song name becomes an empty string when none is suggested. Any throwable is discarded,
     * so the overlay is hidden either way.
     */
    private fun setupAdsUrls() {
        scope.launch {
            setLoadingVisible(true)
            try {
                val adsUrls = getAdsUrlsUseCase.invoke(scope)
                adsUrls.result()?.let { setupAdsWebView(it) }
                storeSongName(adsUrls.suggestSongName() ?: "")
            } catch (e: Throwable) {
            }
            setLoadingVisible(false)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingLayout.setShown(visible)
    }

    /**
     * The success callback shows each news item in a dialog. The failure callback does nothing.
     */
    private fun loadNews() {
        getNewsUseCase.invoke({
            showNewsDialog(it)
        }, {

        })
    }

    private fun setupMenuRecycler() {
        menuRecyclerView.layoutManager = LinearLayoutManager(this)
        menuRecyclerView.adapter = menuAdapter
        // The drawer closes on every tap, but an entry that is already selected does not navigate
        // again.
        menuAdapter.setOnItemClickListener { adapter, _, position ->
            drawerLayout.closeDrawer(Gravity.START)
            val screen = adapter.getItem(position) as MenuItemScreen
            if (!screen.selected) {
                navController.navigate(screen.destId, screen.args, screen.navOptions)
            }
        }
    }

    private fun showCopySongNameFailed() {
        android.widget.Toast.makeText(this, R.string.radio_player_copy_song_name_failed, Toast.LENGTH_SHORT).show()
    }

    private fun showCopySongNameSuccess(songName: String) {
        android.widget.Toast.makeText(this, getString(R.string.radio_player_copy_song_name_success, songName), Toast.LENGTH_SHORT).show()
    }

    /**
     * Cancels any earlier lookup. The song name is fetched off the main thread, and an exception
     * or an empty result shows the failure toast. Otherwise the name is copied to the clipboard
     * and confirmed in a toast.
     */
    private fun copyRadioSongName(url: String) {
        songNameJob?.cancel()
        songNameJob = scope.launch {
            if (!isActive) return@launch
            val songName = try {
                withContext(Dispatchers.IO) { GetSongNameFromUrl(URL(url)).get() }
            } catch (t: Throwable) {
                null
            }
            if (songName.isNullOrEmpty()) {
                showCopySongNameFailed()
            } else {
                copyToClipboard(this@MainActivity, songName)
                showCopySongNameSuccess(songName)
            }
        }
    }

    /**
     * HTTP requests carry the configured user agent plus referer and origin headers set to the
     * base host, and a host header taken from the stream URI.
     */
    private fun createHlsSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultHttpDataSourceFactory(getString(R.string.user_agent))
        dataSourceFactory.defaultRequestProperties.set(mapOf(
                getString(R.string.referer) to getString(R.string.base_host),
                getString(R.string.origin) to getString(R.string.base_host),
                getString(R.string.host) to uri.host
        ))
        val hlsFactory = HlsMediaSource.Factory(Assertions.checkNotNull(dataSourceFactory))
        return hlsFactory.createMediaSource(uri)
    }

    /**
     * A null or -1 saved mode resets to RESIZE_MODE_FIT, which setPipResizeMode also saves.
     */
    private fun applyPipResizeMode() {
        when (val resizeMode = playerLastResizeMode) {
            null, -1 -> resetPipResizeMode()
            else -> setPipResizeMode(resizeMode)
        }
    }

    /**
     * Enables JavaScript, turns zoom off and prefers cached content. adsPresenter.start runs
     * before the page loads. Each call installs a new client bound to the given url.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setupAdsWebView(url: String) {
        adsWebView?.let { adsWebView ->
            adsWebView.settings.javaScriptEnabled = true
            adsWebView.settings.setSupportZoom(false)
            adsWebView.settings.builtInZoomControls = false
            adsWebView.settings.displayZoomControls = false

            adsWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            adsPresenter.start()
            adsWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                    // Only the ad page itself counts as loaded. Pages from followed links do not
                    // reach onLoaded.
                    if (pageUrl == url) {
                        adsPresenter.onLoaded()
                    }
                    super.onPageFinished(view, pageUrl)
                }

                override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, pageUrl, favicon)

                    // Any page other than the ad itself is opened in a browser and the ad is reloaded
                    if (pageUrl != url) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A specific browser package is tried first. If it is not installed, the
                        // intent is retried with any handler, and dropped when none takes it.
                        intent.setPackage("com.android.chrome")
                        try {
                            startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            intent.setPackage(null)
                            try {
                                startActivity(intent)
                            } catch (ignored: ActivityNotFoundException) {
                            }
                        }
                        // Reloading the ad keeps the view on the ad while the linked page opens in
                        // a separate app.
                        view?.loadUrl(url)
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    adsPresenter.onError(request, error)
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    adsPresenter.onHttpError(request, errorResponse)
                    super.onReceivedHttpError(view, request, errorResponse)
                }
            }
            adsWebView.loadUrl(url)
        }
    }

    /**
     * Sets the view's mode and persists it, so the next picture-in-picture session reuses it.
     */
    private fun setPipResizeMode(resizeMode: Int) {
        pipExoPlayerView?.resizeMode = resizeMode
        playerLastResizeMode = resizeMode
    }

    private fun resetPipResizeMode() {
        setPipResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
    }

    /**
     * Goes through the same setup as the fetched ad, so the client is replaced and
     * adsPresenter.start runs again.
     */
    fun loadAdvert() {
        setupAdsWebView("http://ads.example/advert2.html")
    }

    fun setAdsVisible(visible: Boolean) {
        adsWebView?.setVisibility(visible)
    }

    /**
     * Both branches release first, so at most one player exists. The screen is kept on only while
     * a picture-in-picture video is shown, and the volume bar is shown along with the video view.
     */
    private fun observePlayerState() {
        viewModel.pipState.observe(this, Observer { state ->
            pipExoPlayerView.setVisibility(state != null)
            volumeSeekbarLayout.setVisibility(state != null)
            if (state == null) {
                releasePlayer()
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                releasePlayer()
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                startPipPlayer(state.url, state.isPaused)
            }
        })
    }

    private fun pausePlayer() {
        exoPlayer?.playWhenReady = false
    }

    private fun resumePlayer() {
        exoPlayer?.playWhenReady = true
    }

    /**
     * Releases and detaches the player from the view, then clears the field so later pause, resume
     * and release calls do nothing.
     */
    private fun releasePlayer() {
        exoPlayer?.release()
        pipExoPlayerView.player = null
        exoPlayer = null
    }

    /**
     * songName lives in the companion, so it is shared by every instance of this activity for the
     * life of the process. It reads as an empty string until setupAdsUrls stores a value.
     */
    companion object {
        private var songName = ""

        fun getSongName(): String = songName

        /**
         * Private, so only this class writes it, and getSongName is the only public way to read
         * it.
         */
        private fun storeSongName(songName: String) {
            this.songName = songName
        }
    }
}
