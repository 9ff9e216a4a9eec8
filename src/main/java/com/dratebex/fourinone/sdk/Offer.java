/*
 * Immutable description of one offer: the package to install, the texts shown in its row and the
 * coins it is worth. The package name also keys the opened and paid flags that OfferTask keeps.
 */
package com.dratebex.fourinone.sdk;

/** An app to install and open for coins, as the media server's offers.json lists it. */
public class Offer {

	private final String packageName;
	private final String name;
	private final String description;
	private final int coins;

	public Offer(String packageName, String name, String description, int coins) {
		this.packageName = packageName;
		this.name = name;
		this.description = description;
		this.coins = coins;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getCoins() {
		return coins;
	}
}
