// Stand-in for AMap input tips, which is not available here: suggests the names from the
// stand-in place list (StubPlaces) that contain the typed text, delivered on the main looper
// with code 0. The city argument is ignored.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtips(String text, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<Tip>();
        String typed = text == null ? "" : text;
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (place.name.contains(typed)) {
                tips.add(new Tip(place.name));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, 0);
                }
            }
        });
    }
}
