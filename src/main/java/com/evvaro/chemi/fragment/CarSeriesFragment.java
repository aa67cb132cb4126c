/*
 * Shows the car series of one brand in a list and returns the tapped series to the calling
 * activity. loadCarSeries tries CacheCarSeriesManger first; on a miss it requests the series over
 * HTTP, and CarSeriesResponseHandler stores the reply through cacheCarSeries and posts to
 * CarSeriesHandler, which builds the adapter on the UI thread. onCreateView must run before
 * loadCarSeries, since it sets up listView and httpClient.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.SeriesAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.db.dao2.CarSeriesDao;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.cache.CacheCarSeriesManger;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Builds the fragment with the given title saved in its arguments under "section_title".
     */
    public static CarSeriesFragment newInstance(String sectionTitle) {
        CarSeriesFragment fragment = new CarSeriesFragment();
        Bundle args = new Bundle();
        args.putString("section_title", sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    ListView listView;

    private AsyncHttpClient httpClient;
    
    private View rootView;
    
    private String brandName;
    
    private String keyword = "";
    
    SeriesAdapter adapter;
    
    /**
     * Series currently shown; replaced by a cache hit in loadCarSeries or by the HTTP response
     * handler, and indexed by list position in onItemClick.
     */
    List<CarSeriesVO> carSeries;    
    
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * the response handler posts here so that views are touched on that thread.
     */
    Handler uiHandler = new CarSeriesHandler(this);
    
    /**
     * Only a non-empty list replaces carSeries and is written to the CarSeriesDao store; null or
     * empty replies leave both unchanged.
     */
    void cacheCarSeries(List<CarSeriesVO> list){
    	if (list != null && list.size() > 0){
    		carSeries = list;
            CarSeriesDao seriesDao = CarSeriesDao.getInstance(getActivity());
            seriesDao.saveAll(carSeries);
    	}
    }
    
    /**
     * A brandId of 0 does nothing beyond remembering the brand name.
     */
    public void loadCarSeries(int brandId, String bname) {
    	this.brandName = bname;
    	if (brandId != 0){
    		/**首先从缓存中读取车系**/
    		carSeries = CacheCarSeriesManger.getInstance(getActivity())
       				.getAllCarlineVO(brandId);
    		
        	/**如果已经有数据,直接显示到UI上,否则从网络读取**/
        	if (carSeries != null && carSeries.size() > 0){
        		adapter = new SeriesAdapter(getActivity(), carSeries);
        		listView.setAdapter(adapter);
        	} else {
	    		// On a cache miss the brand id goes into the query of the sub-brand URL, and the
	    		// reply is handled asynchronously, so the list stays as it was until
	    		// CarSeriesHandler runs.
	    		Map<String, Object> params = new HashMap<String, Object>();
	            params.put("brandId", brandId);
	            String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetsubbrand(), params);
	            httpClient.get(getActivity(), url,  
	            		new CarSeriesResponseHandler(this));
        	}
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.frag_car_series,
	            container, false);

	    listView = (ListView) rootView.findViewById(R.id.lv_frag_car_series);
	    listView.setOnItemClickListener(this);

	    httpClient = HttpClientHolder.getClient(getActivity());
	    
	    return rootView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        Log.e("chemi",
        	"seriseId --  " + carSeries.get(position).getBrandName() + "," + 
        			carSeries.get(position).getSeriesName());
        CarSeriesVO seriesVO = carSeries.get(position);
        seriesVO.setBrandName(brandName);
        intent.putExtra("carSeriesVO", seriesVO);
        // Result code 2 carries the chosen series back under "carSeriesVO", after the stored brand
        // name has been written onto it; the result has to be set before the activity is closed
        // through the app's activity stack.
        getActivity().setResult(2, intent);
        MyApplication.getInstance();
        MyApplication.activityStack.logout(getActivity());
    }
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CarSeriesFragment.class.getName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CarSeriesFragment.class.getName());
	}
}
