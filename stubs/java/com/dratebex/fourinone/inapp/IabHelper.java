// Stand-in for the store's billing service (stubs/, see README). Setup succeeds; the store lists no item
// until a caller's own listItem call adds one, and a purchase answers unpaid unless a test's own
// setPays(true) call lets it pay. Listeners are called on the caller's thread.
package com.dratebex.fourinone.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final Map<String, SkuDetails> items = new ConcurrentHashMap<String, SkuDetails>();
	private static final Set<String> owned = ConcurrentHashMap.newKeySet();
	private static volatile boolean pays;

	public static void listItem(String sku, String description, String price) {
		items.put(sku, new SkuDetails(description, price));
	}

	public static void setPays(boolean pays) {
		IabHelper.pays = pays;
	}

	/** Empties the store and makes it unpaid again. */
	public static void clearStore() {
		items.clear();
		owned.clear();
		pays = false;
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : moreSkus) {
			if (querySkuDetails && items.containsKey(sku))
				inventory.addSkuDetails(sku, items.get(sku));
			if (owned.contains(sku))
				inventory.addPurchase(new Purchase(sku));
		}
		listener.onQueryInventoryFinished(new IabResult(true), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
		if (pays && items.containsKey(sku)) {
			owned.add(sku);
			listener.onIabPurchaseFinished(new IabResult(true), new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(false), null);
		}
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(owned.remove(purchase.getSku())));
	}

	/** The stand-in's purchase flow ends within launchPurchaseFlow, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
