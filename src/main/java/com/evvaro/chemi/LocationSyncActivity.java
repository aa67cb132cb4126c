/*
 * Starts AMap location updates on creation and then picks one of three paths. With no network it
 * opens MainMenu. When the stored open flag is 1 it runs HostConfigTask, whose callback calls
 * startLocating. Otherwise it sets the flag and calls startLocating with a 10 second timeout.
 * startLocating uploads the stored coordinates for a nearby search and schedules a check that
 * stops updates if no fix has come. Each fix is saved to AppPrefs, and the first fix of a first
 * launch is also sent to the server.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.HostConfigTask;
import com.evvaro.chemi.task.NearbyIndividualTask;
import com.evvaro.chemi.util.BoundsUtil;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.UpdateLocationHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 更新地址时的启动Activity.
 */
public class LocationSyncActivity extends BaseActivity implements AMapLocationListener, Runnable {
	HostConfigTask loadTask;
	NearbyIndividualTask uploadTask;
	CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager.getInstance();
	private Context context;
	private TelephonyManager telephonyManager;
	List<IndividualVO> individuals;
	private TextView statusView;
	private AMapLocation lastLocation;
	private Handler handler = new Handler();
	/**
	 * True only while the first fix of a first launch still has to be sent to the server; every
	 * other onCreate branch clears it.
	 */
	private boolean firstFix = true;
	/**
	 * Static, so all instances share it; stopLocating sets it to null, which makes later stops do
	 * nothing.
	 */
	private static LocationManagerProxy locationManager;
	/**
	 * Delay in milliseconds before the no-fix check; both onCreate branches that reach
	 * startLocating set it, to 5000 or 10000.
	 */
	private static int timeout = 3000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		statusView = (TextView) findViewById(R.id.location_status);
		context = this;
		telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		AppPrefs.saveKuan(getWindowManager().getDefaultDisplay().getWidth());
		locationManager = LocationManagerProxy.getInstance(this);
		
		// Asks the "lbs" provider for updates at most every 5000 ms or 10 m. This happens before
		// the network check, so the no-network branch still gets fixes until onDestroy.
		locationManager.requestLocationData(
				"lbs", 5000, 10, this);
		if (!NetworkUtils.isNetworkAvailable()) {
			firstFix = false;
			startActivity(new Intent(LocationSyncActivity.this, MainMenu.class));
		} else {
			if (AppPrefs.getIsOpen() == 1) {
				firstFix = false;
				timeout = 5000;
				loadTask = new HostConfigTask(context,
						new LocationSyncCallback(LocationSyncActivity.this));
				loadTask.execute();
			} else {
				AppPrefs.saveIsOpen(1);
				firstFix = true;
				timeout = 10000;
				startLocating(false);
			}
		}
	}

	private void uploadLocation() {
		// Records the call time, then searches nearby with the longitude, latitude and city code
		// already stored in AppPrefs, not with a fix from this session.
		AppPrefs.saveCallNearbyTime(System.currentTimeMillis());
		uploadTask = new NearbyIndividualTask(context,
				new NearbyTaskCallback(LocationSyncActivity.this),
				AppPrefs.getLon(), AppPrefs.getLat(),
				AppPrefs.getCityCode(), 1, null);
		uploadTask.execute();
	}

	/**
	 * 开始定位
	 */
	void startLocating(final boolean isLogined) {
		uploadLocation();
		// When the delay ends with no fix, a toast and status text appear and updates stop; if a
		// fix came earlier, updates keep running.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// If no fix arrived within timeout, stop listening.
				if (lastLocation == null) {
					// 没有定位成功，强制取消监听
					Toast.makeText(LocationSyncActivity.this,
							"12秒内还没有定位成功，停止定位", Toast.LENGTH_SHORT).show();
					statusView.setText("12秒内还没有定位成功，停止定位");
					stopLocating();
				}
			}
		}, timeout);
	}

	/**
	 * 停止定位
	 */
	private void stopLocating() {
		// Because the static manager is set to null here, the second call from onDestroy after a
		// timeout is skipped.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Left empty; fixes arrive through the AMapLocation overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// A non-null lastLocation is what keeps the timeout check from cancelling updates.
			this.lastLocation = location;
			Double geoLati = location.getLatitude();
			Double geoLng = location.getLongitude();
			String cityCode = "";
			String desc = "";
			// City code and description stay empty strings when the fix carries no extras bundle.
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				cityCode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("定位成功:(" + geoLng + "," + geoLati + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米"
					+ "\n定位方式:" + location.getProvider() + "\n定位时间:"
					+ BoundsUtil.formatTime(location.getTime())
					+ "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:"
					+ location.getProvince() + "\n市:" + location.getCity()
					+ "\n区(县):" + location.getDistrict() + "\n区域编码:"
					+ location.getAdCode() + "\n省市县街道信息： " + location.getAddress());
			AppPrefs.saveLocation(geoLng, geoLati, location.getCityCode(),
					location.getAddress(), location.getProvince(),
					location.getCity(), location.getAdCode());
			// 第一次定位完成，向服务器发送当前位置
			if (firstFix) {
				UpdateLocationHelper.sendLocationToServer();
				firstFix = false;
			}

			String deviceId = telephonyManager.getDeviceId();
			if(!TextUtils.isEmpty(deviceId)) {
				Integer deviceIdInt = ConvertUtils.parseInteger(deviceId);
				if(deviceIdInt!=null && deviceIdInt==0) {
					AppPrefs.saveLocation(Double.parseDouble("121.439303"), Double.parseDouble("31.242004"), 
							"021", "示例市示例区示例路示例大厦", "", "上海市", "");
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removes the listener so updates stop along with the activity.
		stopLocating();
		super.onDestroy();
	}

	@Override
	public void run() {
		// Does the same no-fix check as the task that startLocating posts.
		if (lastLocation == null) {
			// 没有定位成功，强制取消监听
			Toast.makeText(LocationSyncActivity.this,
					"12秒内还没有定位成功，停止定位", Toast.LENGTH_SHORT).show();
			statusView.setText("12秒内还没有定位成功，停止定位");
			stopLocating();
		}
	}
}
