package com.evvaro.chemi;

import android.content.DialogInterface;

// Referenced classes of package com.evvaro.chemi:
//            PictorialDetailsActivity

class PictorialDetailsDismissListener implements android.content.DialogInterface.OnClickListener {

    PictorialDetailsDismissListener(PictorialDetailsActivity pictorialdetailsactivity) {
        activity = pictorialdetailsactivity;
    }

    /**
     * Only closes the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PictorialDetailsActivity activity;
}
