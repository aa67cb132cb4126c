/*
 * Final subclass of StringCheck with no members; StringUtils keeps one as emptyChecker.
 */
package com.evvaro.chemi.util;

final class EmptyCheck extends StringCheck {
	
}
