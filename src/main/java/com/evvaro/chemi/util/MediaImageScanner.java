/*
 * Scans the device's external image store into buckets keyed by bucket id, each listing its images
 * with their file and thumbnail paths. The single shared instance must get a Context through init
 * before getBuckets runs, because every query goes through the resolver set there. scanImages
 * loads thumbnail paths first, then reads each image row and files it into its bucket, logging the
 * details and the time taken. Results stay in the instance's maps and in the loaded flag, so later
 * getBuckets calls reuse them unless a refresh is asked for.
 */
package com.evvaro.chemi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;

import com.evvaro.chemi.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class MediaImageScanner {

	private static MediaImageScanner instance;
	Context context;
	ContentResolver resolver;
	final String tag = getClass().getSimpleName();
	/**
	 * Thumbnail file path keyed by the image id as a decimal string, matching the _ID strings read
	 * in scanImages.
	 */
	HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	HashMap<String, ImageBucket> buckets = new HashMap<String, ImageBucket>();
	/**
	 * Set at the end of each scan; getBuckets skips scanning while this is true and refresh is
	 * false.
	 */
	boolean loaded = false;

	private MediaImageScanner() {
	}

	public static MediaImageScanner getInstance() {
		if (instance == null) {
			instance = new MediaImageScanner();
		}
		return instance;
	}

	/**
	 * Walks every thumbnail row and records the thumbnail path under its image id; an empty cursor
	 * leaves the map unchanged.
	 */
	private void readThumbnails(Cursor cursor) {
		if (cursor.moveToFirst()) {
			int idIndex = cursor.getColumnIndex("_id");
			int imageIdIndex = cursor.getColumnIndex("image_id");
			int data2Index = cursor.getColumnIndex("_data");
			do {
				cursor.getInt(idIndex);
				int imageId = cursor.getInt(imageIdIndex);
				String data = cursor.getString(data2Index);
				thumbnailPaths.put(imageId + "", data);
			} while (cursor.moveToNext());
		}
	}

	private void queryThumbnails() {
		String[] projection = new String[] { MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				null, null, null);
		readThumbnails(cursor);
	}

	/**
	 * Scans when refresh is true or nothing has been scanned yet, then copies the buckets into a
	 * new list in HashMap iteration order.
	 */
	public List<ImageBucket> getBuckets(boolean refresh) {
		if (refresh) {
			scanImages();
		} else if (!refresh && !loaded) {
			scanImages();
		}
		List<ImageBucket> list = new ArrayList<ImageBucket>();
		Iterator<Entry<String, ImageBucket>> itr = buckets.entrySet()
				.iterator();
		while (itr.hasNext()) {
			list.add(itr.next().getValue());
		}
		return list;
	}

	/**
	 * Only the first Context is kept; later calls leave context and resolver unchanged.
	 */
	public void init(Context ctx) {
		if (context == null) {
			context = ctx;
			resolver = context.getContentResolver();
		}
	}

	void scanImages() {
		long t = System.currentTimeMillis();
		// Thumbnails load first so that each image below can look up its thumbnail path; an image
		// without one gets a null thumbnailPath.
		queryThumbnails();
		String[] projection = new String[] { ImageColumns._ID,
				ImageColumns.BUCKET_ID, ImageColumns.PICASA_ID, ImageColumns.DATA,
				ImageColumns.DISPLAY_NAME, ImageColumns.TITLE, ImageColumns.SIZE,
				ImageColumns.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		if (cursor.moveToFirst()) {
			String image_id;
			String image_path;
			String image_display_name;
			String image_title;
			String image_size;
			String bucket_id;
			String bucket_name;
			String picasa_id;

			int image_idIndex = cursor.getColumnIndexOrThrow(ImageColumns._ID);
			int image_pathIndex = cursor.getColumnIndexOrThrow(ImageColumns.DATA);
			int image_display_nameIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.DISPLAY_NAME);
			int image_titleIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.TITLE);
			int image_sizeIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.SIZE);
			int bucket_nameIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
			int bucket_idIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.BUCKET_ID);
			int picasa_idIndex = cursor
					.getColumnIndexOrThrow(ImageColumns.PICASA_ID);

			// The loop runs getCount times and calls moveToNext at the end of each pass, after
			// moveToFirst has selected the first row.
			int size = cursor.getCount();
			for (int i = 0; i < size; i++) {
				image_id = cursor.getString(image_idIndex);
				image_display_name = cursor.getString(image_display_nameIndex);
				image_path = cursor.getString(image_pathIndex);
				image_title = cursor.getString(image_titleIndex);
				image_size = cursor.getString(image_sizeIndex);
				bucket_name = cursor.getString(bucket_nameIndex);
				bucket_id = cursor.getString(bucket_idIndex);
				picasa_id = cursor.getString(picasa_idIndex);
				Log.i(tag, image_id + ", bucketId: " + bucket_id + ", picasaId: "
						+ picasa_id + " name:" + image_display_name
						+ " path:" + image_path + " title: " + image_title
						+ " size: " + image_size + " bucket: " + bucket_name
						+ "---");
				// The first image of a bucket creates that bucket with an empty list and its
				// display name; count then rises once per image.
				ImageBucket bucket = buckets.get(bucket_id);
				if (bucket == null) {
					bucket = new ImageBucket();
					buckets.put(bucket_id, bucket);
					bucket.images = new ArrayList<ImageItem>();
					bucket.name = bucket_name;
				}
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = image_id;
				imageItem.imagePath = image_path;
				imageItem.thumbnailPath = thumbnailPaths.get(image_id);
				bucket.images.add(imageItem);

				cursor.moveToNext();
			}
		}
		// Debug dump only: logs each bucket and its images without changing any state.
		Iterator<Entry<String, ImageBucket>> itr = buckets.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Entry<String, ImageBucket> entry = itr.next();
			ImageBucket bucket = entry.getValue();
			Log.d(tag, entry.getKey() + ", " + bucket.name + ", " + bucket.count
					+ " ---------- ");
			for (int i = 0; i < bucket.images.size(); i++) {
				ImageItem image = bucket.images.get(i);
				Log.d(tag, "----- " + image.imageId + ", " + image.imagePath
						+ ", " + image.thumbnailPath);
			}
		}

		loaded = true;
		t = System.currentTimeMillis() - t;
		Log.d(tag, "use time: " + t + " ms");
	}
}
