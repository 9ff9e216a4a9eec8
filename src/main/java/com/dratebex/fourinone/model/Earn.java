/*
 * Holds a name and an action for one free-coin way; build returns the same object, so the builder
 * and the result are one mutable instance, and a null action disables its row in EarnActivity.
 */
package com.dratebex.fourinone.model;

import com.dratebex.fourinone.Action;

/** A way to earn free coins; builder() hands out a new one whose setters chain up to build(). */
public class Earn {

	private String name;
	private Action<Earn> action;

	public static Earn builder() {
		return new Earn();
	}

	public Earn build() {
		return this;
	}

	public String getName() {
		return name;
	}

	public Earn setName(String name) {
		this.name = name;
		return this;
	}

	public Action<Earn> getAction() {
		return action;
	}

	public Earn setAction(Action<Earn> action) {
		this.action = action;
		return this;
	}
}
