/*
 * Binds a VehicleVO list into rows built from the my_vehicle_list_item layout, showing brand,
 * series, plate number and certification status, with a default mark on the first row. Views are
 * cached in a VehicleViewHolder stored as the view tag. The seriesFilter string given at
 * construction decides whether the plate views are shown.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.VehicleVO;

import java.util.List;

public class VehicleAdapter extends BaseAdapter {

    private Context context;
    private List<VehicleVO> vehicles;
    /**
     * Overwritten on each getView call, so it holds the most recently drawn vehicle, not a choice
     * made by the user.
     */
    private VehicleVO selected;
	/**
	 * It is compared with equals in getView, so it must not be null. Values other than "1", "2"
	 * and "3" leave plate visibility as the layout or a recycled row set it.
	 */
	private String seriesFilter;


    public VehicleAdapter(Context context, List<VehicleVO> vehicles,String seriesFilter) {
        this.context = context;
        this.vehicles = vehicles;
        this.seriesFilter=seriesFilter;
    }

    public VehicleVO getVehicle(int i) {
        return vehicles.get(i);
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int i) {
        return getVehicle(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VehicleViewHolder holder;
        if (view == null) {
            holder = new VehicleViewHolder(this);
            view = View.inflate(context, R.layout.my_vehicle_list_item, null);
            holder.defaultMark = (ImageView) view.findViewById(R.id.my_vehicle_default_mark);
            holder.brandName = (TextView) view.findViewById(R.id.my_vehicle_car_brand);
            holder.seriesName = (TextView) view.findViewById(R.id.my_vehicle_car_series);
            holder.certStatus = (TextView) view.findViewById(R.id.my_vehicle_cert_label);
            holder.plateNum = (TextView) view.findViewById(R.id.my_vehicle_car_number);
            holder.plateIcon = (ImageView) view.findViewById(R.id.my_vehicle_car_number_icon);
            view.setTag(holder);
        } else {
            holder = (VehicleViewHolder) view.getTag();
        }
        // Only position 0 shows the default mark. Every other row hides it, which also clears the
        // mark on a recycled row.
        if (i == 0) {
            holder.defaultMark.setVisibility(View.VISIBLE);
        } else {
            holder.defaultMark.setVisibility(View.GONE);
        }
        // Filters "1" and "2" hide the plate number, "3" shows it
        if(seriesFilter.equals("1")||seriesFilter.equals("2")){
        	holder.plateNum.setVisibility(View.GONE);
        	holder.plateIcon.setVisibility(View.GONE);
        }else if(seriesFilter.equals("3")){
        	holder.plateNum.setVisibility(View.VISIBLE);
        	holder.plateIcon.setVisibility(View.VISIBLE);
        }
        selected = getVehicle(i);
        if (selected != null) {
            // The brand text is cleared first, so an item with an empty brand shows nothing there.
            holder.brandName.setText("");
            if (!TextUtils.isEmpty(selected.getBrandName())) {
                holder.brandName.setText(selected.getBrandName());
            }
            if (!TextUtils.isEmpty(selected.getSeriesName())) {
                holder.seriesName.setText(selected.getSeriesName());
            }
            if (!TextUtils.isEmpty(selected.getPlateNum())) {
                holder.plateNum.setText(selected.getPlateNum());
            } else {
                // An empty plate number shows a fixed prompt text in place of the number.
                holder.plateNum.setText("完善爱车资料");
            }
            // Both the label text and its visibility depend on getIsCertificated.
            if (selected.getIsCertificated() == 1) {
                holder.certStatus.setText(" 已认证");
            } else {
                holder.certStatus.setText(" 未认证");
            }
            // Any value other than 1 hides the label, so the second text is set but not shown.
            if (selected.getIsCertificated() == 1) {
                holder.certStatus.setVisibility(View.VISIBLE);
            } else {
                holder.certStatus.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
