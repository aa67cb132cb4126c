/*
 * Adapter for a member list grouped by sort letters, with a pinned section header provided to
 * MyPinnedHeaderListView. Each row shows a section header when its letters differ from the row
 * above, then name, badges, distance, last-seen time, signature and avatar, using an
 * IndividualViewHolder2 kept in the row's tag. During scrolling onScroll passes the first visible
 * item to the pinned list view, and getPinnedHeaderState and configurePinnedHeader implement
 * PinnedHeaderAdapter for that view. Section detection compares only neighbouring rows, so members
 * must already be ordered by sort letters for each letter to form one section.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.evvaro.chemi.view.MyPinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

public class IndividualPinnedAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderAdapter
{
    private List<IndividualVO> members;
    private Context context;
    private boolean isTablet;
    private Integer groupId;

    public IndividualPinnedAdapter(Context context, List<IndividualVO> members, Integer groupId)
    {
        this.context = context;
        this.members = members;
        this.groupId = groupId;
        isTablet = context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Returns DateFormatter's relative form of the time, or the fixed fallback text when the time
     * is null or the formatter returns null.
     */
    private String formatLastSeen(Long lastSeen)
    {
        String timeAgo = "很久";

        if (lastSeen == null)
            return timeAgo;

        timeAgo = DateFormatter.formatRelative(lastSeen);

        return timeAgo != null ? timeAgo : "很久";
    }

    /**
     * A row starts a section at position 0 or when its sort letters differ from the previous
     * row's; for letters A, A, B the results are true, false, true. Negative positions, missing
     * rows and null letters all count as no section start.
     */
    private boolean isSectionStart(int position)
    {
        if (position == 0)
        {
            return true;
        }
        else if (position < 0)
        {
            return false;
        }

        IndividualVO item = getItemAt(position);
        IndividualVO prevItem = getItemAt(position - 1);

        if (item == null || prevItem == null)
            return false;

        String sortLetters = item.getSortLetters();
        String prevSortLetters = prevItem.getSortLetters();

        if (prevSortLetters == null || sortLetters == null)
        {
            return false;
        }

        return !sortLetters.equals(prevSortLetters);
    }

    /**
     * Mirrors isSectionStart against the next row: true only when both rows exist, both letters
     * are non-null and they differ, so the final row is never a section end.
     */
    private boolean isSectionEnd(int position)
    {
    	IndividualVO item = getItemAt(position);
    	IndividualVO nextItem = getItemAt(position + 1);
    	
    	if (item == null || nextItem == null)
    		return false;
    	
    	String sortLetters = item.getSortLetters();
    	String nextSortLetters = nextItem.getSortLetters();
    	
    	if (sortLetters == null || nextSortLetters == null)
    		return false;
    	
    	return !sortLetters.equals(nextSortLetters);
    }

    @Override
    public int getCount()
    {
        return members != null ? members.size() : 0;
    }

    public IndividualVO getItemAt(int position)
    {
        // Null for a null list or a position at or past the count, so neighbour lookups beyond the
        // end return null; negative positions are not checked.
        if (members != null && position < getCount())
            return members.get(position);
        return null;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final IndividualViewHolder2 holder;
        IndividualVO individual = members.get(position);

        if (convertView == null)
        {
            holder = new IndividualViewHolder2(this);
            convertView = View.inflate(context, R.layout.individual_list_item, null);

            holder.sectionHeader = (TextView)convertView.findViewById(R.id.section_header);
            holder.divider = (ImageView)convertView.findViewById(R.id.divider);
            holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
            holder.displayName = (TextView)convertView.findViewById(R.id.display_name);
            holder.niurenIcon = (ImageView)convertView.findViewById(R.id.icon_niuren);
            holder.extraLabel = (TextView)convertView.findViewById(R.id.extraLabel);
            holder.occupationBadge = (RelativeLayout)convertView.findViewById(R.id.occupation_badge);
            holder.occupationIcon = (ImageView)convertView.findViewById(R.id.icon_occupation);
            holder.occupationText = (TextView)convertView.findViewById(R.id.occupation);
            holder.signature = (TextView)convertView.findViewById(R.id.signature);
            holder.distanceText = (TextView)convertView.findViewById(R.id.distance);
            holder.lastSeenText = (TextView)convertView.findViewById(R.id.last_seen);
            holder.occupationCertIcon = (ImageView)convertView.findViewById(R.id.icon_occupation_cert);
            holder.moreButton = (TextView)convertView.findViewById(R.id.moreButton);
            holder.genderIcon = (ImageView)convertView.findViewById(R.id.icon_gender);
            holder.carCertIcon = (ImageView) convertView.findViewById(R.id.icon_car_cert);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (IndividualViewHolder2)convertView.getTag();
        }

        // Both branches set visibility because a recycled row may still have a header shown from
        // its previous position.
        if (isSectionStart(position))
        {
            holder.sectionHeader.setText(individual.getSortLetters());
            holder.sectionHeader.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.sectionHeader.setVisibility(View.GONE);
        }

        // 判断分割线
        if (position < members.size() - 1
                && !members.get(position).getSortLetters()
                        .equals(members.get(position + 1).getSortLetters()))
        {
            // The divider is hidden on the last row of a section, where the next row's letters
            // differ, and shown otherwise, including on the final row of the list.
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }

		// The name falls back from nickname to display name, and then to empty text.
		if (TextUtils.isEmpty(individual.getNickName())) {
			if (TextUtils.isEmpty(individual.getDisplayName())) {
				holder.displayName.setText("");
			} else {
				holder.displayName.setText(individual.getDisplayName());
			}
		} else {
			holder.displayName.setText(individual.getNickName());
		}
        // Only 0 and 1 change the icon; any other value leaves whatever visibility the view had
        // from its previous use.
        if (individual.getIsNiuRen() == 0)
        {
            holder.niurenIcon.setVisibility(View.GONE);
        }
        else if (individual.getIsNiuRen() == 1)
        {
            holder.niurenIcon.setVisibility(View.VISIBLE);
        }
        
        // Sex 1 selects the niuzi icon on the male background; any other value, including 0,
        // selects niuma on the female background.
        if (individual.getSex() == 1) {
        	Drawable drawable = context.getResources().getDrawable(R.drawable.niuzi);
        	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.genderIcon.setImageDrawable(drawable);
			holder.genderIcon.setBackgroundResource(R.drawable.male);
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.niuma);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.genderIcon.setImageDrawable(drawable);
			holder.genderIcon.setBackgroundResource(R.drawable.female);
		}

        // 绑定车主标志
        if (individual.getIdentityKind() == IdentityKind.learn.getId()) {
            // The car certificate icon appears only for the learn identity kind, showing the
            // certified image when the flag is 1 and the uncertified image otherwise.
            holder.carCertIcon.setVisibility(View.VISIBLE);
            
            if (individual.getCarOwnerCertFlag() == 1) {
                holder.carCertIcon.setImageResource(R.drawable.zhicheren_yirenzheng);
            } else {
                holder.carCertIcon.setImageResource(R.drawable.zhicheren_weirenzheng);
            }
        } else {
            holder.carCertIcon.setVisibility(View.GONE);
        }

        // 绑定行业标签
        if (!TextUtils.isEmpty(individual.getOccupationId_())
                && !"null".equals(individual.getOccupationId_()))
        {
            // The badge shows only when the occupation id is non-empty and not the literal text
            // null; its background follows the cert flag being 1, and the id itself becomes the
            // label text.
            holder.occupationBadge.setVisibility(View.VISIBLE);

            if (individual.getOccupationCertFlag() == 1)
            {
                holder.occupationBadge.setBackgroundResource(R.drawable.identification_zhiye_yirenzheng);
            }
            else
            {
                holder.occupationBadge.setBackgroundResource(R.drawable.identification_zhiye_weirenzheng);
            }

            holder.occupationText.setText(individual.getOccupationId_());
        }
        else
        {
            holder.occupationBadge.setVisibility(View.GONE);
        }

        // 绑定行业认证标识
        if (individual.getOccupationCertFlag() == 1)
        {
            // The cert icon follows the same flag independently of whether the occupation badge is
            // shown.
            holder.occupationCertIcon.setVisibility(View.VISIBLE);
            holder.occupationCertIcon
                    .setImageResource(R.drawable.identity_pic_renzhengbiao);
        }
        else
        {
            holder.occupationCertIcon.setVisibility(View.GONE);
        }

        // 绑定与自己距离
        String distance = "0.00";
        // The row whose account id equals AppPrefs.getAccountId() reads 0.00; for others a null
        // parse result or a value up to 0.05 is shown as 0.05, so 0.03 becomes 0.05 while 1.2
        // stays 1.2.
        if (individual.getUserAccountId() == AppPrefs.getAccountId())
        {
            distance = "0.00";
        }
        else
        {
            Double d = ConvertUtils.parseDouble(individual.getDistanceForMeKm());
            if (d == null || d <= 0.05) 
            {
                distance = "0.05";
            }
            else
            {
                // The unparsed string is used here, so its own decimal formatting is kept.
                distance = individual.getDistanceForMeKm();
            }
        }

        // 距离与上次活动时间
        holder.distanceText.setText(String.format(context.getResources()
                .getString(R.string.distance), distance));
        // Both labels come from format strings in resources; a null last-seen time is shown as
        // formatLastSeen's fallback text.
        holder.lastSeenText.setText(String.format(context.getResources()
                .getString(R.string.last_seen),
                formatLastSeen(individual.getLastLocationUpdateTime())));

        // An empty signature is cleared so a recycled row does not keep the previous text.
        if (!TextUtils.isEmpty(individual.getSignature()))
        {
            holder.signature.setText(individual.getSignature());
        }
        else
        {
            holder.signature.setText("");
        }

        // Placeholder first, then an image load only when an avatar path exists; otherwise only
        // the tag is set, to host, slash and account id.
        holder.avatar.setImageResource(R.drawable.head_icon);
        
        if (!TextUtils.isEmpty(individual.getAvatar()))
        {
            String path = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
            holder.avatar.setTag(path);
            ImageDisplayHelper.getInstance(context).displayImage(path,
                    holder.avatar, R.drawable.head_icon);
        }
        else
        {
            String path = TBUrlManager.getHOST_RESCOURCE() + "/" + individual.getUserAccountId();
            holder.avatar.setTag(path);
        }

        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Only a MyPinnedHeaderListView is told the first visible item; other list types get no
        // header handling.
        if (view instanceof MyPinnedHeaderListView)
        {
            ((MyPinnedHeaderListView)view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha)
    {
        // Sets the header title to the sort letters of the item at position when they are
        // non-empty and otherwise leaves the previous title; alpha is not used.
        IndividualVO individual = this.getItemAt(position);
        String title = individual.getSortLetters();
        Log.e("GroupMemberManageAdapter", "header = " + title);

        if (!TextUtils.isEmpty(title))
        {
            TextView tv = (TextView)header.findViewById(R.id.header_title);
            tv.setText(title);
        }
    }

    @Override
    public int getPinnedHeaderState(int position)
    {
        // Returns 0 for an empty list or a negative position, 2 when the position ends its section
        // and 1 otherwise; for letters A, A, B, position 1 gives 2 and position 0 gives 1.
        if (getCount() == 0 || position < 0)
        {
            return 0;
        }

        if (isSectionEnd(position))
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

}
