/*
 * Robolectric tests of in-app purchases made through MainActivity against a billing service that
 * runs in the same process. startWithStore makes the bind intent for the Play Store's billing
 * service resolvable and routes bindService to PlayStoreBilling before launching; without this,
 * payItem only shows a toast. buy plays a purchase through and checks that the game hears the sku.
 * held lists the skus the service still holds, so consumed items drop out of it.
 */
package lc.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.PlayStoreBilling;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IabLcTest {
    static final String PAID = "1UnDestroyObj.PayItemFromAndroid: ";

    PlayStoreBilling store;

    // what a phone with the Play Store has: com.android.vending's billing service
    MainActivity startWithStore() {
        Application app = RuntimeEnvironment.getApplication();
        store = new PlayStoreBilling(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return AdsManagerTest.start();
    }

    List<String> held() throws Exception {
        // Uses version 3 of the billing API, package lc.lcsdk and type inapp, with no continuation
        // token; the result lists held skus in purchase order.
        return store.getPurchases(3, "lc.lcsdk", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
    }

    // consuming runs on its own thread
    void awaitHeld(String... skus) throws Exception {
        // Polls up to 100 times at 20 ms, about two seconds in all, until the count matches, then
        // compares the exact list and its order.
        for (int i = 0; i < 100 && held().size() != skus.length; i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of(skus), held());
    }

    void buy(MainActivity activity, String sku, boolean consume) throws Exception {
        activity.payItem(sku, consume);
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());
        // Not held yet: getBuyIntent records nothing, and only the later answer adds the purchase.
        assertFalse(held().contains(sku));
        // Answers as the purchase screen would, with request code 1001 and the new purchase's
        // JSON, so MainActivity handles it as the result of its buy request.
        activity.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", store.purchase(sku)));
        assertTrue(AdsManagerTest.gameHeard(PAID + sku));
    }

    @Test
    public void noStoreToasts() {
        // No billing service is registered here, so binding fails and payItem is expected to show
        // a toast.
        AdsManagerTest.start().payItem("gem", true);
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseReachesGameAndIsConsumedWhenAsked() throws Exception {
        MainActivity activity = startWithStore();
        // coin is bought without consuming and gem with consuming, so once the consume thread
        // finishes only coin is still held.
        buy(activity, "coin", false);
        buy(activity, "gem", true);
        awaitHeld("coin");
    }

    @Test
    public void ownedItemsReachGameAndOnlyNamedSkuIsConsumed() throws Exception {
        MainActivity activity = startWithStore();
        store.purchase("gem");
        store.purchase("coin");
        activity.getOwnedItems();
        assertTrue(AdsManagerTest.gameHeard("1UnDestroyObj.OwnedItemFromAndroid: gem"));
        assertTrue(AdsManagerTest.gameHeard("1UnDestroyObj.OwnedItemFromAndroid: coin"));
        // Only gem's purchase is consumed, although both items were owned and reported.
        activity.consumeDisposablePurchases(activity, activity.mService, "gem");
        awaitHeld("coin");
    }
}
