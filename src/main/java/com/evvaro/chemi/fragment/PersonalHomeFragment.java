/*
 * Shows the logged-in user's home screen: a parallax header with avatar, name, signature and a
 * background photo, above a paged thread list chosen by header tabs. createContentView loads the
 * cached current user, fetches the profile when it is missing or not full, and starts
 * CarFriendCircleLoadTask. onClick clears the shared threads list, resets pageIndex and sets
 * contentType, and then loadThreads starts a ThreadSearchTask that reports to DataLoadCallback. A
 * new background photo comes from the camera (request 22) or a picker (request 23), is compressed
 * into backgroundDir and is sent by AlbumUploadTask. onDestroy cancels the series, background,
 * thread and profile tasks.
 */
package com.evvaro.chemi.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.CompletionListener;
import com.evvaro.chemi.PublishedActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.ImageTextAdapter;
import com.evvaro.chemi.adapter.IndividualThreadAdapter3;
import com.evvaro.chemi.adapter.TextIconAdapter;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.AlbumUploadTask;
import com.evvaro.chemi.task.CarSeriesListTask2;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.SpaceThreadBgTask;
import com.evvaro.chemi.task.ThreadSearchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.ui.ResultCallback;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.ActivityPopupWindow;
import com.evvaro.chemi.util.BitmapUtils;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.PopupWindows;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click, scroll, refresh, result and completion listener, so the views and tasks
 * below call straight back into these methods.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PersonalHomeFragment extends ParallaxHeaderFragment implements OnClickListener,
        OnScrollListener, ResultCallback, OnFooterRefreshListener, OnHeaderRefreshListener,
        CompletionListener {

    /**
     * This list is shared with contentAdapter and changed in place. onClick clears it right before
     * a tab reloads it.
     */
    List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();
    ImageView backgroundImage;
    private ImageView avatarImage;
    /**
     * Page number sent with every ThreadSearchTask; each tab switch in onClick sets it back to 0,
     * and pageSize below gives 10 threads per page.
     */
    int pageIndex = 0;
    int pageSize = 10;
    private boolean isLoading = false;
    FrameLayout loadingLayout;
    IndividualVO currentUser;
    private TextView nameText;
    private TextView signatureText;
    LinearLayout publishLayout;
    private RelativeLayout relationTab;
    private RelativeLayout sameCityTab;
    private TextView sameCityText;
    private TextView relationText;
    private TextView friendsText;
    private TextView moreText;
    StatusBarTintHelper tintHelper = null;
    ListView contentList;
    IndividualThreadAdapter3 contentAdapter;
    LinearLayout footerLayout;
    SpaceThreadBgTask backgroundTask;
    ThreadSearchTask threadListTask;
    CarSeriesListTask2 seriesTask;
    IndividualFetchTask profileTask;
    AlbumUploadTask uploadTask;

    private int screenHeight;
    PopupWindow sameCityPopup;
    PopupWindow relationPopup;
    RelativeLayout rootLayout3;

    ActivityPopupWindow photoPickerPopup;
    Handler uiHandler;
    /**
     * Created together with the fragment, so it exists before any view or task is set up.
     */
    Handler messageHandler = new ListRefreshHandler(this);
    /**
     * Thread source code sent to ThreadSearchTask and PublishedActivity; it starts at 1, and
     * onClick sets it to 1, 3 or 4.
     */
    int contentType = 1;
    PullToRefreshView refreshView;
    TextView titleText;

    /**
     * Copied once when the class loads; compressed photos are written here, and cameraDir is its
     * camera/ subfolder.
     */
    private static String backgroundDir = CachePersonalDynamicManager.backgroundPath;
    private static String cameraDir = backgroundDir + "camera/";
    private static int maxImageSize = 2048;
    private View photoPickerView;
    private int cameraIndex = 1;
    /**
     * takePhoto hands the camera this file name under cameraDir, and onActivityResult reads the
     * same path for request 22, so both must use one name.
     */
    private String cameraFileName = "camera" + cameraIndex + ".jpg";

    public PersonalHomeFragment() {
    }

    /**
     * Builds the list view shown in both tab popups; a tap on any item goes to ItemClickListener
     * with this fragment.
     */
    private View buildOptionList(List<String> items) {
        View v = View.inflate(getActivity(), R.layout.search_popup_list, null);
        ListView menuList = (ListView) v.findViewById(R.id.popup_list);
        ImageTextAdapter adapter = new ImageTextAdapter(getActivity(), items, null);
        menuList.setVerticalScrollBarEnabled(false);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new ItemClickListener(this));

        return v;
    }

    /**
     * bindViews must run here because onClick, resetTabColors and updateUserInfo rely on the
     * header views it stores.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        View headerView = inflater.inflate(R.layout.personal_dynamic_header, container, false);
        bindViews(headerView);
        return headerView;
    }

    /**
     * The four tab views share onClick, while the avatar and the background image each get their
     * own listener.
     */
    private void bindViews(View headerView) {
        relationTab = (RelativeLayout) headerView.findViewById(R.id.relation_tab);
        sameCityTab = (RelativeLayout) headerView.findViewById(R.id.same_city_tab);
        sameCityText = (TextView) headerView.findViewById(R.id.same_city_text);
        relationText = (TextView) headerView.findViewById(R.id.relation_text);
        friendsText = (TextView) headerView.findViewById(R.id.friends_text);
        moreText = (TextView) headerView.findViewById(R.id.more_text);
        relationTab.setOnClickListener(this);
        sameCityTab.setOnClickListener(this);
        friendsText.setOnClickListener(this);
        moreText.setOnClickListener(this);

        backgroundImage = (ImageView) headerView.findViewById(R.id.background_image);
        avatarImage = (ImageView) headerView.findViewById(R.id.avatar);
        avatarImage.setOnClickListener(new PersonalDynamicClickListener(this));
        nameText = (TextView) headerView.findViewById(R.id.name);
        signatureText = (TextView) headerView.findViewById(R.id.signature);
        backgroundImage.setOnClickListener(new FilterClickListener(this));
    }

    /**
     * configureViews runs first so the list, adapter and refresh view exist before the tasks below
     * start. A cached user whose isFull is not 0 is shown at once; otherwise IndividualFetchTask
     * loads the profile and reports to ProfileLoadCallback.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.personal_dynamic_tab, container, false);
        configureViews(contentView);

        currentUser = CacheIndividualManager.getInstance().getIndividualVO(
                AppPrefs.getAccountId());
        if (currentUser == null || currentUser.getIsFull() == 0) {
            profileTask = new IndividualFetchTask(new ProfileLoadCallback(this), AppPrefs.getAccountId(), null);
            profileTask.execute();
        } else {
            updateUserInfo(currentUser);
        }
        // Started on every call, whichever profile branch ran.
        new CarFriendCircleLoadTask(PersonalHomeFragment.this).execute();
        return contentView;
    }

    /**
     * A centered spinner, visible from the start and kept in loadingLayout.
     */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        ProgressBar progressBar = new ProgressBar(getActivity());

        loadingLayout = new FrameLayout(getActivity());
        loadingLayout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingLayout.setVisibility(View.VISIBLE);
        return loadingLayout;
    }

    /**
     * Acts as a tap on the more tab, so the list is cleared and contentType 4 is loaded.
     */
    @Override
    public void onComplete() {
        onClick(moreText);
    }

    /**
     * screenHeight is read here for the tab popups. rootLayout3 is looked up in the activity's
     * view tree, not in contentView, so the activity layout must contain R.id.layout3. The adapter
     * wraps the threads list itself, so in-place changes to threads appear after
     * notifyDataSetChanged.
     */
    private void configureViews(View contentView) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        footerLayout = (LinearLayout) contentView.findViewById(R.id.footer);
        refreshView = (PullToRefreshView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(PersonalHomeFragment.this);
        refreshView.setOnFooterRefreshListener(PersonalHomeFragment.this);

        this.setScrollListener(this);

        titleText = (TextView) contentView.findViewById(R.id.title);
        rootLayout3 = (RelativeLayout) getActivity().findViewById(R.id.layout3);
        publishLayout = (LinearLayout) contentView.findViewById(R.id.publish);
        publishLayout.setOnClickListener(this);
        contentAdapter = new IndividualThreadAdapter3(getActivity(), threads, this);

        contentList = (ListView) contentView.findViewById(R.id.listview);
        this.setListAdapterWithHeader(contentList, contentAdapter);

        contentList.setAdapter(contentAdapter);

        // Bound to the looper of the thread that runs configureViews.
        uiHandler = new Handler();
        contentList.setOnItemClickListener(new CarFriendItemClickListener(this));
    }

    /**
     * A null user skips the name, avatar and signature, yet the background is still handled. The
     * background URL is read from the cached entry for the logged-in account, not from user. A
     * null or empty value, or the text "null", starts loadBackground; any other value p is shown
     * from the resource host plus p.
     */
    void updateUserInfo(IndividualVO user) {
        if (user != null) {
            nameText.setText(user.getDisplayName());
            CacheIndividualManager.getInstance().showAvatarBitmap(avatarImage, user.getAvatar());
            // An empty signature clears the text instead of keeping an earlier one.
            if (!TextUtils.isEmpty(user.getSignature())) {
                signatureText.setText(user.getSignature());
            } else {
                signatureText.setText("");
            }
        }

        String backgroundImageUrl = CacheIndividualManager.getInstance()
                .getIndividualVO(AppPrefs.getAccountId()).getBackgroundContainer();
        if (backgroundImageUrl == null || "null".equals(backgroundImageUrl)
                || backgroundImageUrl.length() <= 0) {
            loadBackground();
        } else {
            ImageDisplayHelper.getInstance(getActivity()).displayImage(
                    TBUrlManager.getHOST_RESCOURCE() + backgroundImageUrl, backgroundImage,
                    R.drawable.car);
        }
    }

    /**
     * A null path does nothing. The picture is compressed from path into a new file in
     * backgroundDir named by generateBmpName for the account, and only that copy is uploaded.
     */
    private void saveAndUploadPhoto(String path) {
        if (path != null) {
            File dir = new File(backgroundDir);
            FileUtil.createDir(backgroundDir);

            String pathname = backgroundDir + FileUtil.generateBmpName(AppPrefs.getAccountId());
            Log.d("TAG", pathname + "..........");

            // compression
            BitmapUtils.compressFile(path, pathname);

            uploadImage(pathname);
        }
    }

    /**
     * Sends one file under the form key imageFiles; ReloadCallback handles the reply.
     */
    private void uploadImage(String pathname) {
        Map<String, File[]> files = new HashMap<String, File[]>();
        files.put("imageFiles", new File[] { new File(pathname) });
        uploadTask = new AlbumUploadTask(files, new ReloadCallback(PersonalHomeFragment.this));
        uploadTask.execute();
    }

    /**
     * Two separate chains run. The first shows an uploaded picture or reloads threads for request
     * 2 or 3, and the second handles photos for requests 22 and 23; result code 10 then reloads
     * threads whatever the request was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker screen that uploaded the picture itself returns its path.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("uploadImgPath")) {
            String url = data.getStringExtra("uploadImgPath");
            url = TBUrlManager.getHOST_RESCOURCE() + url;

            ImageDisplayHelper.getInstance(getActivity()).displayImage(url, backgroundImage);
        } else if (requestCode == 2) {
            loadThreads();
        } else if (requestCode == 3) {
            loadThreads();
        }

        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            try {
                // The camera app wrote the shot to this path through the EXTRA_OUTPUT that
                // takePhoto set.
                File imFile = new File(cameraDir + cameraFileName);

                cameraIndex++;
                saveAndUploadPhoto(imFile.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 23) {
            if (data != null) {
                Uri selectedIm = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // Asks the media store for the chosen Uri's file path; if the resolver returns no
                // cursor, the Uri's own path is used, as with a plain file Uri.
                Cursor imCursor = getActivity().getContentResolver().query(selectedIm,
                        filePathColumn, null, null, null);
                String picturePath;
                if (imCursor == null) {
                    picturePath = selectedIm.getPath();
                } else {
                    imCursor.moveToFirst();
                    picturePath = imCursor.getString(0);

                    imCursor.close();
                }

                saveAndUploadPhoto(picturePath);
            }
        }if(resultCode == 10)
        {
        	// Runs after the checks above, whatever the request code.
        	loadThreads();
        }
    }

    /**
     * Needs mounted external storage, otherwise only a toast is shown. cameraDir is created when
     * missing, and the camera app is told to write its full picture into it.
     */
    final void takePhoto() {
        String imageStateString = Environment.getExternalStorageState();
        if (imageStateString.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File imPath = new File(cameraDir);
                if (!imPath.exists())
                    imPath.mkdirs();
                
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                Uri imFileUri = Uri.fromFile(new File(imPath, cameraFileName));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imFileUri);

                // Started from the activity with request code 22, so the result goes to the
                // activity's onActivityResult first.
                getActivity().startActivityForResult(intent, 22);
            } catch (ActivityNotFoundException e) {
                // Raised when no app handles the capture intent.
                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a content picker for any image type under request code 23, which onActivityResult
     * turns into a file path.
     */
    final void pickPhoto() {
        String imageStateString = Environment.getExternalStorageState();
        if (imageStateString.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            getActivity().startActivityForResult(intent, 23); // Select a photo
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A cancel reloads the thread list with the current page and type.
     */
    @Override
    public void onCancel() {
        loadThreads();
    }

    /**
     * mode is passed to CarSeriesCallback unchanged; the relation tab uses 0.
     */
    public void loadFollowedSeries(int mode) {
        seriesTask = new CarSeriesListTask2(new CarSeriesCallback(this, mode), AppPrefs.getAccountId());
        seriesTask.execute();
    }

    /**
     * rootLayout3 is made visible before the popup opens at the bottom, anchored to the activity's
     * background_image view. PopupDismissListener receives the dismissal, and
     * PopupMenuItemListener receives each tap on the three photoOptions entries.
     */
    final void showPhotoPicker() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        photoPickerView = inflater.inflate(R.layout.photo_picker, null);
        rootLayout3.setVisibility(View.VISIBLE);

        photoPickerPopup = new ActivityPopupWindow(getActivity(), photoPickerView);
        photoPickerPopup.showAtLocation((View) getActivity().findViewById(R.id.background_image),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoPickerPopup.setOnDismissListener(new PopupDismissListener(this));

        ListView photoPickerList = (ListView) photoPickerView.findViewById(R.id.popup_list);
        TextIconAdapter adapter = new TextIconAdapter(getActivity(), photoOptions, null);
        photoPickerList.setVerticalScrollBarEnabled(false);

        photoPickerList.setAdapter(adapter);
        photoPickerList.setOnItemClickListener(new PopupMenuItemListener(this));
    }

    /**
     * Set during construction, so it is ready before showPhotoPicker can run.
     */
    private List<String> photoOptions = new ArrayList<String>(Arrays.asList("相机", "相册", "取消"));

    /**
     * Needs currentUser to be set, since its account id keys the request; AvatarUploadCallback
     * receives the result.
     */
    final void loadBackground() {
        backgroundTask = new SpaceThreadBgTask(new AvatarUploadCallback(this),
                currentUser.getUserAccountId());
        backgroundTask.execute();
    }

    /**
     * The reload is posted on the refresh view to run one second later.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
    }

    /**
     * The same one-second delay applies before FooterLoadRunnable runs.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new FooterLoadRunnable(this), 1000);
    }

    /**
     * Empty, but required because configureViews registers this fragment as the scroll listener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    /**
     * Uses whatever pageIndex, pageSize and contentType hold at call time, and the stored city
     * code for both city arguments; the task is kept in threadListTask so onDestroy can cancel it.
     */
    final void loadThreads() {
        threadListTask = new ThreadSearchTask(
                new DataLoadCallback(PersonalHomeFragment.this),
                pageIndex, pageSize,
                AppPrefs.getCityCode(), AppPrefs.getCityCode(), contentType);
        threadListTask.execute();
    }

    /**
     * The popup is built on first use and reused after that; screenHeight from configureViews is
     * passed along when it is shown.
     */
    private void showSameCityPopup() {
        if (sameCityPopup == null) {
            View v = buildOptionList(new ArrayList<String>(Arrays.asList("同城", "全国")));
            sameCityPopup = PopupWindows.makeDrawablePopWindow(getActivity(), v, sameCityTab,
                    Gravity.LEFT);
        }

        PopupWindows.showPopWindow(getActivity(), screenHeight, sameCityPopup, sameCityTab);
    }

    /**
     * Built once like the same-city popup, but with two series entries.
     */
    private void showRelationPopup() {
        if (relationPopup == null) {
            View v = buildOptionList(new ArrayList<String>(Arrays.asList("我关注的车系", "添加关注车系")));
            relationPopup = PopupWindows.makeDrawablePopWindow(getActivity(), v, relationTab,
                    Gravity.LEFT);
        }

        PopupWindows.showPopWindow(getActivity(), screenHeight, relationPopup, relationTab);
    }

    /**
     * The positive button goes to AddCarSeriesClickListener and the negative one to
     * DismissClickListener.
     */
    final void showFollowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("你还未关注任何车系，请先添加关注车系.");

        builder.setPositiveButton("确定", new AddCarSeriesClickListener(this))
                .setNegativeButton("取消", new DismissClickListener(this));

        builder.show();
    }

    /**
     * position must lie in 0..size-1 of threads, or remove throws IndexOutOfBoundsException.
     */
    @Override
    public void onResult(Object result, int position) {
        // Replaces the thread at position with the updated one. Any other result type is ignored.
        if (result != null && result instanceof IndividualThreadVO) {
            IndividualThreadVO vo = (IndividualThreadVO) result;
            threads.remove(position);
            threads.add(position, vo);
        }
    }

    /**
     * Restores all four tab texts to search_color and closes any open tab popup, so each tap
     * starts from a neutral header.
     */
    public void resetTabColors() {
        sameCityText.setTextColor(getResources().getColor(R.color.search_color));
        relationText.setTextColor(getResources().getColor(R.color.search_color));
        friendsText.setTextColor(getResources().getColor(R.color.search_color));
        moreText.setTextColor(getResources().getColor(R.color.search_color));

        if (sameCityPopup != null && sameCityPopup.isShowing()) {
            sameCityPopup.dismiss();
        }

        if (relationPopup != null && relationPopup.isShowing()) {
            relationPopup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Runs before the switch so that only the tapped tab ends up highlighted.
        resetTabColors();
        switch (view.getId()) {
        // PublishedActivity receives the current contentType as an extra.
        case R.id.publish: {
            Intent intent = new Intent(getActivity(), PublishedActivity.class);
            intent.putExtra("contentType", contentType);
            startActivity(intent);
            break;
        }
        case R.id.same_city_tab: {
            sameCityText.setTextColor(getResources().getColor(R.color.tab_clicked_color));
            showSameCityPopup();

            // Reloads only when leaving a type other than 1 or 0. From type 3, the list is
            // cleared, page 0 and type 1 are set and loadThreads runs; from type 1, only the popup
            // opens.
            if (contentType != 1 && contentType != 0) {
                // Clearing and notifying first empties the screen before the new page arrives.
                threads.clear();
                contentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                contentType = 1;
                loadThreads();
            }
            break;
        }
        case R.id.relation_tab: {
            // This tab loads followed series with mode 0 and leaves the thread list untouched.
            relationText.setTextColor(getResources().getColor(R.color.tab_clicked_color));
            showRelationPopup();
            loadFollowedSeries(0);
            break;
        }
        case R.id.friends_text: {
            friendsText.setTextColor(getResources().getColor(R.color.tab_clicked_color));

            // Reloads only on a real switch to type 3. Tapping it again leaves the list as it is.
            if (contentType != 3) {
                threads.clear();
                contentAdapter.notifyDataSetChanged();
                pageIndex = 0;
                contentType = 3;
                loadThreads();
            }
            break;
        }
        case R.id.more_text: {
            moreText.setTextColor(getResources().getColor(R.color.tab_clicked_color));

            // The more tab always clears and reloads. When contentType is already 4, pageIndex is
            // kept, so at page 2 the cleared list is refilled from page 2.
            threads.clear();
            contentAdapter.notifyDataSetChanged();
            if (contentType != 4) {
                pageIndex = 0;
                contentType = 4;
                loadThreads();
            } else {
                loadThreads();
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * The header mode, tint helper and header scroll listener are set before any view is created,
     * and the helper is made only once across re-attaches. The fragment is also stored in the
     * static PublishedActivity.publishedHolder.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        setHeaderMode(1);

        if (tintHelper == null) {
            tintHelper = new StatusBarTintHelper(activity);
        }
        setHeaderScrollListener(new ActionBarAlphaListener(PersonalHomeFragment.this));

        PublishedActivity.publishedHolder = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Cancels each of the four tasks that was started; a null field means that task never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (seriesTask != null) {
            seriesTask.cancel(true);
        }
        if (backgroundTask != null) {
            backgroundTask.cancel(true);
        }
        if (threadListTask != null) {
            threadListTask.cancel(true);
        }
        if (profileTask != null) {
            profileTask.cancel(true);
        }
    }
}
