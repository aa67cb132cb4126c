/*
 * Toggles one grid cell's selection on click while keeping the paths already picked
 * (SampledBitmapLoader.pathList) plus this adapter's selectedCount under nine. Below the limit, a
 * click flips the item and updates the icon, border, count, listener and selectedPaths together.
 * At or above the limit, a selected item can still be deselected, while an unselected one sends
 * message 0 to the adapter's handler.
 */
package com.evvaro.chemi.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ImageItem;
import com.evvaro.chemi.util.SampledBitmapLoader;

class ImageSelectListener implements View.OnClickListener {
    final int position;
    final ImageItem item;
    final ImageGridViewHolder2 holder;
    final ImageGridAdapter2 owner;

    ImageSelectListener(ImageGridAdapter2 adapter, int i, ImageItem imageItem, ImageGridViewHolder2 viewHolder) {
        owner = adapter;
        position = i;
        item = imageItem;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The path is the key used to add to or remove from selectedPaths.
        String sourcePath = owner.items.get(position).imagePath;

        // at most nine images may be chosen in total
        if ((SampledBitmapLoader.pathList.size() + owner.selectedCount) < 9) {
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                holder.checkIcon.setImageResource(R.drawable.btn_check_directory_on_holo_light);
                holder.background.setBackgroundResource(R.drawable.image_select_border);
                // The count is raised before the listener is told, so the listener receives the
                // new value.
                owner.selectedCount++;
                if (owner.listener != null) {
                    owner.listener.onSelectionCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.put(sourcePath, sourcePath);
            } else if (!item.isSelected) {
                holder.checkIcon.setImageResource(-1);
                holder.background.setBackgroundColor(Color.TRANSPARENT);
                // Deselection mirrors selection: count, listener and map entry change in the same
                // order.
                owner.selectedCount--;
                if (owner.listener != null) {
                    owner.listener.onSelectionCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.remove(sourcePath);
            }
        } else if ((SampledBitmapLoader.pathList.size() + owner.selectedCount) >= 9) {
            // At the limit only deselection is allowed, so the user can always free a slot.
            if (item.isSelected) {
                item.isSelected = !item.isSelected;
                holder.checkIcon.setImageResource(-1);
                holder.background.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedCount--;
                if (owner.listener != null) {
                    owner.listener.onSelectionCountChanged(owner.selectedCount);
                }
                owner.selectedPaths.remove(sourcePath);
            } else {
                // Sends a message with what = 0 to the adapter's handler; the handler decides how
                // to tell the user the limit is reached.
                Message.obtain(owner.handler, 0).sendToTarget();
            }
        }
    }
}
