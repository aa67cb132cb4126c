/*
 * Declares no fields or methods, so an instance carries no view references.
 */
package com.evvaro.chemi.adapter;

class EmptyHolder {
}
