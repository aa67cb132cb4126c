package com.evvaro.chemi.adapter;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class ReservedAdapterHolder {
}
