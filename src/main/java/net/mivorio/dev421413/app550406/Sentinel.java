package net.mivorio.dev421413.app550406;

/**
 * Instances can only be made inside this package, through the byte constructor.
 */
public final class Sentinel {
	private Sentinel() {
	}

	// Package-level entry point to the private constructor; the argument is ignored.
	Sentinel(byte unused) {
		this();
	}
}
