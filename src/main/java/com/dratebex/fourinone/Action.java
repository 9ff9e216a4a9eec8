/*
 * A callback that performs a chosen item's effect on that item.
 */
package com.dratebex.fourinone;

/** What a service, product or earn does when it is chosen. */
public interface Action<T> {

	void run(T object);
}
