/*
 * Pairs an in-memory Android Bitmap with a string label, an int id and a file path, exposed
 * through plain getters and setters with no other logic.
 */
package com.evvaro.chemi.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapPhoteVo implements Serializable
{

	/**
	 * Held by reference; setBitmap keeps the object passed, so any change made to it elsewhere
	 * shows here.
	 */
	private Bitmap bitmap;
	private String strNum;
	private int id;
	private String fullPath;

	public String getFullPath()
	{
		return fullPath;
	}

	public void setFullPath(String fullPath)
	{
		this.fullPath = fullPath;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}


	public int getId()
	{
		return id;
	}

	public String getStrNum()
	{
		return strNum;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setStrNum(String strNum)
	{
		this.strNum = strNum;
	}

}
