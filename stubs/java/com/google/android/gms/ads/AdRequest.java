// Stand-in for the ad service's AdRequest (stubs/, see README): it asks for no ad.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The device id is dropped here, while the Mobile Ads SDK builder records it in the
		 * request.
		 */
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
