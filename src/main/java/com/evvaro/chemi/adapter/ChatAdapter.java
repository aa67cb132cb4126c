/*
 * Turns a newest-first list of ChatVO messages into chat rows shown oldest at the top, by mapping
 * every position to list index count-position-1. getView picks the sent or received layout from
 * getItemViewType, caches the looked-up views in a holder stored as the row's tag, and calls
 * bindMessage. bindMessage shows the views for one content kind (text, gif, image, voice or
 * location), starts image loading or a voice download, and decides whether to show a timestamp.
 * Voice rows get click listeners that reach playVoice, which keeps the single playing animation in
 * playingDrawable so starting a new clip rewinds the previous one.
 */
package com.evvaro.chemi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.SpaceImageDetailActivity;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.FileDownloadTask;
import com.evvaro.chemi.util.AudioRecordManager;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.EmojiFaceMap;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.view.GifMovieView;

import java.io.File;
import java.util.List;

/**
 * Adapter responsible for rendering a list of chat messages.
 * Supports both received (left) and sent (right) message layouts.
 */
@SuppressLint("NewApi")
public class ChatAdapter extends BaseAdapter implements ListAdapter {

	/**
	 * Package-visible so the profile listeners can start activities with it; openImageDetail also
	 * casts it to Activity.
	 */
	Context context;
	/** 聊天信息列表 */
	private List<ChatVO> messages;

	/**
	 * Created from the constructor's context and used by getView to inflate the sent and received
	 * row layouts.
	 */
	private LayoutInflater inflater;

	// 本人 jid
	private String ownJid;
	// 扩展 jid
	private String secondaryJid;
	
	/** 播放中的标志 */
	private boolean playing = false;
	/**
	 * Animation of the voice row that last started playing; playVoice stops and rewinds it before
	 * taking over another row's animation.
	 */
	private AnimationDrawable playingDrawable;
	
	/** 对方的头像地址 */
	private String peerAvatar;

	/** 语音文件下载类 */
	FileDownloadTask voiceDownloadTask;

	/** 聊天信息时间显示阀值 */
	private static int timeGapThreshold = 1000 * 60 * 5;

