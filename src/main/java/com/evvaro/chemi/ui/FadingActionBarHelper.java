/*
 * Holds an action bar's background drawable and fades it by alpha, and also fades the custom title
 * view's background. The constructor installs the background first, so setAlpha finds one.
 * Swapping the background later reapplies the stored alpha, unless that alpha is exactly 220.
 */
package com.evvaro.chemi.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evvaro.chemi.R;

public class FadingActionBarHelper {

    private final ActionBar actionBar;

    private Drawable background;

    private int alpha = 255;

    private boolean locked;

    public FadingActionBarHelper(ActionBar actionBar, Drawable background) {
        this.actionBar = actionBar;

        setBackground(background);
    }

    /**
     * Set the alpha
     *
     * @param alpha
     */
    public void setAlpha(int alpha) {
        if (this.background == null) {
            Log.w("FadingActionBarHelper",
                    "Set action bar background before setting the alpha level!");
        } else {
            if (!locked) {
                this.background.setAlpha(alpha);
                View customerView = actionBar.getCustomView();
                if(customerView!=null){
                    ImageView back = (ImageView)customerView.findViewById(R.id.iv_title_left);
                    if(alpha>=55)
                        back.setImageResource(R.drawable.backarrow_top);
                    else
                        back.setImageResource(R.drawable.backarrow_top);
                    // The custom view background follows only alpha values up to 220, so above
                    // that it keeps the alpha it last received.
                    if(back.getDrawable()!=null && alpha<=220){
                        customerView.getBackground().setAlpha(alpha);
                    }

                }
            }
            // The value is stored even when locked, so a later applyBackground reapplies the
            // latest requested value.
            this.alpha = alpha;
        }
    }

    public void setBackground(Drawable background) {
        applyBackground(background, true);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyBackground(Drawable background, boolean immediate) {
        // mutate() gives this drawable its own state, so changing its alpha does not also change
        // other views that share the same drawable resource.
        this.background = immediate ? background.mutate() : background;

        actionBar.setBackgroundDrawable(this.background);

        // When the stored alpha is exactly 220, the new drawable's own alpha is read back instead
        // of being overwritten. Drawable.getAlpha exists only from KitKat on, hence the version
        // guard.
        if (alpha == 220) {

            // If SDK version is 4.4 or later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alpha = this.background.getAlpha();
            }
        } else {
            setAlpha(alpha);
        }
    }
}
