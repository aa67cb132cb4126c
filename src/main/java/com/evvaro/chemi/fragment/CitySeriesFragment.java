/*
 * Lists the cities of a province and reports the tapped city. loadCities fetches the cities over
 * HTTP through CitySeriesResponseHandler, which fills citySeries and posts to CitySeriesHandler to
 * build the adapter. In mode 0 a tap returns the city with result code 2 and closes the activity.
 * In any other mode it first opens RegistCarBrandActivity with request code 51, and
 * onActivityResult then returns the chosen series together with the saved city. onCreateView must
 * have run before loadCities.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.R;
import com.evvaro.chemi.RegistCarBrandActivity;
import com.evvaro.chemi.adapter.CitySeriesAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySeriesFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    public static CitySeriesFragment newInstance(String sectionTitle) {
        CitySeriesFragment fragment = new CitySeriesFragment();
        Bundle args = new Bundle();
        args.putString("section_title", sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    ListView listView;

    private AsyncHttpClient httpClient;
    
    private View rootView;
    
    /**
     * Compared with the requested province id; since it starts at 0, any nonzero id differs from
     * it and starts a fresh empty list.
     */
    private int lastProvinceId = 0;
    
    private String brandName;
    
    private String keyword = "";
    
    private CarSeriesVO selectedSeries;
    
    /**
     * City tapped last, kept so that onActivityResult can return it once the brand screen
     * finishes.
     */
    private CityVo selectedCity;
    
    /**
     * Set from loadCities; 0 ends the flow on the city tap, and any other value continues to brand
     * selection.
     */
    private Integer flowMode = 0;
    
    CitySeriesAdapter adapter;
    
    List<CityVo> citySeries;
    
    Handler uiHandler = new CitySeriesHandler(this);

    /**
     * 读取市/车系
     */
    public void loadCities(int provinceId, String brandName, int mode){
    	flowMode = mode;
    	this.brandName = brandName;
    	// A differing province discards the old cities, so the emptiness check below sends a new
    	// request; with the same province the existing list is reused.
    	if (provinceId != lastProvinceId){
    		citySeries = new ArrayList<CityVo>();
    		citySeries.clear();
    	}
    	/**如果已经有数据,直接显示到UI上,否则从网络读取**/
    	if (citySeries != null && citySeries.size() > 0){
    		adapter = new CitySeriesAdapter(getActivity(), 
        			citySeries);
    		listView.setAdapter(adapter);
    	} else {
	    	// The province id goes into the city URL's query; the reply fills citySeries
	    	// asynchronously and CitySeriesHandler sets the adapter afterwards.
	    	Map<String, Object> params = new HashMap<String, Object>();
	        params.put("provinceId", provinceId);
	        String url = HttpUtil.buildUrl(
	                TBUrlManager.getUrlCity(), params);
	        httpClient.get(getActivity(), url, new CitySeriesResponseHandler(this));
    	}
    }

	/*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 品牌选择页面返回
            case 51:
                // Only result code 2 with a series extra ends the flow; any other result leaves
                // this screen open.
                if (2 == resultCode) {
                    selectedSeries = (CarSeriesVO) data
                            .getSerializableExtra("carSeriesVO");
                    if (selectedSeries != null) {
                        Intent intent = new Intent();
                        intent.putExtra("carSeriesVO", selectedSeries);
                        // The city is sent under "citySeriVo" beside the series, using the
                        // selectedCity stored by the earlier tap.
                        intent.putExtra("citySeriVo", selectedCity);
                        getActivity().setResult(2, intent);
                        MyApplication.getInstance();
                        MyApplication.activityStack.logout(getActivity());
                    }
                }
                break;
        default:
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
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
        
        selectedCity = citySeries.get(position);
        // The city's name is replaced by the brand name given to loadCities before the city is
        // sent under the "carSeriesVO" key.
        selectedCity.setName(brandName);
        intent.putExtra("carSeriesVO", selectedCity);
        
        if (flowMode == 0) {
        	getActivity().setResult(2, intent);
        	MyApplication.getInstance();
        	MyApplication.activityStack.logout(getActivity());
        } else {
        	// Request code 51 matches the case handled in onActivityResult, which finishes the
        	// flow.
        	startActivityForResult(new Intent(getActivity(),
        			RegistCarBrandActivity.class), 51);
        }
    }
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CitySeriesFragment.class.getName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CitySeriesFragment.class.getName());
	}
}
