/*
 * Base for network-availability callbacks. Each instance takes a unique id from a shared counter,
 * and equality, hashing and toString all rest on that id, so two distinct listeners are never
 * equal.
 */
package com.zoho.showtime.viewer.activity.common;

import java.util.concurrent.atomic.AtomicLong;

public abstract class NetworkListener {

	public static final AtomicLong nextId = new AtomicLong(0);

	public final long id;

	public NetworkListener(){
		// getAndIncrement is atomic, so listeners built at the same time on different threads
		// still get distinct ids: 0, 1, 2 and so on.
		this.id = nextId.getAndIncrement();
	}

	public long getId() {
		return id;
	}

	public abstract void onNetworkAvailable();

	public abstract void updateUIForNetworkUnavailability();

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NetworkListener)){
			return false;
		}
		NetworkListener networkListener = (NetworkListener) obj;
		return this.getId() == networkListener.getId();
	}

	@Override
	public int hashCode() {
		return (int) getId();
	}

	@Override
	public String toString() {
		return String.valueOf(this.hashCode());
	}
}
