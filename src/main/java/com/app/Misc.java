/*
 * Wraps the in-app billing helper for the main activity. init creates the helper, runs its
 * asynchronous setup and then queries inventory for every product id in AppDefs.iabz. execute
 * starts a purchase flow, and its outcome arrives in purchasedOrNot, which maps it to an index
 * into the parallel AppDefs arrays, shows a toast, passes the index to
 * MainActivity.nativeIabCompleted and consumes purchases whose type entry is non-zero.
 * onActivityResult must forward the activity's results for a flow to finish, and onDestroy clears
 * the helper so later setup and inventory callbacks return early.
 */
package com.app;

import android.content.Intent;
import android.util.Log;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.util.ArrayList;

public class Misc
{
    static class Iab
    {
        /**
         * Index passed to the most recent execute call; purchasedOrNot falls back to it when no
         * index comes from the purchase. It is -1 until a purchase is launched.
         */
        int lastiab = -1;
        IabHelper iabHelper;
        MainActivity activity;
        /**
         * Only logs the query outcome; the returned inventory is not checked for owned items.
         */
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
        {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory)
            {
                Log.d("IAB","Query inventory finished.");

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null)
                    return;

                Log.d("IAB", "iabHelper exists.");

                // Is it a failure?
                if (result.isFailure())
                {
                    Log.d("IAB", "Query inventory failed.");
                    return;
                }

                if (inventory != null)
                    Log.d("IAB", "Query inventory was successful.");
            }
        };
        IabHelper.OnIabPurchaseFinishedListener purchasedOrNot = new IabHelper.OnIabPurchaseFinishedListener()
        {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase)
            {
                Log.d("IAB","purchase listener finished");

                if (result.isFailure())
                {
                    // Response 7 is handled as an item the user already owns and is reported to
                    // native code as a restore of the last requested index.
                    if(result.getResponse() == 7)
                    {
                        // already purchased
                        if (lastiab >= 0 && lastiab < AppDefs.iabz.length)
                        {
                            Log.d("IAB", "Purchase successful");
                            Log.d("IAB", AppDefs.iabz[lastiab]);
                            activity.showToastAlert("RESTORED: " + AppDefs.resultz[lastiab]);
                            MainActivity.nativeIabCompleted(lastiab);
                            return;
                        }
                        else
                            activity.showToastAlert("Incomplete transaction - please check back later");
                    }
                    // Reached on every failure except a restore with an in-range lastiab,
                    // including right after the incomplete-transaction toast; -666 is sent in
                    // place of a product index.
                    Log.d("IAB", "Purchase failure");
                    MainActivity.nativeIabCompleted(-666);
                    activity.showToastAlert("Purchase unsuccessful.");
                }
                else
                {
                    // Starts from the launched index, then takes the index found from the
                    // purchase's SKU instead. For example, a SKU matching AppDefs.iabz[2] with a
                    // non-zero iabz_types[2] gives 2; a type of 0 or no match gives -1, so the
                    // else branch reports lastiab.
                    int index = lastiab;

                    if(purchase != null)
                    {
                        String sku = purchase.getSku();
                        index = iabIsConsumable(sku);
                    }

                    if(index >= 0)
                    {
                        try
                        {
                            // Consumption runs asynchronously: the toast and native code are
                            // notified at once, without waiting for mConsumeFinishedListener. If
                            // another operation is in progress, the exception is only logged and
                            // the purchase stays unconsumed.
                            iabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        }
                        catch (IabHelper.IabAsyncInProgressException e)
                        {
                            Log.i("iab", e.getMessage());
                        }

                        Log.d("IAB", "Purchase successful");
                        Log.d("IAB", AppDefs.iabz[index]);
                        activity.showToastAlert(AppDefs.resultz[index]);
                        MainActivity.nativeIabCompleted(index);
                    }
                    else
                    {
                        Log.d("IAB", "Purchase successful");
                        Log.d("IAB", AppDefs.iabz[lastiab]);
                        activity.showToastAlert(AppDefs.resultz[lastiab]);
                        MainActivity.nativeIabCompleted(lastiab);
                    }
                }
            }
        };
        IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
        {
            public void onConsumeFinished(Purchase purchase, IabResult result)
            {
                if (result.isSuccess()) // successfully consumed. purchase is gone.
                    Log.i("iab","successfully consumed");
                else
                    Log.i("iab", "failure consumed");
            }
        };

        /**
         * Must run before execute, which dereferences iabHelper. Because setup is asynchronous,
         * the inventory query starts only after onIabSetupFinished reports success.
         */
        void init(MainActivity mainActivity)
        {
            activity = mainActivity;

            final ArrayList<String> skuList = new ArrayList<>();
            for (String sku : AppDefs.iabz)
                skuList.add(sku);

            // base64-encoded public key of the app's billing account
            String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            iabHelper = new IabHelper(activity, publicKey);
            iabHelper.enableDebugLogging(true);

            Log.d("IAB", "Starting setup.");

            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
            {
                public void onIabSetupFinished(IabResult result)
                {
                    Log.d("IAB", "Setup finished.");

                    if (!result.isSuccess())
                    {
                        // Oh noes, there was a problem.
                        Log.d("IAB", "Result failed.");
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (iabHelper == null)
                        return;

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d("IAB", "Setup successful. Querying inventory.");
                    try {
                        // Queries the product ids in skuList; the null argument passes no second
                        // id list.
                        iabHelper.queryInventoryAsync(true, skuList, null, mGotInventoryListener);
                    }
                    catch (IabHelper.IabAsyncInProgressException e) {
                        Log.d("IAB", "Query unsuccessful - another operation.");
                    }
                }
            });
        }

        /**
         * index must be a valid position in AppDefs.iabz, or the array access throws before any
         * flow starts.
         */
        void execute(int index)
        {
            Log.d("IAB","will launchPurchaseFlow");
            try
            {
                // Set before launching so purchasedOrNot can fall back to it; it stays set even
                // when the launch throws.
                lastiab = index;
                // 666 is the request code the helper later matches in handleActivityResult; the
                // empty string is the developer payload.
                iabHelper.launchPurchaseFlow(activity, AppDefs.iabz[index], 666, purchasedOrNot, "");
            }
            catch (IabHelper.IabAsyncInProgressException e)
            {
                Log.d("IAB", "Query unsuccessful - another operation.");
            }
        }

        void onDestroy()
        {
            iabHelper = null;
        }

        /**
         * Lets the helper complete a pending purchase flow and call purchasedOrNot; results are
         * ignored once onDestroy has run.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            if(iabHelper != null)
                iabHelper.handleActivityResult(requestCode, resultCode, data);
        }

        /**
         * Returns the index of sku when its iabz_types entry is non-zero, else -1. The search
         * stops at the first match, so a later duplicate id is never considered. sku must be
         * non-null because equals is called on it.
         */
        int iabIsConsumable(String sku)
        {
            for(int i=0;i<AppDefs.iabz.length;i++)
                if(sku.equals(AppDefs.iabz[i]))
                {
                    if(AppDefs.iabz_types[i] != 0)
                        return i;
                    else
                        break;
                }

            return -1;
        }

        /**
         * Returns the first index whose id equals sku, or -1 when none does; iabz_types is not
         * consulted.
         */
        int iabIsValid(String sku)
        {
            for(int i=0;i<AppDefs.iabz.length;i++)
                if(sku.equals(AppDefs.iabz[i]))
                    return i;

            return -1;
        }
    }

    static class MediaPlayer
    {
    }
}
