/*
 * Settings screen for the random-number options: it reads stored values through CommonUtils into
 * three numeric inputs, a free-text input and two checkboxes, and every edit or toggle is written
 * back at once, so there is no save step. restoreSettings attaches the text watchers before it
 * fills the fields, so each restored value goes through the same parse-and-store path as typed
 * input. A keyboard-height helper is started later on the main thread, gets this activity as its
 * observer only between onResume and onPause, and is closed in onDestroy. A banner ad is loaded
 * unless the remove_ads flag is set, and the language and theme dialogs write preferences and then
 * either finish the screen or apply the theme.
 */
package com.meldatro.apps.simplerandomnumber.ui.setting

import keyboard.KeyboardHeightListener
import keyboard.SettingsHelper

import base.BaseActivity

import log.AppLog

import helper.PreferenceStore
import helper.ThemeHelper

import setting.SettingViewModel

import common.utils.CommonUtils

import ui.binding.ActivitySettingBinding

import filter.NumberInputFilter

import extension.toInputNumberString

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.simplerandomnumber.R
import com.meldatro.apps.simplerandomnumber.ui.purchase.RemoveAdsActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The activity is its own check, click and keyboard-height listener, so one instance handles every
 * toggle, click and keyboard event; BaseActivity gets the layout and the view-model class.
 */
