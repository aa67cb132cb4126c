/*
 * Empty package-private class with no members or behaviour.
 */
package com.evvaro.chemi.ui;

class PlaceholderHolder {
}
