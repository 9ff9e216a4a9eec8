/*
 * Mutable holder for one shop entry that ProductActivity filters and shows; build returns the same
 * object rather than a copy. Code and price together decide visibility: a product with a code but
 * a null price is left out of the shop, while one without a code is always listed.
 */
package com.dratebex.fourinone.model;

import com.dratebex.fourinone.Action;

/**
 * A coin pack of the store (code = its sku, price as the store gives it) or another way to get coins.
 * builder() hands out a new one whose setters chain up to build().
 */
public class Product {

	private String code;
	private String name;
	/**
	 * Kept as the store's text rather than a number, so the shop shows it exactly as given; null
	 * marks an unpriced pack.
	 */
	private String price;
	private int quantity;
	private Action<Product> action;

	public static Product builder() {
		return new Product();
	}

	public Product build() {
		return this;
	}

	public String getCode() {
		return code;
	}

	public Product setCode(String code) {
		this.code = code;
		return this;
	}

	public String getName() {
		return name;
	}

	public Product setName(String name) {
		this.name = name;
		return this;
	}

	public String getPrice() {
		return price;
	}

	public Product setPrice(String price) {
		this.price = price;
		return this;
	}

	public int getQuantity() {
		return quantity;
	}

	public Product setQuantity(int quantity) {
		this.quantity = quantity;
		return this;
	}

	public Action<Product> getAction() {
		return action;
	}

	public Product setAction(Action<Product> action) {
		this.action = action;
		return this;
	}
}
