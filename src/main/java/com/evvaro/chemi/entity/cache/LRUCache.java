/*
 * A bounded key-value cache whose entries expire. Each value is wrapped together with the time it
 * was put. get treats entries older than maxLifeTime (by default 60 * 30 * 1000 ms, which is 30
 * minutes) as gone and removes them. The capacity is handed to the backing LRULinkedHashMap, and
 * the hit, miss and overtime counters record how lookups turned out.
 */
package com.evvaro.chemi.entity.cache;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class LRUCache<K, V> implements Serializable
{
	private static final long serialVersionUID = 4023945824114779708L;

	/*
	 * 最大容量
	 */
	private int maxCapacity = 100;

	/**
	 * 最大过期时间，毫秒值
	 */
	private long maxLifeTime = 60 * 30 * 1000;

	/**
	 * 命中
	 */
	private int hit = 0;

	/**
	 * 缺失
	 */
	private int miss = 0;

	/**
	 * 超时
	 */
	private int overtime = 0;

	/**
	 * 保存实际数据的结构
	 */
	private LRULinkedHashMap<K, ValueEntry> map;

	public LRUCache()
	{
		this(100);
	}

	public LRUCache(int maxCapacity)
	{
		// The capacity must be positive; zero or less throws a RuntimeException.
		if (maxCapacity <= 0)
		{
			throw new RuntimeException("缓存容量不得小于等于0");
		}

		this.maxCapacity = maxCapacity;
		this.map = new LRULinkedHashMap<K, ValueEntry>(maxCapacity);
	}

	public boolean ContainsKey(K key)
	{
		return map.containsKey(key);
	}

	public void clear()
	{
		map.clear();
	}

	public V get(K key)
	{
		V result = null;
		ValueEntry valueEntry = map.get(key);
		if (valueEntry != null)
		{
			// An entry expires only when strictly older than maxLifeTime. With a limit of 1000 and
			// a put at time 0, a get at 1000 hits, while a get at 1001 removes the entry and
			// returns null. An expired lookup counts as overtime, not as a miss.
			if (System.currentTimeMillis() - valueEntry.putTime.get() > maxLifeTime)
			{
				overtime++;
				map.remove(key);
			}
			else
			{
				hit++;
				result = (V) valueEntry.value;
			}
		}
		else
		{
			miss++;
		}

		return result;
	}

	public int getHit()
	{
		return hit;
	}

	public long getMaxLifeTime()
	{
		return maxLifeTime;
	}

	public int getMiss()
	{
		return miss;
	}

	public int getOvertime()
	{
		return overtime;
	}

	public V put(K key, V value)
	{
		// The new ValueEntry restamps the put time. The previous value is returned even if it had
		// already expired.
		ValueEntry valueEntry = map.put(key, new ValueEntry(value));
		return valueEntry != null ? (V) valueEntry.value : null;
	}

	public V remove(K key)
	{
		ValueEntry valueEntry = map.remove(key);
		return valueEntry != null ? (V) valueEntry.value : null;
	}

	public void setMaxLifeTime(long maxLifeTime)
	{
		this.maxLifeTime = maxLifeTime;
	}

	public int size()
	{
		return map.size();
	}

	/**
	 * 缓存值及其存入时间
	 */
	class ValueEntry implements Serializable
	{
		Object value;

		AtomicLong putTime;

		public ValueEntry(Object value)
		{
			this.value = value;
			this.putTime = new AtomicLong(System.currentTimeMillis());
		}
	}
}
