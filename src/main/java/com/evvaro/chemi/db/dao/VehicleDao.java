/*
 * Looks up a stored vehicle by mode id and saves vehicles.
 */
package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.VehicleVO;

/**
 * 跟车辆相关的数据库Access处理
 */
public interface VehicleDao {
    public VehicleVO getVehicle(Integer modeId);

    public void saveVehicle(VehicleVO vehicle);
}
