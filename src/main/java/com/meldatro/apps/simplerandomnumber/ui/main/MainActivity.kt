/*
 * Hosts the single number page in a tab pager, shows a banner unless remove_ads is set, and opens
 * the settings and remove-ads screens. The settings screen is started for a result so that a
 * language change can rebuild this activity with the new locale.
 */
package com.meldatro.apps.simplerandomnumber.ui.main

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.random.ui.MainViewModel
import app.random.ui.NumberFragment
import base.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.meldatro.apps.simplerandomnumber.R
import com.meldatro.apps.simplerandomnumber.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity
import common.utils.CommonUtils
import ui.binding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(
    R.layout.activity_main, MainViewModel::class
) {

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before it starts; recreate() runs attachBaseContext again, which picks up the
     * saved language.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The settings screen answers 5 when the language changed.
            if (result.resultCode == 5) recreate()
        }

    override fun onInitViewModel(savedInstanceState: Bundle?) {
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The adapter calls getItem only when no fragment is stored for the position, so a page
        // restored after recreation is reused.
        getBinding().viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = NumberFragment.create()

            override fun getPageTitle(position: Int): CharSequence = getString(R.string.number)
        }
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager)

        // Checked once per creation: a purchase made in the meantime hides the banner only when
        // this activity is next created.
        if (!CommonUtils.getBoolean(this, "remove_ads", false)) {
            loadBannerAd()
        }
    }

    fun loadBannerAd() {
        val adView = AdView(this)
        // Size and unit id are set before loadAd, which needs both.
        adView.setAdSize(CommonUtils.getAdSize(this))
        adView.adUnitId = CommonUtils.getAdUnitId(this, "admob_banner_ad_unitId")
        getBinding().rootLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun onClickRemoveAds(view: View) {
        startActivity(Intent(this, RemoveAdsActivity::class.java))
    }

    fun onClickSettings(view: View) {
        settingsLauncher.launch(Intent(this, SettingActivity::class.java))
    }

    /** Tints the title and the settings button, to stay readable on the page's colour. */
    fun setFontColor(color: Int) {
        getBinding().titleText.setTextColor(color)
        getBinding().settingsButton.imageTintList = ColorStateList.valueOf(color)
    }
}
