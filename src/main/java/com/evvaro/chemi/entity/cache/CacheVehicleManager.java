/*
 * Looks up vehicles by id through a 500-entry LRUCache with a one-day lifetime and falls back to
 * VehicleDao on a miss. Updates write to the DAO and then evict the id, so the next getVehicle
 * reloads it.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.VehicleDao;
import com.evvaro.chemi.db.dao.impl.VehicleDaoImpl;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.task.AvatarUploadTask;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

public class CacheVehicleManager
{
	public static VolleyImageLoader imageLoader;
	public static CacheVehicleManager instance;
	private static CacheIndividualManager individualManager = null;
	private static VehicleDao vehicleDao = null;
	@SuppressWarnings("unused")
	private AvatarUploadTask mUploadAvatar;
	private static final LRUCache<Integer, VehicleVO> vehicleCache = new LRUCache<Integer, VehicleVO>(500);
	static
	{
		vehicleCache.setMaxLifeTime(86400000);
	}

	private CacheVehicleManager()
	{
		imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
	}

	public static synchronized CacheVehicleManager getInstance()
	{
		if (instance == null)
		{
			instance = new CacheVehicleManager();
			vehicleDao = VehicleDaoImpl.getInstance();
		}

		return instance;
	}

	/**
	 * 根据VehicleVOid查询对应VehicleVO
	 * 
	 * @param id
	 * @return
	 */
	public VehicleVO getVehicle(Integer id)
	{
		if (id == null)
			return null;

		VehicleVO vehicle = vehicleCache.get(id);
		// Null DAO results are not cached, so an unknown id queries the database on every call.
		if (vehicle == null)
		{
			// 查询本地数据库
			vehicle = vehicleDao.getVehicle(id);
			if (vehicle != null)
			{
				// 装入缓存
				vehicleCache.put(id, vehicle);
			}
		}

		return vehicle;
	}

	/**
	 * 根据ID删除缓存中的数据
	 * 
	 * @param id
	 */
	public void removeVehicle(Integer id)
	{

		if (id != null)
		{
			vehicleCache.remove(id);
		}

	}

	/**
	 * 更新缓存:
	 * 
	 * 1:从缓存中取出记录,2:更新，。3:删除缓存记录，等待下一次缓存
	 * 
	 * @param vehicle
	 */
	public void updateVehicle(VehicleVO vehicle)
	{
		// Ids of 0 or less are ignored. So is a vehicle with no cached or stored record, which
		// means this method never inserts a new one.
		if (vehicle != null && vehicle.getId() > 0)
		{
			// Saves the passed-in object when a cached or stored copy exists, and then evicts it.
			VehicleVO cached = getVehicle(vehicle.getId());
			if (cached != null)
			{

				// ------更新数据库并删除缓存-------
				vehicleDao.saveVehicle(vehicle);
				removeVehicle(vehicle.getId());

			}
		}
	}
}
