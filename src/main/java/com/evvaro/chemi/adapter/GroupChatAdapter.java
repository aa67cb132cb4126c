/*
 * Binds a group chat's messages to list rows, with one row layout and holder per message kind and
 * per side. The backing list keeps the newest message at index 0, and positions are mirrored as
 * index = count - position - 1, so the oldest message sits at the top. getView picks a view type
 * from the message kind and whether the sender matches myJid, then inflates or reuses a row, and
 * bindMessage fills in the sender, the time label and the body. Sender name and avatar pass
 * through the shared avatarUrl and displayName fields. playingDrawable tracks one voice animation
 * at a time across rows.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.FileDownloadTask;
import com.evvaro.chemi.task.GroupChatImageTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.util.AudioRecordManager;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.EmojiFaceMap;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.view.GifMovieView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群-Chat 适配器
 */
public class GroupChatAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Compared with each message's sender, ignoring case, to choose the own-side or other-side
     * view type.
     */
    private String myJid;
    /**
     * Holds the newest message at index 0, because addMessage inserts there, and positions are
     * read through count - position - 1. May be null, which getCount reports as zero rows.
     */
    private List<GroupChatVO> messages;
    private LayoutInflater inflater;
    private int roomType;
    /**
     * Gap in milliseconds (5 × 60 × 1000 = 300000, five minutes) that must be exceeded between a
     * message and the one above it before the later one shows its own time label.
     */
    private static int timeGapThreshold = 5 * 60 * 1000;
    /**
     * Animation of the voice row that playVoice started last, kept so the next playVoice can stop
     * it and rewind it to frame 0.
     */
    private AnimationDrawable playingDrawable;
	/**
	 * Shared cache used both to look up senders and to show their avatars.
	 */
	private CacheIndividualManager individualCache = CacheIndividualManager.getInstance();
	/**
	 * Result of the last cache lookup in bindSenderInfo; null when that sender was not cached.
	 */
	IndividualVO individual;
	/**
	 * These hold the latest tasks. Each start overwrites its field, so only the most recent task
	 * of each kind stays referenced here.
	 */
	IndividualFetchTask individualTask;
	GroupChatImageTask imageTask;
	FileDownloadTask voiceTask;
    /**
     * Cast from the constructor's Context. Used for resource lookups and to build the empty type-3
     * row view.
     */
    Activity activity;
    String detailImageUrl;

    /**
     * Shared by all rows. bindSenderInfo writes these on a cache hit and then displays them, so a
     * row whose sender is not cached shows whatever the last hit left here, starting from empty
     * strings.
     */
    String avatarUrl = "";
    String displayName = "";
    

    public GroupChatAdapter(Context context, List<GroupChatVO> messages,
            String myJid, int roomType,
            Map<String, String> jid2AvatarMap) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity)context;
        this.messages = messages;
        this.roomType = roomType;
        this.myJid = myJid;
        inflater = LayoutInflater.from(context);
    }

    /** 时间提示信息 */
    private void showTimeLabel(TextView view, Long currentTime, Long preTime) {
        //是否显示时间
        try {
            // A null creation time leaves the label untouched, so a recycled row keeps its earlier
            // visibility and text.
            if (currentTime != null) {
                // preTime is null for the top row, so the first row with a creation time gets a
                // label.
                if (preTime == null) {
                    view.setVisibility(View.VISIBLE);
                    view
                        .setText(DateFormatter.formatSmart(currentTime));
                } else {
                    // The comparison is strict. With currentTime 1000000 and preTime 600000, the
                    // gap of 400000 exceeds 300000 and the label shows. A gap of exactly 300000
                    // hides it.
                    if (currentTime - preTime > timeGapThreshold) {
                        view.setVisibility(View.VISIBLE);
                        view
                            .setText(DateFormatter.formatSmart(currentTime));
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        	// Any failure, such as a formatting exception, hides the label. The null check keeps
        	// the handler itself from throwing when the view is absent.
        	if (view != null) {
        		view.setVisibility(View.GONE);
        	}
        }
    }

    /**
     * Fills one row with sender info and time label first, for every kind, then the body by
     * message type. The holder must be the one created for this message's view type, since each
     * body binder reads only the views its layout provides.
     */
    private void bindMessage(ChatViewHolder2 viewHolder, GroupChatVO vo, Long preTime, int position) {
        int type = vo.getType();
        //发送者JID
        String senderId = vo.getFromJid();
        bindSenderInfo(senderId, viewHolder.senderNameView, viewHolder.senderAvatarView);
        //显示时间
        showTimeLabel(viewHolder.timeLabel, vo.getCreationTime(), preTime);
        String path = vo.getPath();
        switch(type) {
        case 0://文本
            bindText(vo, viewHolder);
            break;
        case 1://图片
            bindImage(vo, viewHolder, position);
            break;
        case 2://语音
            // A voice message without a usable path (null, empty or the text "null") binds no
            // body, so a recycled row keeps its previous voice content.
            if(path == null || path.equals("") || path.equals("null")) {
                break;
            }
            // The local copy sits under voiceDir/chat/ with the remote path's file name. The same
            // path is the download target below, so once that file exists, later binds skip the
            // download.
            String voicePath = FileUtil.voiceDir + "/chat/" + FileUtil.getFileName(vo.getPath());
            // For voice messages the content holds the clip length text, such as 12'', which
            // bindVoice shows and parses.
            String second = vo.getContent();
            String fromId = vo.getFromJid();
            if (new File(voicePath).exists()) {
                bindVoice(viewHolder, second, voicePath, fromId, vo, position);
            } else {
                // When the file is missing, binding is handed to VoiceDownloadCallback2 with every
                // argument bindVoice takes, and the voice body is not bound in this call.
                voiceTask = new FileDownloadTask(new VoiceDownloadCallback2(this, viewHolder, second, voicePath, fromId, vo, position), path, voicePath);
                voiceTask.execute();
            }
            break;
        case 3:
            break;
        case 4://提示
            bindPlainText(vo, viewHolder);
            break;
        case 5://表情
            bindEmoji(vo, viewHolder);
            break;
        }
    }
    
 // 语音绑定
    final void bindVoice(ChatViewHolder2 viewHolder, String second, String voicePath, String fromId, GroupChatVO vo, int position) {
        // The second argument must be non-null, since it is also split below.
        viewHolder.detailText.setText(second);
        if (viewHolder.statusIcon != null) {
            // A non-zero toRead hides the unread marker; null or zero shows it.
            if (vo.getToRead() != null && vo.getToRead() != 0) {
                viewHolder.statusIcon.setVisibility(View.GONE);
            } else {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the text before the first pair of single quotes, so "12''" gives "12". Text
        // without that pair is kept whole.
        String time = second.split("''")[0];
        String tim = "";
        // Empty or non-numeric text leaves the padding empty rather than throwing on parseInt.
        if (time != null && time.length() > 0 && isNumeric(time)) {
            // The number becomes that many spaces, which widens the voice length view. 12 gives 12
            // spaces, and any value of 60 or more is replaced by 40, so 75 gives 40.
            Integer ti = Integer.parseInt(time);
            if (ti >= 60) {
                ti = 40;
            }
            for (int i = 0; i < ti; i++) {
                tim += " ";
            }
        }
        viewHolder.voiceLengthView.setText(tim);
        // Side is decided here by AppPrefs.getMobile(), not by myJid. The right-hand player
        // drawable goes to own messages and the left-hand one to others.
        if (AppPrefs.getMobile().equalsIgnoreCase(vo.getFromJid())) {
            viewHolder.contentImageView.setImageResource(R.drawable.audio_player_r);
        } else {
            viewHolder.contentImageView.setImageResource(R.drawable.audio_player_l);
            // For messages from others the unread marker is hidden here, after the toRead check
            // above has set it.
            if (viewHolder.statusIcon != null) {
                viewHolder.statusIcon.setVisibility(View.GONE);
            }
        }
        //动画回到第一帧并停止
        AnimationDrawable frameAnimation = (AnimationDrawable) viewHolder.contentImageView.getDrawable();
        frameAnimation.selectDrawable(0);
        frameAnimation.stop();
        // The click listener gets the local file path, not the remote one.
        viewHolder.rowView.setOnClickListener(new GroupChatItemClickListener(this, viewHolder, vo, voicePath));
    }
    
    /**
     * The message path is shown as an image first. The content is then shown either as a gif face
     * or as plain text.
     */
    private void bindEmoji(GroupChatVO vo, ChatViewHolder2 viewHolder) {
    	CacheGroupRoomManager.getInstance().showAvatarBitmap(viewHolder.contentImageView, vo.getPath());
        String content = vo.getContent();
        String emoji = EmojiFaceMap.extractTag(content);
        // Only tags containing "bjz" are treated as animated faces. Anything else, including a
        // null tag, falls back to showing the raw content as text.
        if (emoji != null && emoji.contains("bjz")) {
            viewHolder.gifView.setVisibility(View.VISIBLE);
            // Drops the first and last character of the content and appends "gif" to form a
            // drawable name, so "[bjz01]" becomes "bjz01gif". The content must be at least two
            // characters long, or deleteCharAt throws.
            StringBuilder str = new StringBuilder(content);
            str.deleteCharAt(0);
            str.deleteCharAt(str.toString().length() - 1);
            str.append("gif");
            // getIdentifier returns 0 when no drawable has that name.
            int resId = activity.getResources().getIdentifier(str.toString(), "drawable", activity.getPackageName());
            viewHolder.gifView.setMovieResource(resId);
            viewHolder.messageView.setVisibility(View.GONE);
        } else {
            viewHolder.gifView.setVisibility(View.GONE);
            viewHolder.messageView.setVisibility(View.VISIBLE);
            viewHolder.messageView.setText(content);
        }
    }

    /**
     * Shows the image from the message path and wires its taps. Long presses go to
     * ConsumeLongClickListener, and plain taps go to ImageClickListener2 with the row position and
     * holder.
     */
    private void bindImage(GroupChatVO vo, ChatViewHolder2 viewHolder, int position) {
        CacheGroupRoomManager.getInstance().showAvatarBitmap(viewHolder.contentImageView, vo.getPath());
        viewHolder.contentImageView.setOnLongClickListener(new ConsumeLongClickListener(this));
        viewHolder.contentImageView.setOnClickListener(new ImageClickListener2(this, vo, position, viewHolder));
    }

    /**
     * Derives the large image URL by replacing "_preview." with "_big.", so "a_preview.jpg" gives
     * "a_big.jpg". A URL without that marker is used unchanged. The task fetches the small image,
     * and its callback receives the large URL, the position and the target view.
     */
    void loadImage(String smallImg, int position, ImageView imageView) {
        String bigImg = smallImg.replace("_preview.", "_big.");
        imageTask = new GroupChatImageTask(smallImg, new OpenImageDetailCallback(this, bigImg, position, imageView));
        imageTask.execute();
    }

    /**
     * On a cache hit, stores the sender's avatar and name in the shared fields. On a miss, starts
     * IndividualFetchTask with an AvatarLoadCallback and still displays the shared fields as they
     * stand.
     */
    private void bindSenderInfo(String fromJid, TextView nameView, ImageView avatarView) {
        individual = individualCache.getIndividualVOByJid(fromJid);
        if (individual != null) {
            this.avatarUrl = individual.getAvatar();
            this.displayName = individual.getDisplayName();
        } else {
            // An empty or "0" sender returns before any display, so the row keeps the avatar and
            // name it had when recycled.
            if ("".equals(fromJid) || "0".equals(fromJid)) {
                return;
            }
            individualTask = new IndividualFetchTask(new AvatarLoadCallback(this), null, fromJid);
            individualTask.execute();
        }
        individualCache.showAvatarBitmap(avatarView, this.avatarUrl);
        // The name view is checked for null, but the avatar view is not, so every bound layout
        // must provide an avatar view.
        if (nameView != null) {
            nameView.setText(this.displayName);
        }
    }
    
    /**
     * Scans from the last character to the first and returns false at the first non-digit. An
     * empty string returns true, which is why bindVoice also checks the length. Character.isDigit
     * accepts any Unicode decimal digit, not only 0 to 9. A null argument throws.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Resets views a recycled text row may have shown (gif, timestamp, voice icon) before showing
     * the text.
     */
    private void bindText(GroupChatVO vo, ChatViewHolder2 viewHolder) {
        viewHolder.gifView.setVisibility(View.GONE);
        viewHolder.messageView.setVisibility(View.VISIBLE);
        viewHolder.messageView.setText(vo.getContent());
        viewHolder.timestampView.setVisibility(View.GONE);
        viewHolder.voiceIcon.setVisibility(View.GONE);
        // TextGravityUpdater is posted to the message view's queue, so it runs on the UI thread
        // after this bind returns rather than during it.
        viewHolder.messageView.post(new TextGravityUpdater(this, viewHolder));
    }

    /**
     * Hint rows only set their detail text, with no image or listener.
     */
    private void bindPlainText(GroupChatVO vo, ChatViewHolder2 viewHolder) {
        viewHolder.detailText.setText(vo.getContent());
    }

    /**
     * Starts one clip together with its row animation. Another call on a different row rewinds the
     * first row's animation.
     */
    public void playVoice(ChatViewHolder2 viewHolder, GroupChatVO vo, String voiceSrc) {
        // Rewinds the row that played last, which may be another row or this same one.
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
        AnimationDrawable frame = (AnimationDrawable) viewHolder.contentImageView.getDrawable();
        playingDrawable = frame;
        // A visible unread marker means the clip has not been played from here yet. It is marked
        // read through CacheGroupChatManager and hidden, so a replay does not mark it again.
        if (viewHolder.statusIcon != null && viewHolder.statusIcon.getVisibility() == View.VISIBLE) {
            CacheGroupChatManager.getInstance().markReceivedMessageRead(vo);
            viewHolder.statusIcon.setVisibility(View.GONE);
        }
        // Stopping the manager's current playback before play keeps one clip playing at a time.
        AudioRecordManager.getInstance().stopPlaying();
        frame.stop();
        frame.selectDrawable(0);
        AudioRecordManager.getInstance().play(voiceSrc);
        // The completion listener receives this row's animation.
        AudioRecordManager.getInstance().setPlaybackListener(new VoiceCompletionListener(this, frame));
        frame.start();
    }

    /**
     * Inserting at index 0 puts the new message at the last position, the bottom of the list,
     * because positions are mirrored. The list is created on first use when none was given.
     */
    public void addMessage(GroupChatVO vo) {
        if (this.messages == null) {
            this.messages = new ArrayList<GroupChatVO>();
        }
        messages.add(0, vo);
        notifyDataSetChanged();
    }

    public int getCount() {
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    /**
     * Returns an empty string instead of a message when there is no list. Otherwise position p
     * maps to index count - p - 1, so with 3 messages, position 0 is index 2.
     */
    public Object getItem(int position) {
        if (messages == null) {
            return "";
        }
        return messages.get(getCount() - position - 1);
    }

    /**
     * The id is the list index, so it changes whenever addMessage shifts the list.
     */
    public long getItemId(int position) {
        return getCount() - position - 1;
    }

    /**
     * Maps each message to one of 12 view types, grouped by kind: text 0/1, image 2/3, hint 4/5,
     * voice 6/7, type 3 8/9, emoji 10/11. Messages from others get the even number and own ones
     * the next odd number. A null message or unknown kind gives -1, Android's
     * ITEM_VIEW_TYPE_IGNORE, so such rows are not recycled.
     */
    public int getItemViewType(int position) {
        int itemViewType = -1;
        GroupChatVO vo = messages.get(getCount() - position - 1);
        if (vo == null) {
            itemViewType = -1;
        } else {
            int type = vo.getType();
            if (type == 0) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?1:0;
            } else if (type == 1) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?3:2;
            } else if (type == 4) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?5:4;
            } else if (type == 2) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?7:6;
            } else if (type == 3) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?9:8;
            } else if (type == 5) {
                itemViewType = myJid.equalsIgnoreCase(vo.getFromJid())?11:10;
            }
        }
        return itemViewType;
    }

    public int getViewTypeCount() {
        // Must stay one more than the largest view type getItemViewType returns, which is 11.
        return 12;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(messages == null) {
            return convertView;
        }
        GroupChatVO vo = messages.get(getCount() - position - 1);
        if (vo == null) {
            return convertView;
        }
        // At most one of these holders is set per call, chosen by the view type, and the bind
        // switch below reads that same one.
        ChatViewHolderVariant1 viewHolderVariant1 = null;
        ChatViewHolderVariant2 viewHolderVariant2 = null;
        ChatViewHolderVariant3 viewHolderVariant3 = null;
        ChatViewHolderVariant4 viewHolderVariant4 = null;
        ChatViewHolderVariant5 viewHolderVariant5 = null;
        ChatViewHolderVariant6 viewHolderVariant6 = null;
        ChatViewHolderVariant7 viewHolderVariant7 = null;
        ChatViewHolderVariant8 viewHolderVariant8 = null;
        ChatViewHolderVariant9 viewHolderVariant9 = null;
        ChatViewHolderVariant10 viewHolderVariant10 = null;
        Long preTime = null;
        try {
            // Index count - position is the message one position above. With 3 messages, position
            // 1 reads index 2, which is the message shown at position 0.
            preTime = messages.get(getCount() - position).getCreationTime();
        } catch (Exception e) {
            //第1条数据在index_out_of_bound的情况下，preTime置为null即可
            //当messages的数目不足时，会进入此处
        }
        int type = vo.getType();
        int itemType = getItemViewType(position);
        // On a fresh row the layout and holder follow the message type and side. The variant1
        // layouts serve messages from others (view types 0, 2, 4, 6, 10) and the variant2 layouts
        // serve own ones.
        if (convertView == null) {
            switch(type) {
            case 0://文本
                if (itemType == 0) {
                    convertView = inflater.inflate(R.layout.chat_text_row_variant1, null);
                    viewHolderVariant4 = new ChatViewHolderVariant4();
                    viewHolderVariant4.messageView = (TextView)convertView.findViewById(R.id.chat_row_text);
                    viewHolderVariant4.timeLabel = (TextView)convertView.findViewById(R.id.text_row_time);
                    viewHolderVariant4.senderAvatarView = (ImageView)convertView.findViewById(R.id.text_row_thumbnail);
                    viewHolderVariant4.gifView = (GifMovieView)convertView.findViewById(R.id.bjView);
                    viewHolderVariant4.voiceIcon = (ImageView)convertView.findViewById(R.id.voice_animation_val);
                    viewHolderVariant4.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    
                    viewHolderVariant4.contentView = (TextView)convertView.findViewById(R.id.chat_row_text1);
                    viewHolderVariant4.timestampView = (TextView)convertView.findViewById(R.id.time_start_preview);
                    viewHolderVariant4.imageMessageView = (ImageView)convertView.findViewById(R.id.imageMessage);
                    // The tag carries the holder, so a recycled row skips the findViewById calls.
                    convertView.setTag(viewHolderVariant4);
                } else {
                    convertView = inflater.inflate(R.layout.chat_text_row_variant2, null);
                    viewHolderVariant5 = new ChatViewHolderVariant5();
                    viewHolderVariant5.messageView = (TextView)convertView.findViewById(R.id.chat_row_text);
                    viewHolderVariant5.timeLabel = (TextView)convertView.findViewById(R.id.text_row_time);
                    viewHolderVariant5.senderAvatarView = (ImageView)convertView.findViewById(R.id.text_row_thumbnail);
                    viewHolderVariant5.gifView = (GifMovieView)convertView.findViewById(R.id.bjView);
                    viewHolderVariant5.voiceIcon = (ImageView)convertView.findViewById(R.id.voice_animation_val);
                    viewHolderVariant5.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    
                    viewHolderVariant5.contentView = (TextView)convertView.findViewById(R.id.chat_row_text1);
                    viewHolderVariant5.timestampView = (TextView)convertView.findViewById(R.id.time_start_preview);
                    viewHolderVariant5.imageMessageView = (ImageView)convertView.findViewById(R.id.imageMessage);
                    convertView.setTag(viewHolderVariant5);
                }
                break;
            case 1://图片
                if (itemType == 2) {
                    convertView = inflater.inflate(R.layout.chat_image_row_variant1, null);
                    viewHolderVariant1 = new ChatViewHolderVariant1();
                    viewHolderVariant1.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant1.contentImageView = (ImageView)convertView.findViewById(R.id.chat_row_image);
                    viewHolderVariant1.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant1.detailText = (TextView)convertView.findViewById(R.id.chat_row_text_send_status);
                    viewHolderVariant1.progressBar = (ProgressBar)convertView.findViewById(R.id.image_progress_bar);
                    viewHolderVariant1.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant1.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant1);
                } else {
                    convertView = inflater.inflate(R.layout.chat_image_row_variant2, null);
                    viewHolderVariant3 = new ChatViewHolderVariant3();
                    viewHolderVariant3.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant3.contentImageView = (ImageView)convertView.findViewById(R.id.chat_row_image);
                    viewHolderVariant3.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant3.detailText = (TextView)convertView.findViewById(R.id.chat_row_text_send_status);
                    viewHolderVariant3.progressBar = (ProgressBar)convertView.findViewById(R.id.image_progress_bar);
                    viewHolderVariant3.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant3.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant3);
                }
                break;
            case 2://语音
                if (itemType == 6) {
                    convertView = inflater.inflate(R.layout.row_sent_voice_variant1, null);
                    viewHolderVariant6 = new ChatViewHolderVariant6();
                    viewHolderVariant6.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    
                    // rowView is the whole voice bubble, and bindVoice attaches the play click
                    // listener to it.
                    viewHolderVariant6.rowView = convertView.findViewById(R.id.row_sent_voice);
                    viewHolderVariant6.contentImageView = (ImageView)convertView.findViewById(R.id.iv_voice);
                    viewHolderVariant6.voiceLengthView = (TextView)convertView.findViewById(R.id.tv_length);
                    
                    viewHolderVariant6.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant6.detailText = (TextView)convertView.findViewById(R.id.voice_send_status);
                    viewHolderVariant6.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
                    viewHolderVariant6.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant6.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    
                    // Only voice rows look up the unread marker, which bindVoice and playVoice
                    // read through statusIcon.
                    viewHolderVariant6.statusIcon = (ImageView)convertView.findViewById(R.id.ivUnread);
                    convertView.setTag(viewHolderVariant6);
                } else {
                    convertView = inflater.inflate(R.layout.row_sent_voice_variant2, null);
                    viewHolderVariant7 = new ChatViewHolderVariant7();
                    viewHolderVariant7.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    
                    viewHolderVariant7.rowView = convertView.findViewById(R.id.row_sent_voice);
                    viewHolderVariant7.contentImageView = (ImageView)convertView.findViewById(R.id.iv_voice);
                    viewHolderVariant7.voiceLengthView = (TextView)convertView.findViewById(R.id.tv_length);
                    
                    viewHolderVariant7.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant7.detailText = (TextView)convertView.findViewById(R.id.voice_send_status);
                    viewHolderVariant7.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
                    viewHolderVariant7.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant7.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    
                    viewHolderVariant7.statusIcon = (ImageView)convertView.findViewById(R.id.ivUnread);
                    convertView.setTag(viewHolderVariant7);
                }
                break;
            case 3:
                // Type 3 has no row layout, so it gets an empty view.
                convertView = new View(activity);
                break;
            case 4://提示
                if (itemType == 4) {
                    convertView = inflater.inflate(R.layout.chat_hint_row_variant1, null);
                    viewHolderVariant8 = new ChatViewHolderVariant8();
                    viewHolderVariant8.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant8.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant8.detailText = (TextView)convertView.findViewById(R.id.chat_hint_text);
                    viewHolderVariant8.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
                    viewHolderVariant8.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant8.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant8);
                } else {
                    convertView = inflater.inflate(R.layout.chat_hint_row_variant2, null);
                    viewHolderVariant9 = new ChatViewHolderVariant9();
                    viewHolderVariant9.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant9.senderAvatarView = (ImageView)convertView.findViewById(R.id.chat_row_remote_thumbnail);
                    viewHolderVariant9.detailText = (TextView)convertView.findViewById(R.id.chat_hint_text);
                    viewHolderVariant9.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
                    viewHolderVariant9.imageView = (ImageView)convertView.findViewById(R.id.image_preview);
                    viewHolderVariant9.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant9);
                }
                break;
            case 5://表情
                if (itemType == 10) {
                    // Emoji rows reuse the text row layouts but with their own holder classes, so
                    // they form separate view types and are never recycled into text rows.
                    convertView = inflater.inflate(R.layout.chat_text_row_variant1, null);
                    viewHolderVariant10 = new ChatViewHolderVariant10();
                    viewHolderVariant10.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant10.messageView = (TextView)convertView.findViewById(R.id.chat_row_text);
                    viewHolderVariant10.contentView = (TextView)convertView.findViewById(R.id.text_row_time);
                    viewHolderVariant10.senderAvatarView = (ImageView)convertView.findViewById(R.id.text_row_thumbnail);
                    viewHolderVariant10.gifView = (GifMovieView)convertView.findViewById(R.id.bjView);
                    viewHolderVariant10.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant10);
                } else {
                    convertView = inflater.inflate(R.layout.chat_text_row_variant2, null);
                    viewHolderVariant2 = new ChatViewHolderVariant2();
                    viewHolderVariant2.timeLabel = (TextView)convertView.findViewById(R.id.chat_row_time);
                    viewHolderVariant2.messageView = (TextView)convertView.findViewById(R.id.chat_row_text);
                    viewHolderVariant2.contentView = (TextView)convertView.findViewById(R.id.text_row_time);
                    viewHolderVariant2.senderAvatarView = (ImageView)convertView.findViewById(R.id.text_row_thumbnail);
                    viewHolderVariant2.gifView = (GifMovieView)convertView.findViewById(R.id.bjView);
                    viewHolderVariant2.senderNameView = (TextView)convertView.findViewById(R.id.sender_name);
                    convertView.setTag(viewHolderVariant2);
                }
                break;
            }
        } else {
            // A recycled view of the same view type carries the holder class set for that type in
            // the inflate branch above. Types 8 and 9 have no case here or in the bind switch, so
            // their empty view stays as it is and nothing is bound.
            switch(itemType) {
            case 0:
                viewHolderVariant4 = (ChatViewHolderVariant4)convertView.getTag();
                break;
            case 1:
                viewHolderVariant5 = (ChatViewHolderVariant5)convertView.getTag();
                break;
            case 2:
                viewHolderVariant1 = (ChatViewHolderVariant1)convertView.getTag();
                break;
            case 3:
                viewHolderVariant3 = (ChatViewHolderVariant3)convertView.getTag();
                break;
            case 4:
                viewHolderVariant8 = (ChatViewHolderVariant8)convertView.getTag();
                break;
            case 5:
                viewHolderVariant9 = (ChatViewHolderVariant9)convertView.getTag();
                break;
            case 6:
                viewHolderVariant6 = (ChatViewHolderVariant6)convertView.getTag();
                break;
            case 7:
                viewHolderVariant7 = (ChatViewHolderVariant7)convertView.getTag();
                break;
            case 10:
                viewHolderVariant10 = (ChatViewHolderVariant10)convertView.getTag();
                break;
            case 11:
                viewHolderVariant2 = (ChatViewHolderVariant2)convertView.getTag();
                break;
            }
        }
        // Every bound row first gets a PersonDetailClickListener for its sender on the avatar,
        // then the shared bind. A view type of -1 matches no case, so such a row is returned
        // without binding.
        switch(itemType) {
        case 0:
        	viewHolderVariant4.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant4, vo, preTime, position);
            break;
        case 1:
        	viewHolderVariant5.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant5, vo, preTime, position);
            break;
        case 2:
        	viewHolderVariant1.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant1, vo, preTime, position);
            break;
        case 3:
        	viewHolderVariant3.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant3, vo, preTime, position);
            break;
        case 4:
        	viewHolderVariant8.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant8, vo, preTime, position);
            break;
        case 5:
        	viewHolderVariant9.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant9, vo, preTime, position);
            break;
        case 6:
        	viewHolderVariant6.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant6, vo, preTime, position);
            break;
        case 7:
        	viewHolderVariant7.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant7, vo, preTime, position);
            break;
        case 10:
        	viewHolderVariant10.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant10, vo, preTime, position);
            break;
        case 11:
        	viewHolderVariant2.senderAvatarView.setOnClickListener(new PersonDetailClickListener(this, vo.getFromJid()));
        	bindMessage(viewHolderVariant2, vo, preTime, position);
            break;
        }
        return convertView;
    }
    
}
