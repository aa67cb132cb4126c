// Stand-in for the Umeng update SDK's dialog callback, which is not available here.
package com.umeng.update;

public interface UmengDialogButtonListener {

    void onClick(int status);
}
