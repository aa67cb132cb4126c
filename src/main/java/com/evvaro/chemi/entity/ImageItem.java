package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 获取单个图片
 * 
 * 
 */
public class ImageItem implements Serializable {
	/** 缩略图 */
	public String thumbnailPath;
	/** 路径 */
	public String imagePath;
	/** 图片id */
	public String imageId;
	/** 是否被选择 */
	public boolean isSelected = false;
}
