/*
 * Tests the remove-ads screen, opened from settings through themeLabel. The first test checks what
 * happens when purchase is unavailable: the value text, the toasts for buying and restoring, that
 * remove_ads stays false and that the screen stays open. The second passes a hand-built purchase
 * to onPurchasesUpdated. It checks that the flag is set and the screen finishes with RESULT_OK. It
 * then checks that the main and settings screens both lay out no banner.
 */
package com.meldatro.apps.simplerandomnumber

import android.app.Activity
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.meldatro.apps.simplerandomnumber.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.simplerandomnumber.ui.setting.SettingActivity
import common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    private fun openRemoveAds(): RemoveAdsActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.getBinding().themeLabel.performClick()
        // RemoveAdsActivity is built from the very intent settings started, so whatever extras
        // settings sets are kept.
        val removeAds = Robolectric.buildActivity(RemoveAdsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // idle runs the posted work that decides what the screen shows.
        idle()
        return removeAds
    }

    @Test
    fun withNoStoreTheScreenSaysUnavailableAndNothingIsGranted() {
        val removeAds = openRemoveAds()
        assertEquals(context.getString(R.string.purchase_unavailable), removeAds.getBinding().valueText.text.toString())

        removeAds.findViewById<View>(R.id.removeAdsLayout).performClick()
        assertEquals(context.getString(R.string.purchase_unavailable), lastToast())
        removeAds.findViewById<View>(R.id.restoreLayout).performClick()
        idle()
        assertEquals(context.getString(R.string.restore_none), lastToast())
        assertFalse(CommonUtils.getBoolean(context, "remove_ads", false))
        assertFalse(removeAds.isFinishing)
    }

    @Test
    fun aPurchaseRemovesTheBanners() {
        val removeAds = openRemoveAds()
        // The billing library reads the product, state and token from this JSON. The purchase
        // names remove_ads and is not yet acknowledged.
        val json = """{"productIds":["remove_ads"],"purchaseState":0,"purchaseToken":"token","acknowledged":false}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        removeAds.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "signature")))

        assertTrue(CommonUtils.getBoolean(context, "remove_ads", false))
        assertTrue(removeAds.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(removeAds).resultCode)
        // With the flag set, neither screen adds a child to its root layout.
        assertEquals(0, launchMain().get().getBinding().rootLayout.childCount)
        assertEquals(0, Robolectric.buildActivity(SettingActivity::class.java).setup().get().getBinding().rootLayout.childCount)
    }
}
