/*
 * Wraps the Play Billing client for one-time in-app products whose ids come from AppDefs.iabz.
 * init builds the client with a purchase-update listener and connects. Once setup reports OK,
 * querySkusDetails fills list_skuDetails asynchronously. lauch_flow starts a purchase for a
 * position in that list and records it in sku_idx. The update listener and handle_purchase read
 * sku_idx to report the outcome to native code through MainActivity.nativeIabCompleted, show a
 * toast from AppDefs.resultz, and reset it to -1. Because sku_idx is a single int shared between
 * the launch and the asynchronous callbacks, only one purchase at a time can be tracked.
 */
package com.melvitor.app;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class Billing
{
    private static final String TAG = "Billing";

    public MainActivity activity = null;
    public BillingClient billingClient = null;
    public List<String> list_sku = null;
    /**
     * Filled asynchronously by querySkusDetails; lauch_flow reads it with the same index it uses
     * for AppDefs.iabz.
     */
    public List<SkuDetails> list_skuDetails = null;
    /**
     * Index of the product whose flow was last launched, used with both AppDefs.iabz and
     * AppDefs.resultz; -1 means nothing is awaiting a result.
     */
    public int sku_idx = -1;
    public PurchasesUpdatedListener purchasesUpdatedListener = null;

    public final void querySkusDetails()
    {
        // Does nothing until connected. The setup callback in init calls this again once the
        // connection reports OK, and lauch_flow calls it whenever the list is still empty.
        if(billingClient == null || ! billingClient.isReady())
            return;

        // The field is replaced before the async call, so until a response arrives lauch_flow sees
        // an empty list and only re-queries.
        list_skuDetails = new ArrayList<>();

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list_sku).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // On a non-OK response the list stays empty, so the next lauch_flow call
                        // queries again instead of launching.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                            return;

                        if(skuDetailsList != null) {
                            // Clearing first keeps the current list from holding duplicates if
                            // more than one response lands in it.
                            list_skuDetails.clear();
                            list_skuDetails.addAll(skuDetailsList);
                            // Process the result.
                            for (SkuDetails sdl : skuDetailsList)
                                Log.v(TAG, "product:" + sdl.getSku());
                        }

                    }
                }
        );
    }

    public void query_purchases()
    {
    }

    /**
     * Only a PURCHASED purchase that is not yet acknowledged leads to reporting; an acknowledged
     * one is just logged, and PENDING only logs.
     */
    public void handle_purchase(Purchase purchase)
    {
        Log.d(TAG, "handle_purchase");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            Log.d(TAG, "handle_purchase - state PURCHASED");
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (! purchase.isAcknowledged()) {
                Log.d(TAG, "handle_purchase - not acknowledged");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                Log.d(TAG, "handle_purchase - acknowledgePurchase");
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                // sku_idx is read when the acknowledgement arrives, not when
                                // handle_purchase was called. For example, with sku_idx 0 native
                                // code gets 0, the banner is hidden and the toast shows
                                // resultz[0].
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && sku_idx >= 0) {
                                    Log.d(TAG, "onAcknowledgePurchaseResponse: acknowledged");
                                    Log.d(TAG, "purchased:" + purchase.getSku());
                                    MainActivity.nativeIabCompleted(sku_idx);
                                    if(sku_idx == 0)
                                        activity.admobHideBanner();
                                    activity.showToastAlert(AppDefs.resultz[sku_idx]);
                                }
                                // Cleared even when acknowledgement fails or no index was
                                // recorded, so a later callback does not report this product
                                // again.
                                sku_idx = -1;
                            }
                        });
            }
        }
        else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
        {
            Log.d(TAG, "handle_purchase - state PENDING");
        }
    }

    /**
     * Must run before lauch_flow, which dereferences billingClient without a null check.
     */
    public void init(MainActivity act)
    {
        activity = act;
        list_sku = new ArrayList<>();
        for(String s : AppDefs.iabz) list_sku.add(s);

        sku_idx = -1;

        purchasesUpdatedListener =
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // Copies the index at callback entry; the ITEM_ALREADY_OWNED branch works
                        // from this copy.
                        int sidx = sku_idx;
                        Log.d(TAG, "onPurchasesUpdated:"+billingResult.getDebugMessage());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "onPurchasesUpdated: OK");
                            if (purchases != null) {
                                for (Purchase purchase : purchases) {
                                    if (purchase != null) {
                                        // An OK result leaves sku_idx set; handle_purchase's
                                        // acknowledgement callback clears it.
                                        handle_purchase(purchase);
                                    }
                                }
                            }
                        } else if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            Log.d(TAG, "onPurchasesUpdated: ITEM_ALREADY_OWNED");
                            // Already owned counts as success for the recorded product: same
                            // native report, toast and banner rule as a fresh purchase. With no
                            // recorded index nothing is reported.
                            if(sidx >= 0)
                            {
                                activity.showToastAlert(AppDefs.resultz[sidx]);
                                MainActivity.nativeIabCompleted(sidx);
                                if(sidx == 0)
                                    activity.admobHideBanner();
                                sku_idx = -1;
                            }
                        } else if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.USER_CANCELED) {
                            Log.d(TAG, "onPurchasesUpdated: USER_CANCELED");
                            // Handle an error caused by a user cancelling the purchase flow.
                            MainActivity.nativeIabCompleted(-1);
                            activity.showToastAlert("Purchase unsuccessful.");
                            sku_idx = -1;
                        } else {
                            // Cancellation and every other error code both report -1 to native
                            // code and clear the recorded index.
                            Log.d(TAG, "onPurchasesUpdated: NOT_OK");
                            MainActivity.nativeIabCompleted(-1);
                            activity.showToastAlert("Purchase unsuccessful.");
                            sku_idx = -1;
                        }
                    }
                };

        // Pending purchases are enabled, so the listener can receive PENDING states, which
        // handle_purchase only logs.
        billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();

        Log.d(TAG, "StartConnection");
        billingClient.startConnection(new BillingClientStateListener()
        {
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    querySkusDetails();
            }

            // Reconnects with this same listener, so each successful reconnect re-queries details.
            // Reconnection stops once onDestroy has nulled billingClient.
            public void onBillingServiceDisconnected()
            {
                if(billingClient != null)
                    billingClient.startConnection(this);
            }
        });
    }

    /**
     * idx must be a position in AppDefs.iabz. If details are not loaded yet, it starts a query and
     * returns without launching. For example, idx 2 with an empty list only queries, so the caller
     * has to call again.
     */
    public void lauch_flow(MainActivity act, int idx)
    {
        if(idx < 0 || idx >= AppDefs.iabz.length)
            return;

        if(list_skuDetails == null || list_skuDetails.isEmpty()) {
            querySkusDetails();
            return;
        }

        if(! billingClient.isReady())
            return;

        SkuDetails skuDetails = list_skuDetails.get(idx);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);

        BillingResult result = billingClient.launchBillingFlow(act, builder.build());
        int rs = result.getResponseCode();
        Log.d(TAG, "launchBillingFlow:" + result.getDebugMessage());
        // Set whatever the launch result, so the listener attributes the next update to this idx.
        sku_idx = idx;
        if (rs == BillingClient.BillingResponseCode.OK)
            Log.d(TAG, "launchBillingFlow: OK");
        else
            Log.d(TAG, "launchBillingFlow: NOT_OK");
    }

    /**
     * Nulling the client stops the disconnect callback from reconnecting and makes
     * querySkusDetails return early.
     */
    public void onDestroy()
    {
        if(billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
