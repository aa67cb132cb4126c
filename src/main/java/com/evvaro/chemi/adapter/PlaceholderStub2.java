/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evvaro.chemi.adapter;

class PlaceholderStub2 {
}
