// Stand-in for the store's billing service (stubs/, see README): an item as the store lists it.
package com.dratebex.fourinone.inapp;

public class SkuDetails {

	private final String description;
	private final String price;

	public SkuDetails(String description, String price) {
		this.description = description;
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}
}
