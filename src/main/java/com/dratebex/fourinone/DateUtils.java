/*
 * Extends commons-lang3 DateUtils to add two millisecond constants under the names the game uses.
 */
package com.dratebex.fourinone;

/** Date constants in the game's names; truncate and the rest come from commons-lang3. */
public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

	public static final long MILLIS_IN_MINUTES = MILLIS_PER_MINUTE;
	public static final long MILLIS_IN_DAY = MILLIS_PER_DAY;
}
