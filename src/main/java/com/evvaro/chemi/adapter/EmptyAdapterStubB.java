/*
 * Package-private class with no fields and an empty no-argument constructor.
 */
package com.evvaro.chemi.adapter;

/**
 * 空私有适配器存根
 */
class EmptyAdapterStubB {

	EmptyAdapterStubB () { }
}
