/*
 * Activity base for Google Play in-app billing, using the billing AIDL service at API version 3.
 * onCreate binds the service, and the connection callback stores it in mService. payItem requests
 * a buy intent and starts it with request code 1001. onActivityResult parses the result, tells
 * Unity the SKU and optionally consumes the purchase on a new thread through the shared token
 * field. getOwnedItems and consumeDisposablePurchases query purchases the account already owns.
 */
package lc.lcsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 内购
 * */
public class IabLc extends PlayGameLc {

    /**
     * Null until onServiceConnected runs, and reset to null on disconnect. Calls made through it
     * before then throw inside the callers' try blocks and are only printed.
     */
    IInAppBillingService mService;
    /**
     * Static handle set to the most recent instance in initIabLc.
     */
    public static IabLc labLc;
    /**
     * True only when the Play Store package resolves the billing bind intent. payItem refuses to
     * start a purchase while it is false.
     */
    private boolean bAvailable = false;

    ServiceConnection mServiceConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Set by each payItem call and read in onActivityResult to decide whether the finished
     * purchase is consumed. It defaults to true.
     */
    private boolean bConsume = true;
    /**
     * ConsumePurchaseRunnable reads this field when its thread runs, not a copy taken when the
     * thread is created.
     */
    String token;

    /**
     * Lists the owned "inapp" purchases through the service passed in, not the mService field. For
     * each purchase whose productId equals sItem, it stores the purchase token and starts a
     * consume thread. A response code of 0 means success, and any other code does nothing.
     */
    public void consumeDisposablePurchases( Activity activity, IInAppBillingService mService , String sItem)
    {
        try {
            Bundle ownedItems = mService.getPurchases(3 ,activity.getPackageName(), "inapp", null);
            int code = ownedItems.getInt("RESPONSE_CODE");

            if (code == 0)
            {
                final ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                // Each entry is a JSON string that holds productId and purchaseToken.
                for (String purchaseData : purchaseDataList)
                {
                    JSONObject purchase = new JSONObject(purchaseData);
                    final String productId = purchase.getString("productId");
                    if (sItem.equals(productId) == true)
                    {
                        token = purchase.getString("purchaseToken");

                        Runnable r = new ConsumePurchaseRunnable();
                        Thread thread = new Thread(r);
                        thread.start();

                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends each owned SKU to Unity through SendOwnedItem, one message per item. A non-zero
     * response code sends nothing.
     */
    public void getOwnedItems()
    {
        try {
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int code = ownedItems.getInt("RESPONSE_CODE");
            if (code == 0)
            {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                for( int i = 0; i < ownedSkus.size(); i++ )
                {
                    String sku = ownedSkus.get(i);
                    new UnitySendMsg().SendOwnedItem(sku);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent is limited to the Play Store package. queryIntentServices checks that a matching
     * service exists before bindService is tried.
     */
    public void initIabLc() {
        try {
            labLc = this;

            Intent serviceIntent =
                    new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> intentServices = packageManager.queryIntentServices(serviceIntent, 0);
            if (!intentServices.isEmpty()) {
                // Service available
                bAvailable = true;
                // BIND_AUTO_CREATE starts the service if needed. mService becomes usable only once
                // mServiceConn receives the connection.
                bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
            } else {
                bAvailable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);
        // 1001 matches the request code payItem passes to startIntentSenderForResult.
        if (requestCode == 1001) {
            try {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                // Only RESULT_OK is acted on. The SKU goes to Unity before the optional consume,
                // so the game is told even if consuming fails later.
                if (resultCode == RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");

                        new UnitySendMsg().SendPayItem(sku);

                        LogLc.Log("You have bought the " + sku);

                        if (bConsume == true) {
                            // optString gives null when purchaseToken is absent. The consume
                            // thread then receives that null.
                            token = jo.optString("purchaseToken", null);
                            Runnable r = new ConsumePurchaseRunnable();
                            Thread thread = new Thread(r);
                            thread.start();
                        }
                    } catch (JSONException e) {
                        LogLc.Log("Failed to parse purchase data.");
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Billing binding starts right after the platform onCreate, before subclass setup continues.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        //GooglePlay支付代码
        initIabLc();
    }

    /**
     * Unbinds only while mService is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    /**
     * Stores bConsume first, so the result handler sees the flag for this purchase.
     * Unavailability, a missing buy intent and any exception all show the same toast and start no
     * purchase.
     */
    public void payItem( String sItem, boolean bConsume) {
        try {
            this.bConsume = bConsume;
            if (!bAvailable) {
                Toast.makeText(this, "Billing service unavailable on device.", Toast.LENGTH_LONG).show();
                return;
            }
            //发送请求
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                    sItem, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            // A missing BUY_INTENT means the service returned no purchase flow, so nothing is
            // started.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            if (pendingIntent == null) {
                Toast.makeText(this, "Billing service unavailable on device.", Toast.LENGTH_LONG).show();
                return;
            }
            //获取返回
            startIntentSenderForResult( pendingIntent.getIntentSender(), 1001,
                    new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Toast.makeText(this, "Billing service unavailable on device.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Runs consumePurchase on its own thread so the blocking service call stays off the main
     * thread. Failures are only printed.
     */
    class ConsumePurchaseRunnable implements Runnable {

        @Override
        public void run() {
            try {
                mService.consumePurchase(3, getPackageName(), token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }






}
