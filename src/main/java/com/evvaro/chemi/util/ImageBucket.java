package com.evvaro.chemi.util;

import com.evvaro.chemi.entity.ImageItem;

import java.util.List;

/**
 * A named group of images with a count field.
 */
public class ImageBucket {
  public int count = 0;
  public String name;
  public List<ImageItem> images;
}
