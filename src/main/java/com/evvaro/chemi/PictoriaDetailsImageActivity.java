/*
 * Shows one thread's images in a swipeable gesture pager, with title, text, comment count, share
 * and a save-path notice. onCreate gets the social service, reads the id and start position, and
 * starts a ThreadFetchTask reporting to PictoriaDetailsCallback. initTitleBar and initViews are
 * not called here; they dereference thread, imageCount and imageUrls, which must be set first.
 * buildPages also records shareUrl and savedPath, which are read later by the share and notice
 * clicks.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.imagebrowser.GestureImageView;
import com.evvaro.chemi.imagebrowser.MyViewPager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.ThreadFetchTask;
import com.evvaro.chemi.util.ShareDialog;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class PictoriaDetailsImageActivity extends FragmentActivity implements OnClickListener {

	int pictorialId;
	private MyViewPager pager;
	private ImageView saveButton;
	private TextView titleText, dateText, contentText;
	GestureImageView[] imageViews;
	/**
	 * buildPages reads imageUrls at every index below imageCount, so the array must hold at least
	 * imageCount entries.
	 */
	int imageCount;
	String[] imageUrls;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private int startPosition;
	ThreadFetchTask detailTask;
	IndividualThreadVO thread;
	List<IndividualThreadAttachmentVO> attachments;

	TitleBar titleBar;
	private ImageView backButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_pictorial_pager_layout);
		// Obtained before anything else, because onActivityResult uses it to hand share-login
		// results back.
		socialService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");
		readIntent();
		loadDetail();

	}

	private void loadDetail() {
		detailTask = new ThreadFetchTask(new PictoriaDetailsCallback(this), pictorialId);
		detailTask.execute();
	}

	final void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.profile_titlebar));
		// For example, imageCount 5 and startPosition 2 give "3/5", while a count of 0 or 1 shows
		// only the number.
		if (imageCount <= 1) {
			titleBar.setTitle("" + imageCount);
		} else {
			titleBar.setTitle("" + (startPosition + 1) + "/" + imageCount);
		}

		LinearLayout retview = (LinearLayout) this.findViewById(R.id.ll_titlebar_return);
		retview.setVisibility(View.VISIBLE);
		retview.setOnClickListener(this);
		LinearLayout toolbar = (LinearLayout) this.findViewById(R.id.profile_titlebar);
		toolbar.setBackgroundResource(R.drawable.bb);
		
		TextView commentCountText = (TextView) this.findViewById(R.id.tv_titlebar_commentCount);
		commentCountText.setVisibility(View.VISIBLE);
		commentCountText.setBackgroundResource(R.drawable.button_bg);
		commentCountText.setPadding(10, 5, 10, 5);
		// The button label is built from thread.getRemarkCount(), for example " 12评论 ".
		titleBar.setTextButton(this, new PictoriaOpenClickListener(this), " " + thread.getRemarkCount() + "评论 ");
	}


	private void readIntent() {
		startPosition = this.getIntent().getIntExtra("position", 0);
		// A missing or non-numeric "id" extra makes Integer.valueOf throw NumberFormatException.
		pictorialId = Integer.valueOf(this.getIntent().getStringExtra("id"));
	}

	final void initViews() {
		backButton = (ImageView) this.findViewById(R.id.image_notice_iamgeview);
		saveButton = (ImageView) this.findViewById(R.id.image_share_iamgeview);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.tv_tl);
		titleText.setOnClickListener(this);

		dateText = (TextView) this.findViewById(R.id.details_pictorial_name_textview);
		contentText = (TextView) this.findViewById(R.id.details_pictorial_detail_textview);
		pager = (MyViewPager) this.findViewById(R.id.comment_pager_activity_image_pager);
		
		// Leaves a 20-pixel gap between adjacent pages.
		pager.setPageMargin(20);
		pager.setAdapter(new ViewListPagerAdapter(this, buildPages()));
		pager.setCurrentItem(startPosition);
		pager.setOnPageChangeListener(new PictoriaPageChangeListener(this));
	}

	private List<View> buildPages() {
		imageViews = new GestureImageView[imageCount];
		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> views = new ArrayList<View>();
		// Empty URIs and failed loads both show the same placeholder. Loads wait 1000 ms, use
		// power-of-two downsampling, and are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.background_father_circle).showImageOnFail(R.drawable.background_father_circle)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisk(true)
				.handler(new Handler())
				.build();

		for (int i = 0; i < imageCount; i++) {
			View view = inflater.inflate(R.layout.pager_photo_view_wait_item, null);
			GestureImageView imageView = (GestureImageView) view.findViewById(R.id.pager_photo_view_imageview);
			final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pager_photo_view_progress);
			dateText.setText(thread.getTitle());
			contentText.setText(thread.getContent2());
			imageViews[i] = imageView;
			if (!imageUrls[i].startsWith("http://")) {
				imageUrls[i] = "http://" + imageUrls[i];
			}
			// String.split treats the resource host as a regex. The text after the first match
			// becomes shareUrl, and with no match shareUrl is "". Only imageUrls[0] is used, so
			// every pass gives the same value.
			String [] str = imageUrls[0].split(TBUrlManager.getHOST_RESCOURCE());
			if (str.length > 1) {
				shareUrl = str[1];
			} else {
				shareUrl = "";
			}

			// savedPath is the disk-cache file path for the first image, which is what the save
			// notice reports.
			savedPath = imageLoader.getDiscCache().get(imageUrls[0]).getPath();
			imageLoader.displayImage(imageUrls[i], imageView, options, new ProgressImageLoadingListener(this, progressBar));
			imageView.setOnClickListener(new CloseClickListener(this));
			views.add(view);
		}
		// Passes the gesture views to the pager.
		pager.setGestureImages(imageViews);
		return views;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_titlebar_return:
			finish();
			break;
		case R.id.image_notice_iamgeview:
			// Only shows a toast with savedPath; no file is written here.
			CustomToast.showToastMessage(this, "已保存至" + savedPath);
			break;
		case R.id.image_share_iamgeview:
			Integer ids = saveButton.getId();
			// The share dialog receives the share button's view id, the thread content and id, and
			// shareUrl.
			ShareDialog shareDialog = new ShareDialog(this, ids, null, thread.getContent(), 0, 1, thread.getId(), shareUrl, "");
			shareDialog.show();
			break;

		case R.id.tv_tl:
			// Opens the text detail screen with the id as a string, an empty tagId and position 0.
			Intent intent = new Intent(this, PictorialDetailsActivity.class);
			intent.putExtra("id", pictorialId + "");
			intent.putExtra("tagId", "");
			intent.putExtra("position", 0);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Both stay empty until buildPages runs.
	 */
	String shareUrl = "";
	String savedPath = "";


	Handler handler = new PictoriaDetailsHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onDestroy() {
		if (imageViews != null) {
			imageViews = null;
		}
		// ImageLoader is a singleton, so clearing its memory cache affects every screen that
		// shares it.
		imageLoader.clearMemoryCache();
		super.onDestroy();
	}

	private UMSocialService socialService;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by request code. When one exists, the result is forwarded so an
		// authorisation started while sharing can complete.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

}
