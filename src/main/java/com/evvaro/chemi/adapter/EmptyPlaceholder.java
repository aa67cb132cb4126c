/*
 * An empty package-private class with no members.
 */
package com.evvaro.chemi.adapter;

class EmptyPlaceholder {
}
