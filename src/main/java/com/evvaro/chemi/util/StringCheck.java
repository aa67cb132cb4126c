/*
 * Abstract base with no members, extended by the blank, empty, null and whitespace checks.
 */
package com.evvaro.chemi.util;

abstract class StringCheck {
	
}
