package com.welrorel.protection.android;

import com.welrorel.protection.functional.Lazy;

import java.util.Random;

/**
 * Supplies a fresh random int from the shared Random on each call.
 */
final class RandomIntSupplier implements Lazy {
	
	private final Random random;

	public RandomIntSupplier(Random random) {
		this.random = random;
	}

	@Override
	public Object get() {
		return random.nextInt();
	}

}