	/**
	 * Keeps the caller's list itself, so messages added through addMessage or by the caller show
	 * up after notifyDataSetChanged.
	 */
	public ChatAdapter(Context context, List<ChatVO> messages, String ownJid, String secondaryJid, String peerAvatar) {
		this.context = context;
		this.messages = messages;
		this.peerAvatar = peerAvatar;
		this.ownJid = ownJid;
		this.secondaryJid = secondaryJid;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Looks up each row view once so getView can reuse them through the tag; both row layouts must
	 * contain every id used here, since binding later calls setVisibility on each field without
	 * null checks.
	 */
	private ChatViewHolder bindViewHolder(ChatViewHolder holder, View v) {
		// 语音布局
		holder.voiceLayout = (LinearLayout) v
				.findViewById(R.id.voice_layout);

		holder.textContent = (TextView) v.findViewById(R.id.chat_content);
		holder.timeText = (TextView) v.findViewById(R.id.time_text);
		holder.avatar = (ImageView) v.findViewById(R.id.chat_item_avatar);
		// gif展示控件
		holder.gifView = (GifMovieView) v.findViewById(R.id.gifView1);
		// 语音长度
		holder.voiceLengthText = (TextView) v
				.findViewById(R.id.voice_length_text);
		// 图片展示
		holder.imageContent = (ImageView) v.findViewById(R.id.image_content);
		// 语音时间
		holder.voiceTimeText = (TextView) v
				.findViewById(R.id.voice_time_text);
		// 语音未播放
		holder.voiceUnreadIcon = (ImageView) v
				.findViewById(R.id.voice_unread);
		// 语音展示
		holder.voiceIcon = (ImageView) v.findViewById(R.id.voice_icon);
		// 地理位置显示
		holder.locationText = (TextView) v.findViewById(R.id.location_info);
		return holder;
	}

	/**
	 * Binds the message to the holder.
	 * 
	 * @param holder
	 *            The {@code ViewHolder} containing the recomended layout
	 *            elements
	 * @param vo
	 *            The message from which data will be taken
	 */
	private void bindMessage(ChatViewHolder holder, ChatVO vo,
			Long preMessageCreationTime, int position) {
		if (holder != null) {
			// only messages from the own or the secondary jid are shown
			if (ownJid != null && ownJid.equalsIgnoreCase(vo.getFromJid())
					|| secondaryJid != null && secondaryJid.equalsIgnoreCase(vo.getFromJid())) {
				// Own messages use the account id from AppPrefs as the avatar key, messages from
				// secondaryJid use peerAvatar; a message from anyone else returns before any view
				// is touched, leaving the row as it was last bound.
				String avatar = vo.getFromJid().equalsIgnoreCase(ownJid) ? AppPrefs.getAccountId() : peerAvatar;
				// 设置头像
				CacheIndividualManager.getInstance()
						.showAvatarBitmapByAccount(holder.avatar, avatar, vo.getFromJid());
			} else {
				return;
			}
			// set message
			String messageText = vo.getContent();
			// A null type changes no visibilities, so the content views keep what the row last
			// showed, while the path, time and gravity steps below still run.
			if (vo.getType() != null) {
				if (vo.getType() != null
						&& vo.getType() == ChatVO.Type.location.ordinal()) {
					holder.voiceLayout.setVisibility(View.GONE);
					holder.voiceTimeText.setVisibility(View.GONE);
					holder.gifView.setVisibility(View.GONE);
					holder.locationText.setVisibility(View.VISIBLE);
					holder.textContent.setVisibility(View.GONE);
					holder.imageContent.setVisibility(View.GONE);
					holder.locationText.setText(messageText);
					holder.voiceIcon.setVisibility(View.GONE);
					holder.voiceUnreadIcon.setVisibility(View.GONE);
					holder.voiceLengthText.setVisibility(View.GONE);
				} else if (vo.getType() != null
						&& vo.getType() == ChatVO.Type.dynamicimage.ordinal()) {
					String tag = EmojiFaceMap.extractTag(messageText);
					// The tag's surrounding characters are stripped and "gif" appended to form a
					// drawable name; non-"bjz" tags are shown as text.
					if (tag != null&& tag.contains("bjz")) {
						holder.gifView.setVisibility(View.VISIBLE);
						// Works on the whole message text, not the tag: "[bjz01]" becomes the
						// drawable name "bjz01gif". The text needs at least two characters for
						// both deleteCharAt calls to succeed.
						StringBuilder sb = new StringBuilder(messageText);
						sb.deleteCharAt(0);
						sb.deleteCharAt(sb.toString().length() - 1);
						sb.append("gif");
						// The name is resolved at run time against this package's drawables, so
						// each gif must exist under exactly that resource name.
						int id = context.getResources().getIdentifier(
								sb.toString(), "drawable",
								context.getPackageName());
						holder.gifView.setMovieResource(id);
						holder.textContent.setVisibility(View.GONE);
						holder.locationText.setVisibility(View.GONE);
						holder.imageContent.setVisibility(View.GONE);
						holder.voiceLayout.setVisibility(View.GONE);
						holder.voiceTimeText.setVisibility(View.GONE);
						holder.voiceIcon.setVisibility(View.GONE);
						holder.voiceUnreadIcon.setVisibility(View.GONE);
						holder.voiceLengthText.setVisibility(View.GONE);
					} else {
						bindText(holder, messageText);
					}
				} else if (vo.getType() != null
						&& vo.getType() == ChatVO.Type.image.ordinal()) {
					// Only the image view is made visible here; its bitmap and click listener are
					// set further down, and only when the message has a usable path.
					holder.voiceLayout.setVisibility(View.GONE);
					holder.gifView.setVisibility(View.GONE);
					holder.textContent.setVisibility(View.GONE);
					holder.locationText.setVisibility(View.GONE);
					holder.imageContent.setVisibility(View.VISIBLE);
					holder.voiceTimeText.setVisibility(View.GONE);
					holder.voiceIcon.setVisibility(View.GONE);
					holder.voiceUnreadIcon.setVisibility(View.GONE);
					holder.voiceLengthText.setVisibility(View.GONE);
				} else if (vo.getType() != null
						&& vo.getType() == ChatVO.Type.voice
								.ordinal()) {
					// Voice rows show the bubble, duration, icon and unread marker; bindVoice
					// later decides whether the unread marker stays.
					holder.voiceLayout.setVisibility(View.VISIBLE);
					holder.voiceTimeText.setVisibility(View.VISIBLE);
					holder.voiceIcon.setVisibility(View.VISIBLE);
					holder.gifView.setVisibility(View.GONE);
					holder.textContent.setVisibility(View.GONE);
					holder.locationText.setVisibility(View.GONE);
					holder.imageContent.setVisibility(View.GONE);
					holder.voiceUnreadIcon.setVisibility(View.VISIBLE);
					holder.voiceLengthText.setVisibility(View.VISIBLE);
				} else {
					bindText(holder, messageText);
				}
			}
			// 图片或语音还是要使用路径重新拉取。到缓存文件夹下取图片路径
			// 异步处理图片下载。其中urlPath 传下来的是小图，根据命名规则改为大图的路径名
			String urlPath = vo.getPath();

			// Empty strings and the literal text "null" count as no path, so such image or voice
			// messages get their views shown but no content loaded.
			if (urlPath != null && !urlPath.equals("")
					&& !urlPath.equals("null")) {
				if (vo.getType() == ChatVO.Type.voice
						.ordinal()) {
					// 需要先判断本地有没有这个路径名再加载
					String path = FileUtil.voiceDir + "/chat/"
							+ FileUtil.getFileName(urlPath);
					// For voice messages the content holds the duration text that bindVoice
					// parses, e.g. "12''".
					String len = vo.getContent();

					if (!new File(path).exists()) {
						// 异步加载语音
						voiceDownloadTask = new FileDownloadTask(
								new VoiceDownloadCallback(this,
										holder, len, path, vo,
										position), urlPath, path);
						voiceDownloadTask.execute();
					} else {
						bindVoice(holder, vo.getContent(), path, vo,
								position);
					}
				} else if (vo.getType() == ChatVO.Type.image
						.ordinal()) {
					// Swaps the preview URL for the full-size one by naming rule:
					// ".../a_preview.jpg" becomes ".../a_big.jpg"; a URL without "_preview." is
					// used unchanged.
					String imageUrl = urlPath.replace("_preview.", "_big.");
					// 加载大图
					CacheOneByOneChatManager.getInstance()
							.showAvatarBitmap(holder.imageContent, imageUrl);
					// 查看图片详情
					holder.imageContent
							.setOnClickListener(new ImageClickListener(this, imageUrl, position, holder));
				}
			}
			// 设置时间
			if (vo.getCreationTime() != null) {
				try {
					Long messageCreationTime = vo.getCreationTime();
					// The first row, and any row whose predecessor has no creation time, shows its
					// time.
					if (preMessageCreationTime == null) {
						holder.timeText.setVisibility(View.VISIBLE);
						holder.timeText.setText(DateFormatter
								.formatSmart(messageCreationTime));
					} else if (messageCreationTime - preMessageCreationTime > timeGapThreshold) {
						holder.timeText.setVisibility(View.VISIBLE);
						holder.timeText.setText(DateFormatter
								.formatSmart(messageCreationTime));
					} else {
						holder.timeText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Any failure while formatting hides the time instead of breaking the row.
					holder.timeText.setVisibility(View.GONE);
				}
			}

			// 单行文本居中，多行左对齐
			holder.textContent.post(new TextGravityRunnable(this, holder));
		}
	}

	/** Shows the message as plain text and hides the other views. */
	private void bindText(ChatViewHolder holder, String messageText) {
		holder.voiceLayout.setVisibility(View.GONE);
		holder.gifView.setVisibility(View.GONE);
		holder.textContent.setVisibility(View.VISIBLE);
		holder.voiceIcon.setVisibility(View.GONE);
		holder.textContent.setText(messageText);
		holder.locationText.setVisibility(View.GONE);
		holder.imageContent.setVisibility(View.GONE);
		holder.voiceTimeText.setVisibility(View.GONE);
		holder.voiceUnreadIcon.setVisibility(View.GONE);
		holder.voiceLengthText.setVisibility(View.GONE);
	}

	// 绑定语音并设置点击事件
	final void bindVoice(ChatViewHolder holder, String content,
			String path, ChatVO vo, int position) {
		// Compares the sender to the mobile number from AppPrefs, not to ownJid; only messages
		// from another sender with toRead 0 keep the unread marker.
		if (!vo.getFromJid().equals(AppPrefs.getMobile())) {// 非自己发的
			if (vo.getToRead() == 0) {// 未读
				holder.voiceUnreadIcon.setVisibility(View.VISIBLE);
			} else {
				holder.voiceUnreadIcon.setVisibility(View.GONE);
			}
		} else {
			holder.voiceUnreadIcon.setVisibility(View.GONE);
		}
		// 设置时长

		StringBuilder builder = new StringBuilder();
		// The duration text is split at two single quotes and its leading number becomes that many
		// spaces in voiceLengthText, widening the bubble: "12''" gives 12 spaces, "75''" is capped
		// to 40, and a non-numeric start such as "abc" gives none.
		String[] head = content.split("''");
		if (head[0] != null && head[0].length() > 0 && isAllDigits(head[0])) {
			Integer ilen = Integer.parseInt(head[0]);
			if (ilen >= 60) {
				ilen = 40;
			}
			for (int i = 0; i < ilen; i++) {
				builder.append(" ");
			}
		}

		holder.voiceLengthText.setText(builder.toString());
		// 语音时长
		holder.voiceTimeText.setText(content);
		// Type 0 is a received row and gets the left-facing icon; every other type gets the
		// right-facing one.
		int ctype = getItemViewType(position);

		// 设置语音图标
		holder.voiceIcon
				.setImageResource(ctype == 0 ? R.drawable.voice_left3
						: R.drawable.voice_right3);
		// The cast requires both voice icon drawables to be animation drawables; stopping here
		// leaves a rebound row idle until playVoice starts it.
		AnimationDrawable drawable = ((AnimationDrawable) holder.voiceIcon
				.getDrawable());
		drawable.stop();
		// 播放语音
		holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(this, holder, vo, path));
	}

	/** 打开浏览大图页面 */
	void openImageDetail(String path, int position, ImageView view) {
		// A null or empty path opens nothing; otherwise the image view's screen position and size
		// are sent as extras along with the path and row position.
		if (path != null && !"".equals(path)) {
			Intent intent = new Intent(context, SpaceImageDetailActivity.class);
			intent.putExtra("path", path);
			intent.putExtra("position", position);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);
			intent.putExtra("width", view.getWidth());
			intent.putExtra("height", view.getHeight());
			// The context must be an Activity for the following cast; the (0, 0) transition turns
			// off the default window animation.
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(0, 0);
		}

	}

