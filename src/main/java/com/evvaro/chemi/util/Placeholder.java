/*
 * Declares an empty public class with no fields or methods.
 */
package com.evvaro.chemi.util;

public class Placeholder
{
}
