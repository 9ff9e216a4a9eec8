// Stand-in for the store's billing service (stubs/, see README): a purchase of one item.
package com.dratebex.fourinone.inapp;

public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
