/*
 * Combines one Offer with the player's progress on it. Installed is asked from the package manager
 * on every call, while opened and paid are boolean preferences keyed by a prefix plus the package
 * name. commit writes synchronously, so a flag is stored before the setter returns.
 */
package com.dratebex.fourinone.sdk;

import android.content.pm.PackageManager;

import com.dratebex.fourinone.ApplicationVariable;

/** The player's task for one offer: installed as the package manager knows, opened and paid as the preferences keep it. */
public class OfferTask {

	private static final String OPENED = "offer_opened_";
	private static final String PAID = "offer_paid_";

	private final Offer offer;

	public OfferTask(Offer offer) {
		this.offer = offer;
	}

	public Offer getOffer() {
		return offer;
	}

	public boolean isInstalled() {
		try {
			ApplicationVariable.context.getPackageManager().getPackageInfo(offer.getPackageName(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// A package the manager does not know counts as not installed instead of an error.
			return false;
		}
	}

	public boolean isOpened() {
		return ApplicationVariable.preferences.getBoolean(OPENED + offer.getPackageName(), false);
	}

	public void setOpened() {
		ApplicationVariable.preferences.edit().putBoolean(OPENED + offer.getPackageName(), true).commit();
	}

	public boolean isPaid() {
		return ApplicationVariable.preferences.getBoolean(PAID + offer.getPackageName(), false);
	}

	public void setPaid() {
		ApplicationVariable.preferences.edit().putBoolean(PAID + offer.getPackageName(), true).commit();
	}
}
