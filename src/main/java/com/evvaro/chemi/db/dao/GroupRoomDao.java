package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

/**
 * 跟群组相关的数据库access处理
 */
public interface GroupRoomDao {
	/**
	 * 获取群组信息
	 * @param roomId 群组id
	 * @return
	 */
	public GroupRoomVO getRoom(int roomId);
	/**
	 * Returns every cached room, across all accounts.
	 */
	public List<GroupRoomVO> getAllRooms();
	public void saveRoom(GroupRoomVO vo);
	/**
	 * Takes a boxed Integer, so a null roomId fails on unboxing if the implementation unboxes it.
	 */
	public void deleteRoom(Integer roomId);
	/**
	 * 保存群成员
	 * @param roomId
	 * @param vos
	 */
	public void saveRoomMembers(Integer roomId,List<IndividualVO> vos);
}