class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>(
    R.layout.activity_setting, SettingViewModel::class
), CompoundButton.OnCheckedChangeListener, KeyboardHeightListener, View.OnClickListener {

    /**
     * Enabled from the start and only finishes the activity; the toolbar up arrow calls the same
     * handler through onOptionsItemSelected.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it reaches STARTED, which the result API requires.
     */
    val removeAdsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRemoveAdsResult(result = result)
        }

    /**
     * A height of zero or less means the keyboard is hidden, so all four inputs lose focus and no
     * field keeps a cursor after the keyboard goes away.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        AppLog.log("onKeyboardHeightChanged height : " + height)

        if (height <= 0) {
            getBinding().languageInput.clearFocus()
            getBinding().themeInput.clearFocus()
            getBinding().rangeInput.clearFocus()
            getBinding().nameInput.clearFocus()
        }
    }

    // 내부 변수
    var settingsHelper: SettingsHelper? = null

    /**
     * Order matters: the back callback and the click and check listeners are in place before
     * restoreSettings fills the views, and restoreSettings sets up the inputs before giving them
     * text.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        initViews()
        bindListeners()
        setupExtras()
        restoreSettings()
    }

    override fun onInitViewModel(savedInstanceState: Bundle?) {
    }

    /**
     * onClick sends ratingLayout clicks to onClickVersion and themeLabel clicks to
     * onClickRemoveAds.
     */
    fun bindListeners() {
        getBinding().vibrateCheckBox.setOnCheckedChangeListener(this)
        getBinding().soundCheckBox.setOnCheckedChangeListener(this)
        getBinding().ratingLayout.setOnClickListener(this)
        getBinding().themeLabel.setOnClickListener(this)
    }

    fun initViews() {

    }

    /**
     * Removing the old children first means a repeated call replaces the banner instead of
     * stacking a second AdView in rootLayout.
     */
    fun loadBannerAd() {
        getBinding().rootLayout.removeAllViews()

        val adView = AdView(this)
        adView.adListener = BannerAdListener()
        adView.setAdSize(CommonUtils.getAdSize(this))
        adView.adUnitId = CommonUtils.getAdUnitId(this, "admob_banner_ad_unitId")

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        getBinding().rootLayout.addView(adView, params)

        // The collapsible extras bundle is only attached when
        // CommonUtils.shouldUseCollapsibleBanner() is true; otherwise a plain request is built.
        val builder =
            if (CommonUtils.shouldUseCollapsibleBanner()) {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")

                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            } else {
                AdRequest.Builder()
            }

        val adRequest = builder.build()
        adView.loadAd(adRequest)
    }

    /**
     * Defaults used when nothing is stored: 1 result, minimum 1, maximum 45, an empty exclude
     * list, and both checkboxes unchecked.
     */
    fun restoreSettings() {

        // Registered first so contentLayout gets its margins from the first inset dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().contentLayout) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }

        setupToolbar()
        setupNumberInputs()
        setupSettingsHelper()

        // rangeInput already has its watcher here, so setting the text stores the parsed value
        // again; for example a stored 7 is shown as the formatted text and saved back as 7.
        val numberOfResults = CommonUtils.getInt(this@SettingActivity, "NUMBER_NUMBER_OF_RESULTS_VALUE", 1)
        getBinding().rangeInput.setText(CommonUtils.formatNumber(numberOfResults))

        val minimum = CommonUtils.getInt(this@SettingActivity, "NUMBER_MINIMUM_VALUE", 1)
        getBinding().languageInput.setText(CommonUtils.formatNumber(minimum))

        val maximum = CommonUtils.getInt(this@SettingActivity, "NUMBER_MAXIMUM_VALUE", 45)
        getBinding().themeInput.setText(CommonUtils.formatNumber(maximum))

        val excludeNumbers = CommonUtils.getString(this@SettingActivity, "EXCLUDE_NUMBER_VALUE", "")
        getBinding().nameInput.setText(excludeNumbers)

        val repetitions = CommonUtils.getBoolean(this@SettingActivity, "NUMBER_REPETITIONS_VALUE", false)
        // Setting isChecked to true after bindListeners fires onCheckedChanged, which writes the
        // same value back; setting false on an unchecked box fires nothing.
        getBinding().vibrateCheckBox.isChecked = repetitions

        val generateAtOnce = CommonUtils.getBoolean(this@SettingActivity, "GENERATE_AT_ONCE_VALUE", false)
        getBinding().soundCheckBox.isChecked = generateAtOnce

        // The banner is requested only while the remove_ads flag is false.
        val isForPurchase = CommonUtils.getBoolean(this@SettingActivity, "remove_ads", false)
        if (!isForPurchase) {
            loadBannerAd()
        }
    }

    /**
     * The helper is created now, but start and observer registration are posted to the main
     * looper, so they run after onInit has returned.
     */
    fun setupSettingsHelper() {
        // SettingsHelper 준비 (키보드 리스너 관리)
        settingsHelper = SettingsHelper(this@SettingActivity)
        Handler(Looper.getMainLooper()).post {
            settingsHelper?.start()
            settingsHelper?.setKeyboardHeightObserver(this)
        }
    }

    fun setupExtras() {

    }

    /**
     * apply insets height
     * @param v [View] ViewGroup
     * @param windowInsets [WindowInsetsCompat]
     * @return [WindowInsetsCompat]
     */
    private fun applyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // System bars, display cutout and IME insets are combined, so the keyboard height counts
        // too; for example an 800 px keyboard gives contentLayout a bottom margin of 800 px and
        // keeps it above the keyboard.
        val bar: Insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime()
        )

        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = bar.left
        lp.topMargin = bar.top
        lp.bottomMargin = bar.bottom
        lp.rightMargin = bar.right
        v.layoutParams = lp

        // Returning CONSUMED stops the same insets from reaching child views, which would
        // otherwise pad them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * With the title hidden and the up arrow shown, a tap on the arrow comes back as
     * android.R.id.home in onOptionsItemSelected.
     */
    fun setupToolbar() {
        val toolbar = getBinding().toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The three numeric fields share one pattern: allowed characters, NumberInputFilter, a watcher
     * that stores every change, focus handling, and Done clearing focus. They differ in what they
     * fall back to on empty or unparsable text, and in that only minimum and maximum accept a
     * minus sign.
     */
    fun setupNumberInputs() {

        // 최소
        getBinding().languageInput.setKeyListener(DigitsKeyListener.getInstance("0123456789-"))
        getBinding().languageInput.filters = arrayOf<InputFilter>(NumberInputFilter(true, false, 0))
        getBinding().languageInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text stores 0; text that does not parse, such as a lone "-", gives null
                // from toIntOrNull and also stores 0.
                val num = if (TextUtils.isEmpty(s)) 0 else {
                    val value = getBinding().languageInput.text?.toInputNumberString()
                    value?.toIntOrNull() ?: 0
                }

                CommonUtils.putInt(this@SettingActivity, "NUMBER_MINIMUM_VALUE", num)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Gaining focus forces a layout pass on the field; losing focus clears it explicitly.
        getBinding().languageInput.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                getBinding().languageInput.requestLayout()
            } else {
                getBinding().languageInput.clearFocus()
            }
        }

        // Done clears focus, and returning false leaves the event unconsumed so the default editor
        // action handling still runs.
        getBinding().languageInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getBinding().languageInput.clearFocus()
            }
            false
        })

        // 최대
        getBinding().themeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789-"))
        getBinding().themeInput.filters = arrayOf<InputFilter>(NumberInputFilter(true, false, 0))
        getBinding().themeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Unlike the minimum, empty or unparsable maximum text stores 1, so typing a lone
                // "-" saves a maximum of 1.
                val num = if (TextUtils.isEmpty(s)) 1 else {
                    val value = getBinding().themeInput.text?.toInputNumberString()
                    value?.toIntOrNull() ?: 1
                }

                CommonUtils.putInt(this@SettingActivity, "NUMBER_MAXIMUM_VALUE", num)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        getBinding().themeInput.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                getBinding().themeInput.requestLayout()
            } else {
                getBinding().themeInput.clearFocus()
            }
        }

        getBinding().themeInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getBinding().themeInput.clearFocus()
            }
            false
        })

        // 결과 개수
        getBinding().rangeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
        getBinding().rangeInput.filters = arrayOf<InputFilter>(NumberInputFilter(true, false, 0))
        getBinding().rangeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty or unparsable text stores 1 as the result count.
                val num = if (TextUtils.isEmpty(s)) 1 else {
                    val value = getBinding().rangeInput.text?.toInputNumberString()
                    value?.toIntOrNull() ?: 1
                }

                CommonUtils.putInt(this@SettingActivity, "NUMBER_NUMBER_OF_RESULTS_VALUE", num)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        getBinding().rangeInput.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                getBinding().rangeInput.requestLayout()
            } else {
                getBinding().rangeInput.clearFocus()
            }
        }

        getBinding().rangeInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getBinding().rangeInput.clearFocus()
            }
            false
        })
        // The += builds a new array that keeps NumberInputFilter and adds a two-character limit,
        // so the result count is capped at 99.
        getBinding().rangeInput.filters += InputFilter.LengthFilter(2) // 최대 두 자리 수

        // 제외 수
        getBinding().nameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                CommonUtils.putString(this@SettingActivity, "EXCLUDE_NUMBER_VALUE", s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        getBinding().nameInput.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                getBinding().nameInput.requestLayout()
            } else {
                getBinding().nameInput.clearFocus()
            }
        }

        getBinding().nameInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getBinding().nameInput.clearFocus()
            }
            false
        })
    }

    /**
     * The checkbox is matched by identity against the binding; vibrateCheckBox stores
     * NUMBER_REPETITIONS_VALUE and soundCheckBox stores GENERATE_AT_ONCE_VALUE.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == getBinding().vibrateCheckBox) {
            CommonUtils.putBoolean(this@SettingActivity, "NUMBER_REPETITIONS_VALUE", isChecked)
        } else if (buttonView == getBinding().soundCheckBox) {
            CommonUtils.putBoolean(this@SettingActivity, "GENERATE_AT_ONCE_VALUE", isChecked)
        }
    }

    override fun onClick(view: View?) {
        if (view == getBinding().ratingLayout) {
            onClickVersion(view)
        } else if (view == getBinding().themeLabel) {
            onClickRemoveAds(view)
        }
    }

    /**
     * Opens the fixed URI with whatever activity handles ACTION_VIEW.
     */
    fun onClickBlog(view: View) {
        val uri: Uri = Uri.parse("https://blog.example/")
        val myIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(myIntent)
    }

    fun onClickLanguage(view: View) {
        // The dialog shows labels from R.array.languages but the stored value comes from
        // R.array.languages_value at the same index, so the two arrays have to stay in the same
        // order.
        val adapter = ArrayAdapter.createFromResource(
            this@SettingActivity,
            R.array.languages_value, android.R.layout.simple_spinner_item
        )

        val language = PreferenceStore.getLanguage()
        // getPosition returns -1 when the stored language is not in the values array.
        val position = adapter.getPosition(language)

        val languageDialog = MaterialDialog(this@SettingActivity)
            .title(R.string.languages)
            .listItemsSingleChoice(R.array.languages, initialSelection = position) { dialog: MaterialDialog, index: Int, text: CharSequence ->
                onLanguageSelected(position, adapter, this@SettingActivity, dialog, index, text)
            }
            .positiveButton(android.R.string.ok) { dialog: MaterialDialog ->
                onLanguageDialogOk(dialog)
            }
            .negativeButton(android.R.string.cancel)

        languageDialog.show()

        // Once the dialog is shown, its height is capped by limitDialogHeight.
        languageDialog.onShow { dialog ->
            limitDialogHeight(this@SettingActivity, dialog)
        }
    }

    fun onClickMoreApps(view: View) {
        CommonUtils.openMoreApps(this@SettingActivity)
    }

    fun onClickPrivacyPolicy(view: View) {
        val uri: Uri = Uri.parse("https://privacy.example/policy")
        val myIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(myIntent)
    }

    fun onClickRating(view: View) {
        CommonUtils.rateApp(this@SettingActivity)
    }

    /**
     * The launch goes through removeAdsLauncher, so its result arrives in onRemoveAdsResult.
     */
    fun onClickRemoveAds(view: View) {
        val intent = Intent(this@SettingActivity, RemoveAdsActivity::class.java)
        removeAdsLauncher.launch(intent)
    }

    private fun onRemoveAdsResult(result: ActivityResult) {
        result.resultCode
    }

    /**
     * EXTRA_EMAIL takes an array of recipients, and the chooser lets the user pick the sending
     * app.
     */
    fun onClickSendEmail(view: View) {
        val arrTo = arrayOf("support@mail.example")
        val email = Intent(Intent.ACTION_SEND)
        email.putExtra(Intent.EXTRA_EMAIL, arrTo)
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        email.setType("text/csv")
        startActivity(Intent.createChooser(email, getString(R.string.title_email_sender)))
    }

    /**
     * The shared text is the app name, a line break, then the store listing URL built from this
     * package name.
     */
    fun onClickShare(view: View) {
        val text =
            StringBuffer(getString(R.string.app_name)).append("\n")
                .append("https://play.google.com/store/apps/details?id=").append(packageName)
        val share = Intent(Intent.ACTION_SEND).also {
            it.addCategory(Intent.CATEGORY_DEFAULT)
            it.putExtra(Intent.EXTRA_TEXT, text.toString())
            it.setType("text/plain")
        }

        startActivity(Intent.createChooser(share, getString(R.string.title_send_message)))
    }

    /**
     * Same parallel-array lookup as the language dialog, using "default" when no theme has been
     * stored.
     */
    fun onClickTheme(view: View) {
        val adapter = ArrayAdapter.createFromResource(
            this@SettingActivity,
            R.array.themes_value, android.R.layout.simple_spinner_item
        )

        val theme = CommonUtils.getString(this@SettingActivity, "THEME_PREF", "default")
        val position = adapter.getPosition(theme)

        val themeDialog = MaterialDialog(this@SettingActivity)
        themeDialog.title(R.string.themes)
        themeDialog.listItemsSingleChoice(R.array.themes, initialSelection = position) { dialog: MaterialDialog, index: Int, text: CharSequence ->
            onThemeSelected(position, adapter, themeDialog, this@SettingActivity, dialog, index, text)
        }
        themeDialog.positiveButton(android.R.string.ok) { dialog: MaterialDialog ->
            onThemeDialogOk(dialog)
        }
        themeDialog.negativeButton(android.R.string.cancel)

        themeDialog.show()
    }

    /**
     * Kept only in memory, so the count starts again at 0 whenever the activity is recreated.
     */
    var versionClickCount = 0

    /**
     * Every 50th tap (50, 100, …) flips the two stored booleans and swaps backup_restore between 1
     * and -1 (an unset value of -1 becomes 1), then shows the new DEV_MODE value in a toast.
     */
    fun onClickVersion(view: View) {
        versionClickCount++

        if (versionClickCount % 50 == 0) {
            val isDevEnabled =
                CommonUtils.getBoolean(this@SettingActivity, "DEV_MODE", false)
            CommonUtils.putBoolean(this@SettingActivity, "DEV_MODE", !isDevEnabled)

            val isRemoveAds =
                CommonUtils.getBoolean(this@SettingActivity, "remove_ads", false)
            CommonUtils.putBoolean(this@SettingActivity, "remove_ads", !isRemoveAds)

            var restoreType = CommonUtils.getInt(this@SettingActivity, "backup_restore", -1)
            restoreType = if (restoreType == 1) -1 else 1
            CommonUtils.putInt(this@SettingActivity, "backup_restore", restoreType)

            CommonUtils.showToast(this@SettingActivity, "dev : " + !isDevEnabled)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The helper is closed here because it was created in onInit and lives as long as the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (settingsHelper != null) {
            settingsHelper?.close()
        }
    }

    /**
     * The up arrow behaves the same as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedCallback.handleOnBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The observer is removed while the activity is paused so keyboard-height events don't reach a
     * screen in the background; onResume sets it again.
     */
    override fun onPause() {
        super.onPause()

        settingsHelper?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()

        settingsHelper?.setKeyboardHeightObserver(this)
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity; each ad event
     * only calls super and writes a log line.
     */
    class BannerAdListener : AdListener() {

        override fun onAdClicked() {
            super.onAdClicked()
            AppLog.log("onAdClicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            AppLog.log("onAdClosed")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AppLog.log("onAdFailedToLoad")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AppLog.log("onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AppLog.log("onAdLoaded")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            AppLog.log("onAdOpened")
        }
    }

    companion object {

        /**
         * The dialog's maximum height is the stored display height minus 200 dp; for example 2400
         * px at density 3 gives 2400 − 600 = 1800 px.
         */
        fun limitDialogHeight(activity: SettingActivity, dialog: MaterialDialog) {
            val dialogLayout: DialogLayout = dialog.view
            val displayMetrics: DisplayMetrics? = PreferenceStore.getDisplayMetrics()
            dialogLayout.maxHeight = displayMetrics?.heightPixels!! - CommonUtils.dpToPx(activity, 200f)
        }

        /**
         * Runs only when the chosen index differs from the current position; it stores the value
         * at that index from the values adapter, then finishes with result code 5 and no
         * transition animation.
         */
        fun onLanguageSelected(
            currPos: Int,
            adapter: ArrayAdapter<*>,
            activity: SettingActivity,
            dialog: MaterialDialog,
            index: Int,
            text: CharSequence
        ) {
            AppLog.log("index : %d, text : %s", index, text)
            if (currPos != index) {
                val language = adapter.getItem(index).toString()
                PreferenceStore.setLanguage(language)

                AppLog.log("language : " + PreferenceStore.getLanguage())

                activity.setResult(5, Intent())
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }

        fun onLanguageDialogOk(dialog: MaterialDialog) {

        }

        /**
         * Runs only when the index changed: it stores the value under THEME_PREF using the
         * dialog's context, passes it to the view model and then applies it through ThemeHelper.
         */
        fun onThemeSelected(
            currPos: Int,
            adapter: ArrayAdapter<*>,
            materialDialog: MaterialDialog,
            activity: SettingActivity,
            dialog: MaterialDialog,
            index: Int,
            text: CharSequence
        ) {
            AppLog.log("index : %d, text : %s", index, text)

            if (currPos != index) {
                val theme = adapter.getItem(index).toString()
                val context = materialDialog.context

                CommonUtils.putString(context, "THEME_PREF", theme)

                AppLog.log("theme : " + theme)

                val vm = activity.getViewModel()
                vm.changeTheme(theme)

                ThemeHelper.applyTheme(theme)
            }
        }

        fun onThemeDialogOk(dialog: MaterialDialog) {

        }
    }
}
