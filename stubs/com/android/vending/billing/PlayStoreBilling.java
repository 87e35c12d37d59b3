// Stand-in for the Play Store's billing service (no store here). It answers unpaid: nothing is bought
// until the store's purchase screen answers, which only a test plays through purchase(sku).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreBilling extends IInAppBillingService.Stub {
    private final Context context;
    private final ArrayList<JSONObject> purchases = new ArrayList<JSONObject>();

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("packageName", packageName);
        Bundle bundle = new Bundle();
        // Always 0, even for an sku that is already owned, where the real service answers 7.
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 1001, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    // The purchase screen's answer: holds the purchase and gives its INAPP_PURCHASE_DATA.
    public synchronized String purchase(String sku) throws JSONException {
        JSONObject purchase = new JSONObject().put("productId", sku)
                .put("purchaseToken", UUID.randomUUID().toString());
        purchases.add(purchase);
        return purchase.toString();
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        for (JSONObject purchase : purchases) {
            skus.add(purchase.optString("productId"));
            data.add(purchase.toString());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        // Gives no INAPP_DATA_SIGNATURE_LIST and ignores type, unlike the real service.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (JSONObject purchase : purchases) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                purchases.remove(purchase);
                return 0;
            }
        }
        return 8;
    }
}
