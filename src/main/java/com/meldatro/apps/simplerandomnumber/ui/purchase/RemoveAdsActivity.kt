/*
 * Runs the purchase screen. onInit connects the billing client, the setup callback looks up the
 * product and shows its price, and the buttons start a purchase or a restore. Both purchase paths
 * end in handlePurchases, which grants the product from the first owned match. The client connects
 * once per activity and disconnects in onDestroy.
 */
package com.meldatro.apps.simplerandomnumber.ui.purchase

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.meldatro.apps.simplerandomnumber.R
import common.utils.CommonUtils
import purchase.RemoveAdsViewModel
import ui.binding.ActivityRemoveAdsBinding

/**
 * Sells and restores the remove-ads product through Play billing. An owned purchase sets
 * remove_ads and closes the screen with RESULT_OK.
 */
class RemoveAdsActivity : BaseActivity<ActivityRemoveAdsBinding, RemoveAdsViewModel>(
    R.layout.activity_remove_ads, RemoveAdsViewModel::class
), PurchasesUpdatedListener, BillingClientStateListener {

    lateinit var billingClient: BillingClient
    private var productDetails: ProductDetails? = null

    override fun onInitViewModel(savedInstanceState: Bundle?) {
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // This activity is both the purchase listener and the connection listener, so every
        // callback below comes from this one client.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // A failed setup leaves productDetails null, so the purchase button later shows the
            // same message as a toast.
            runOnUiThread { getBinding().valueText.setText(R.string.purchase_unavailable) }
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { _, detailsList ->
            productDetails = detailsList.firstOrNull()
            // An empty result leaves productDetails null, so the price text is cleared and a
            // purchase click shows the unavailable toast; a null price clears the text the same
            // way.
            runOnUiThread { getBinding().valueText.text = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    fun onClickRemoveAds(view: View) {
        val details = productDetails
        // Null until the product query has answered, or when that query found no product.
        if (details == null) {
            CommonUtils.showToast(this, getString(R.string.purchase_unavailable))
            return
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        // The outcome arrives in onPurchasesUpdated, not here.
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }

    fun onClickRestorePurchase(view: View) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { _, purchases ->
            runOnUiThread {
                // false means no owned remove_ads purchase, for example an empty list or only
                // pending ones.
                if (!handlePurchases(purchases)) CommonUtils.showToast(this, getString(R.string.restore_none))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed flow, or a null list, changes nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
    }

    /** Grants an owned remove-ads purchase: saves remove_ads, acknowledges it and closes. */
    private fun handlePurchases(purchases: List<Purchase>): Boolean {
        // Pending purchases fail the state check, so the product is granted only once payment
        // completes; other products are ignored.
        val purchase = purchases.firstOrNull {
            PRODUCT_ID in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
        } ?: return false

        // The flag is saved before the acknowledgement and does not depend on its answer.
        CommonUtils.putBoolean(this, "remove_ads", true)
        // An already acknowledged purchase, such as one restored after an earlier grant, is not
        // acknowledged again.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { }
        }
        // RESULT_OK tells a caller waiting for a result that ads are removed.
        setResult(RESULT_OK)
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }

    companion object {
        const val PRODUCT_ID = "remove_ads"
    }
}
