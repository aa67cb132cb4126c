/*
 * Shows a dialog without a title that holds a grid of hobbies built from the list passed in, and
 * reports the tapped hobby to the given listener. The hobbies and listener fields are
 * package-visible so that HobbyPickerItemClickListener can read them when a cell is tapped.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import com.evvaro.chemi.entity.HobbyVO;

import java.util.List;

/**
 * 兴趣爱好选择器
 *
 */
public class HobbyPickerDialog extends Dialog {

    private Context context;
    private com.evvaro.chemi.adapter.HobbyAdapter adapter;

    List<HobbyVO> hobbies;
    HobbySelectListener listener;

    public HobbyPickerDialog(Context context, List<HobbyVO> hobbies,
                             HobbySelectListener listener) {
        super(context);
        this.context = context;

        this.hobbies = hobbies;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hobby_picker);

        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new com.evvaro.chemi.adapter.HobbyAdapter(context, hobbies);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HobbyPickerItemClickListener(this));
    }
}
