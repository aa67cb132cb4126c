/*
 * Runs when an image selection is confirmed. It copies the checked paths out of the grid adapter,
 * appends them to the static SampledBitmapLoader.pathList up to a cap that depends on
 * activity.type, prints the stored list, and opens the screen that the type maps to. Types "0" to
 * "5" map to six different activities, and any other type opens nothing. Because pathList is
 * static, paths from earlier confirmations stay in it and count toward the cap.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.util.SampledBitmapLoader;

import java.util.ArrayList;
import java.util.List;

class ImageGridConfirmClickListener implements View.OnClickListener {

    final ImageGridActivity activity;
    ImageGridConfirmClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public void onClick(View v) {

        // This copies the checked paths; their order is whatever order selectedPaths.values()
        // returns.
        List<String>list=new ArrayList<>();
        for(String str:activity.gridAdapter.selectedPaths.values()){
            list.add(str);
        }

        // While SampledBitmapLoader.flag is set, the screen for the type is started here, before
        // any path is appended, and flag is cleared.
        if( SampledBitmapLoader.flag){
            if(activity.type.equals("0")){
                Intent intent=new Intent(activity,PublishedActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }else if(activity.type.equals("1")){
                Intent intent=new Intent(activity,NewPhoteActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }else if(activity.type.equals("2")){
                Intent intent=new Intent(activity,UploadingPhoteActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }else if(activity.type.equals("3")){
                Intent intent=new Intent(activity,GroupPhoteManAgeActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }else if(activity.type.equals("4")){
                Intent intent=new Intent(activity,WriterHuaBaoActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }else if(activity.type.equals("5")){
                Intent intent=new Intent(activity,WriterTeadeActivity.class);
                activity.startActivity(intent);
                 SampledBitmapLoader.flag=false;
            }
        }
        // Type "3" appends a path while pathList.size() is at most 3 before that add. The size is
        // checked for each path, so later paths are dropped once the limit is hit.
        if(activity.type.equals("3")) {
            for (int i=0;i<list.size();i++){
                if(SampledBitmapLoader.pathList.size()<=3){
                    SampledBitmapLoader.pathList.add(list.get(i));
                }
            }
            for(int i=0;i<SampledBitmapLoader.pathList.size();i++) {
                System.out.println(SampledBitmapLoader.pathList.get(i));
            }
        }else{
            // Other types cap at 9: with 7 paths already stored and 4 newly selected, the first 2
            // are added and the last 2 are dropped.
            for (int i=0;i<list.size();i++){
                if (SampledBitmapLoader.pathList.size()<9){
                    SampledBitmapLoader.pathList.add(list.get(i));
                }
            }
            // Prints the whole shared list, including paths from earlier confirmations.
            for(int i=0;i<SampledBitmapLoader.pathList.size();i++){
                System.out.println(SampledBitmapLoader.pathList.get(i));
            }
        }

        // This dispatch runs whatever the value of flag was; only the "2" and "5" branches clear
        // flag here.
        if(activity.type.equals("0")){
            Intent intent=new Intent(activity,PublishedActivity.class);
            activity.startActivity(intent);
        }else if(activity.type.equals("1")){
            Intent intent=new Intent(activity,NewPhoteActivity.class);
            activity.startActivity(intent);
        }else if(activity.type.equals("2")){
            Intent intent=new Intent(activity,UploadingPhoteActivity.class);
            activity.startActivity(intent);
             SampledBitmapLoader.flag=false;
        }else if(activity.type.equals("3")){
            Intent intent=new Intent(activity,GroupPhoteManAgeActivity.class);
            activity.startActivity(intent);
        }else if(activity.type.equals("4")){
            Intent intent=new Intent(activity,WriterHuaBaoActivity.class);
            activity.startActivity(intent);
        }else if(activity.type.equals("5")){
            Intent intent=new Intent(activity,WriterTeadeActivity.class);
            activity.startActivity(intent);
             SampledBitmapLoader.flag=false;
        }
    }
}
