// Stand-in for the store's billing service (stubs/, see README): the outcome of a billing call.
package com.dratebex.fourinone.inapp;

public class IabResult {

	private final boolean success;

	public IabResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}
}