	/**
	 * Checks each character from the end; an empty string returns true, which is why bindVoice
	 * tests the length first.
	 */
	public static boolean isAllDigits(String str) {
		int size = str.length();
		while (--size >= 0) {
			if (!Character.isDigit(str.charAt(size))) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * Order matters: the previous row's animation is rewound, this row's drawable becomes
	 * playingDrawable, the unread marker is cleared and reported, any current playback is stopped,
	 * and only then the new file plays and the animation starts. The completion listener rewinds
	 * this same drawable when the clip ends.
	 */
	public void playVoice(ChatViewHolder holder, ChatVO vo,
									String storagePath) {
		// 停止其它语音播放动画
		if (playingDrawable != null) {
			playingDrawable.stop();
			playingDrawable.selectDrawable(0);
		}

		playingDrawable = (AnimationDrawable) holder.voiceIcon
				.getDrawable();
		playingDrawable.stop();
		// 语音消除未读
		if (holder.voiceUnreadIcon.getVisibility() == View.VISIBLE) {// 是否可见
			// 发送这个语音已读消息
			CacheOneByOneChatManager.getInstance().markReceivedMessageRead(
					vo);

			holder.voiceUnreadIcon.setVisibility(View.GONE);
		}
		// 关闭
		AudioRecordManager.getInstance().stopPlaying();
		playingDrawable.stop();
		playingDrawable.selectDrawable(0);

		AudioRecordManager.getInstance().play(storagePath);
		AudioRecordManager.getInstance().setPlaybackListener(
				new PlaybackCompletionListener(this, playingDrawable));
		playingDrawable.start();
	}

	/**
	 * Adds a new message to the list.
	 * 
	 * @param vo
	 */
	public void addMessage(ChatVO vo) {
		// Inserting at index 0 keeps the list newest-first, which the reversed index mapping turns
		// into the bottom row.
		messages.add(0, vo);
		notifyDataSetChanged();
	}

	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	public Object getItem(int position) {
		// Position 0 maps to the last list element, so the list is shown in reverse; with no list
		// an empty string is returned rather than null.
		return messages == null ? "" : messages
				.get(getCount() - position - 1);
	}

	public long getItemId(int position) {
		// The id is the list index behind the position, e.g. position 0 of 5 rows has id 4.
		return getCount() - position - 1;
	}

	/**
	 * Returns 1 when ownJid sent the message and 0 otherwise, including for secondaryJid; a
	 * missing sender gives -1, and getView leaves such rows unbound.
	 */
	public int getItemViewType(int position) {
		ChatVO vo = messages
				.get(getCount() - position - 1);
		int type = 0;
		if (vo.getFromJid() == null) {
			type = -1;
		} else if (ownJid.equalsIgnoreCase(vo.getFromJid())) {
			type = 1;
		} else {
			type = 0;
		}
		return type;
	}

	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns for messages with a sender, so the list
		// recycles sent and received views separately.
		return 2;
	}

	public View getView(int position, View chatMessageView,
			ViewGroup parentView) {
		ReceivedViewHolder vhreceived = null;
		SentViewHolder vhsent = null;
		
		if (messages != null) {
			ChatVO vo = messages
					.get(getCount() - position - 1);
			// 判断时间条件是否达到，决定时间的显示
			Long preMessageCreationTime = null;
			// The previous row is list index count-position, one step older; for position 0 that
			// index is past the end, the exception is swallowed and preMessageCreationTime stays
			// null.
			try {
				ChatVO preMessage = messages.get(getCount()
						- position);
				preMessageCreationTime = preMessage.getCreationTime();
			} catch (Exception e) {

			}
			if (vo != null) {
				final String fromjid = vo.getFromJid();
				if (fromjid != null) {
					int ctype = getItemViewType(position);
					
					// A fresh row is inflated with the layout for its type and its holder stored
					// as the tag; a recycled row's tag is cast back, relying on the list handing
					// back only views of the same type.
					if (chatMessageView == null) {
						switch (ctype) {
						case 0:
							chatMessageView = inflater.inflate(
									R.layout.chat_message_received, null);
							vhreceived = new ReceivedViewHolder();
							bindViewHolder(vhreceived, chatMessageView);
							chatMessageView.setTag(vhreceived);
							break;
						case 1:
							chatMessageView = inflater
									.inflate(R.layout.chat_message_sent, null);
							vhsent = new SentViewHolder();
							bindViewHolder(vhsent, chatMessageView);
							chatMessageView.setTag(vhsent);
							break;
						}

					} else {
						switch (ctype) {
						case 0:
							vhreceived = (ReceivedViewHolder) chatMessageView.getTag();
							break;
						case 1:
							vhsent = (SentViewHolder) chatMessageView.getTag();
							break;
						}
					}
					// 填充信息
					switch (ctype) {
					// Received rows' avatars open the sender's profile through
					// ProfileClickListener, sent rows' through ProfileTapListener; both start the
					// same activity with the jid.
					case 0:
						bindMessage(vhreceived, vo, preMessageCreationTime,
								position);
						vhreceived.avatar.setOnClickListener(new ProfileClickListener(this, fromjid));
						break;
					case 1:
						bindMessage(vhsent, vo, preMessageCreationTime, position);
						vhsent.avatar.setOnClickListener(new ProfileTapListener(this, fromjid));
						break;
					}
				}
			}

		}
		// Can be null when messages is null or the sender is missing and no view was passed in.
		return chatMessageView;
	}
}
