/*
 * Mutable holder for a help-list entry: its name, a coin price as an integer and the action run on
 * tap. ServiceActivity shows the price only when it is above zero and disables the row when the
 * action is null.
 */
package com.dratebex.fourinone.model;

import com.dratebex.fourinone.Action;

/** A help service; builder() hands out a new one whose setters chain up to build(). */
public class Service {

	private String name;
	private int price;
	private Action<Service> action;

	public static Service builder() {
		return new Service();
	}

	public Service build() {
		return this;
	}

	public String getName() {
		return name;
	}

	public Service setName(String name) {
		this.name = name;
		return this;
	}

	public int getPrice() {
		return price;
	}

	public Service setPrice(int price) {
		this.price = price;
		return this;
	}

	public Action<Service> getAction() {
		return action;
	}

	public Service setAction(Action<Service> action) {
		this.action = action;
		return this;
	}
}
