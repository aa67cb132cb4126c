/*
 * Declares an empty package-private class with no members of its own.
 */
package com.evvaro.chemi.adapter;

class UnusedAdapterStub {
	
}
