package com.fennolor.base;

/**
 * Parses the received frames.
 */
public interface Ianalyse {
	void analyse();
}
