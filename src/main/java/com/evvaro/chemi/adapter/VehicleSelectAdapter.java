/*
 * Binds VehicleVO items into rows built from the choose_vehicle_list_item layout, showing brand,
 * series, plate and a certification badge styled by the vehicle's status. Views are cached in a
 * VehicleSelectViewHolder kept as the view tag. The certVisibility value passed at construction
 * hides the badges when it is 0 and shows them for any other value.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.VehicleVO;

import java.util.List;

public class VehicleSelectAdapter extends BaseAdapter {

    private Context context;
    private List<VehicleVO> vehicles;
    /**
     * Reassigned on each getView call to the vehicle being drawn.
     */
    private VehicleVO selected;
    /**
     * It is unboxed for the comparison with 0 in getView, so it must not be null.
     */
    private Integer certVisibility;

    public VehicleSelectAdapter(Context context, List<VehicleVO> vehicles, Integer certVisibility) {
        this.context = context;
        this.vehicles = vehicles;
        this.certVisibility = certVisibility;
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
        VehicleSelectViewHolder holder;
        if (view == null) {
            holder = new VehicleSelectViewHolder(this);
            view = View.inflate(context, R.layout.choose_vehicle_list_item, null);
            holder.brandName = (TextView) view.findViewById(R.id.my_vehicle_car_brand);
            holder.seriesName = (TextView) view.findViewById(R.id.my_vehicle_car_series);
            holder.plateNum = (TextView) view.findViewById(R.id.my_vehicle_car_number);
            holder.certStatus = (TextView) view.findViewById(R.id.is_certificated);
            view.setTag(holder);
        } else {
            holder = (VehicleSelectViewHolder) view.getTag();
        }
        selected = getVehicle(i);
        if (selected != null) {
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
            // A value of 1 picks the certified background and its label; any other value picks the
            // waiting background and the other label.
            if (selected.getIsCertificated() == 1) {
                holder.certStatus.setBackgroundResource(R.drawable.bg_already_certficated);
                holder.certStatus.setText(" 已认证");
            } else {
                holder.certStatus.setBackgroundResource(R.drawable.bg_wait_certficated);
                holder.certStatus.setText(" 未认证");
            }
            // This runs after the badge is styled, so with certVisibility 0 the status is still
            // applied but not displayed.
            if (certVisibility == 0) {
                holder.certStatus.setVisibility(View.GONE);
            } else {
                holder.certStatus.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
