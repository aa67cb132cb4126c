/*
 * Eviction happens on insertion: LinkedHashMap calls removeEldestEntry after each put, and in
 * access order a get also moves an entry to the end. With maxCapacity 3, putting a fourth key
 * drops the least recently read or written one.
 */
package com.evvaro.chemi.entity.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backing map of LRUCache: kept in access order, so the least recently used entry is the
 * eldest, and that entry is dropped as soon as the map holds more than maxCapacity entries.
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = -5933045562735378538L;

	private static final float LOAD_FACTOR = 0.75f;

	private final int maxCapacity;

	public LRULinkedHashMap(int maxCapacity)
	{
		super(maxCapacity, LOAD_FACTOR, true);
		this.maxCapacity = maxCapacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
	{
		return size() > maxCapacity;
	}
}
