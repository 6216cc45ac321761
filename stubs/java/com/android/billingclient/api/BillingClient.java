// Stand-in for the Play Billing library, for running the app without a store.
// Answers come on the main thread; nothing is paid unless a test calls setPaidForTests(true).

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesListener;
    private final Set<String> ownedSkus = new HashSet<>();
    private final Map<String, Purchase> purchasesByToken = new HashMap<>();
    private boolean ready;
    private boolean paid;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, "connected"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult answer;
        final List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.skus) {
                details.add(new SkuDetails(sku));
            }
            answer = result(BillingResponseCode.OK, "");
        } else {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answer, details);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        String sku = params.skuDetails.getSku();
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (ownedSkus.contains(sku)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "already owned: " + sku);
            purchases = null;
        } else if (paid) {
            Purchase purchase = new Purchase(sku, "token-" + UUID.randomUUID(), Purchase.PurchaseState.PURCHASED);
            purchasesByToken.put(purchase.getPurchaseToken(), purchase);
            outcome = result(BillingResponseCode.OK, "purchased: " + sku);
            purchases = Collections.singletonList(purchase);
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "not paid (no store)");
            purchases = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(outcome, purchases);
            }
        });
        return result(BillingResponseCode.OK, "flow launched");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        final BillingResult answer;
        Purchase purchase = purchasesByToken.get(params.purchaseToken);
        if (!ready) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else if (purchase == null) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token");
        } else {
            purchase.setAcknowledged();
            ownedSkus.add(purchase.getSku());
            answer = result(BillingResponseCode.OK, "acknowledged");
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    /** Only tests call this: when true, launched purchases are paid; by default they are not. */
    public void setPaidForTests(boolean paid) {
        this.paid = paid;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
