/*
 * Profile timeline screen for the account named by the intent extra accountId: a parallax header
 * with avatar, name, signature and background image sits above a pull-to-refresh list of that
 * account's posts. Posts come first from the local cache through LoadDynamicTask and then from the
 * server in pages of 10, and ListRefreshHandler2 redraws them. Helper classes in this package read
 * and write its package-private fields such as threads, adapter, page and the running tasks, so
 * each task field must be the one its callback reads. Owner-only actions (changing the background
 * by camera or gallery, long-press delete and the publish button) are enabled only when accountId
 * equals the logged-in account id.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.CompletionListener;
import com.evvaro.chemi.PublishedActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.IndividualThreadAdapter;
import com.evvaro.chemi.adapter.TextIconAdapter;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.AlbumUploadTask;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.SpaceThreadBgTask;
import com.evvaro.chemi.task.SpaceThreadSearchTask;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.ActivityPopupWindow;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PersonalDynamicFragment
        extends ParallaxHeaderFragment
        implements OnClickListener, OnScrollListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OnFooterRefreshListener, OnHeaderRefreshListener, CompletionListener {

    /**
     * Directory where background images are compressed before upload; camera shots go to its
     * camera subfolder.
     */
    private static String backgroundDir = CachePersonalDynamicManager.backgroundPath;

    private static String cameraDir = backgroundDir + "camera/";

    ListView listView;
    PullToRefreshView refreshView;
    private ImageView publishButton;
    private TextView publishText;
    LinearLayout emptyView;
    IndividualThreadAdapter adapter;
    /**
     * Shared post list: LoadDynamicTask replaces it, LoadMoreResultCallback appends to it and
     * DeleteResultCallback removes from it. The adapter draws from it.
     */
    List<IndividualThreadVO> threads;

    /**
     * Load-more page counter; FooterLoadRunnable2 increments it and requests offset page×10.
     */
    int page = 0;
    String accountId;

    IndividualVO individual;
    private TextView nameView;
    private ImageView avatarView;
    AlbumUploadTask uploadTask;
    ImageView backgroundView;
    FrameLayout loadingView;
    private TextView signatureView;
    IndividualFetchTask userInfoTask;
    SpaceThreadBgTask backgroundTask;
    /**
     * Task fields are read back by their result callbacks, so each must still hold the request
     * that fired the callback.
     */
    DeleteThreadTask deleteTask;
    AlertDialog deleteDialog;
    private Handler handler;
    SpaceThreadSearchTask threadListTask;

    public List<Class> tabClasses = new ArrayList<Class>();

    private int photoIndex = 1;

    /**
     * Fixed when the field is initialized, from photoIndex's starting value of 1. openCamera and
     * the request-22 result both use it.
     */
    private String cameraFileName = "camera" + photoIndex + ".jpg";

    RelativeLayout popupContainer;
    private View popupView;
    /**
     * Order matters: PopupItemClickListener maps row 0 to the camera and row 1 to the gallery, and
     * any other row only closes the menu.
     */
    private List<String> menuItems = new ArrayList<>(
            Arrays.asList("相机", "相册", "取消"));
    ActivityPopupWindow popupMenu;

    /**
     * Created once in onAttach and kept across reattachment; DynamicScrollListener toggles its
     * tint.
     */
    StatusBarTintHelper titleBarHelper = null;

    /**
     * Created with the fragment. Sending message 1 instead of 0 also saves threads to the cache.
     */
    Handler refreshHandler = new ListRefreshHandler2(this);

    /**
     * Starts a server search for 10 posts at the given offset for accountId, with
     * IndividualListTask taking the result. The new task replaces threadListTask, which the footer
     * path also assigns.
     */
    void loadThreads(int offset) {

        threadListTask = new SpaceThreadSearchTask(new IndividualListTask(
                this), offset, 10, 0, accountId);

        threadListTask.execute();
    }

    private void initViews(View view) {
        popupContainer = (RelativeLayout) getActivity().findViewById(R.id.popup_container);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);
        publishButton = (ImageView) view.findViewById(R.id.empty_publish_bt);
        publishText = (TextView) view.findViewById(R.id.none_content_hint);

        listView = (ListView) view.findViewById(R.id.listview);
        refreshView = (com.evvaro.chemi.view.PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setHeaderVisibleView(false);
        refreshView.setFooterVisibleView(true);
        setScrollListener(this);
        listView.setOnItemLongClickListener(this);
        handler = new Handler();

        // Non-owners, including a null accountId, get no publish button and a different hint text.
        if (accountId == null
                || !accountId.equals(AppPrefs.getAccountId())) {
            publishButton.setVisibility(View.GONE);
            publishText.setText("亲，你的好友还没分享过任何内容额！");
        } else {
            publishButton.setVisibility(View.VISIBLE);
            publishButton.setOnClickListener(this);
            publishText.setText("赶快分享吧");
        }

    }

    /**
     * Null paths are ignored. Otherwise the image is compressed with a size argument of 1080 into
     * backgroundDir, under a name made from the logged-in account id, and that file is uploaded.
     */
    private void saveBackground(String photoUri) {
        if (photoUri != null) {
            File destDir = new File(backgroundDir);
            FileUtil.createDir(backgroundDir);

            String photoName = FileUtil.generateBmpName(AppPrefs
                    .getAccountId());

            String uploadImgPath = backgroundDir + photoName;
            Log.d("TAG", uploadImgPath + "..........");
            AvatarLoader.compressToFile(photoUri, 1080, uploadImgPath);
            uploadImage(uploadImgPath);
        }
    }

    private void showPopupMenu() {
        // The container is shown behind the popup, and PopupDismissListener2 or the item handler
        // hides it again.
        popupContainer.setVisibility(View.VISIBLE);

        LayoutInflater menuInflater = (LayoutInflater) getActivity()
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        popupView = menuInflater.inflate(R.layout.view_popup_menu, null);
        popupMenu = new ActivityPopupWindow(getActivity(), popupView);
        popupMenu.showAtLocation(
                (View) getActivity().findViewById(R.id.background_ll),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupMenu
                .setOnDismissListener(new PopupDismissListener2(
                        this));

        ListView list = (ListView) popupView
                .findViewById(R.id.lv_news);
        // Local adapter for the menu rows, separate from the post list's adapter field.
        TextIconAdapter adapter = new TextIconAdapter(getActivity(),
                menuItems, null);
        list.setVerticalScrollBarEnabled(false);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new PopupItemClickListener(this));
    }

    private void initHeader(View headerView) {
        signatureView = (TextView) headerView
                .findViewById(R.id.signature);

        nameView = (TextView) headerView
                .findViewById(R.id.user_name);
        avatarView = (ImageView) headerView
                .findViewById(R.id.avarar);
        avatarView.setOnClickListener(new OpenDetailsClickListener(this));

        backgroundView = (ImageView) headerView
                .findViewById(R.id.background_ll);

        // Only the owner can tap the background; onClick checks ownership again.
        if (accountId != null
                && accountId.equals(AppPrefs.getAccountId())) {
            backgroundView.setOnClickListener(this);
        }
    }

    private void uploadImage(String uploadImgPath) {
        // Sends one file under the key imageFiles. UploadResultCallback re-fetches the background
        // when a path comes back.
        Map<String, File[]> map = new HashMap<>();
        File[] uploadFiles = new File[1];
        uploadFiles[0] = new File(uploadImgPath);
        map.put("imageFiles", uploadFiles);
        uploadTask = new AlbumUploadTask(
                map, new UploadResultCallback(this));
        uploadTask.execute(new Void[0]);
    }

    final void openCamera() {
        // Without mounted external storage, a toast is shown and no camera starts.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(cameraDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(dir, cameraFileName);
                Uri u = Uri.fromFile(file);
                intent.putExtra("orientation", 0);
                // The camera writes the full picture to cameraDir plus cameraFileName; request
                // code 22 is matched in onActivityResult.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

                getActivity().startActivityForResult(intent, 22);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG)
                        .show();
            }

        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    private void showDeleteDialog(int position) {
        // onItemLongClick has already shifted the index for the header; a null entry opens no
        // dialog.
        IndividualThreadVO thread = threads.get(position);
        if (thread != null) {
            View view = View.inflate(getActivity(),
                    R.layout.view_dialog_mygroup, null);
            TextView deleteBt = (TextView) view.findViewById(R.id.delete);
            deleteBt.setOnClickListener(new DeleteClickListener(this, position, thread));

            deleteDialog = new AlertDialog.Builder(getActivity()).create();
            // Layout and content are set after show(): the width is fixed at 500 pixels and the
            // height wraps the inflated delete view.
            deleteDialog.show();
            deleteDialog.getWindow().setLayout(500, ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteDialog.getWindow().setContentView(view);
        }
    }

    final void openGallery() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            // Asks for any openable image; the result comes back under request code 23, where the
            // content URI is turned into a file path.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            intent.putExtra("return-data", true);
            getActivity().startActivityForResult(intent, 23);
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    private void loadBackground() {
        // accountId must be non-null here, since equals is called on it.
        boolean result = accountId.equals(AppPrefs.getAccountId());

        if (result) {
            individual = CacheIndividualManager.getInstance().getIndividualVO(
                    accountId);

            String bgPath = individual.getBackgroundContainer();

            // A non-empty cached background path is drawn at once; otherwise the background is
            // requested from the server.
            if (bgPath != null && bgPath.length() > 0) {
                CachePersonalDynamicManager.getInstance().showBackgroundBitmap(
                        backgroundView, bgPath);
            } else {
                fetchBackground();
            }
        } else {
            // For other accounts the cache may have no entry, so bgPath stays empty and a server
            // fetch follows.
            individual = CacheIndividualManager.getInstance().getIndividualVO(
                    accountId);
            String bgPath = "";
            if (individual != null) {
                bgPath = individual.getBackgroundContainer();
            }

            if (bgPath != null && bgPath.length() > 0) {
                CachePersonalDynamicManager.getInstance().showBackgroundBitmap(
                        backgroundView, bgPath);
            } else {
                fetchBackground();
            }
        }
    }

    final void fetchBackground() {
        // BackgroundImageTask receives the result of this request.
        backgroundTask = new SpaceThreadBgTask(
                new BackgroundImageTask(this), accountId);
        backgroundTask.execute(new Void[0]);
    }

    final void refreshViews() {
        // Empty values and the literal text "null" are treated alike, giving an empty label or the
        // default avatar.
        if (individual != null && !TextUtils.isEmpty(individual.getSignature()) && !"null".equals(individual.getSignature())) {
            signatureView.setText(individual.getSignature());
        } else {
            signatureView.setText("");
        }

        if (individual != null
                && !TextUtils.isEmpty(individual.getAvatar()) && !"null".equals(individual.getAvatar())) {
            CacheIndividualManager.getInstance().showAvatarBitmap(avatarView,
                    individual.getAvatar());
        } else {

            avatarView.setImageResource(R.drawable.default_avatar);
        }


        if (individual != null
                && !TextUtils.isEmpty(individual.getDisplayName()) && !"null".equals(individual.getDisplayName())) {

            nameView.setText(individual.getDisplayName());
        } else {

            nameView.setText("");
        }

        if (individual != null && individual.getCarOwnerCertFlag() == 1) {
        }

        // Each profile refresh, from cache or server, also reloads the post list and the
        // background.
        new LoadDynamicTask(this)
                .execute(new Void[0]);

        loadBackground();
    }

    final void finishRefresh() {
        // Ends both indicators, since either pull may be in progress.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {

        // accountId and individual are set here, and createContentView and initViews read them, so
        // this must run first.
        accountId = getActivity().getIntent().getStringExtra("accountId");
        individual = CacheIndividualManager.getInstance().getIndividualVO(
                accountId);
        View headerView = inflater.inflate(R.layout.header_personal_dynamic,
                container, false);
        initHeader(headerView);
        return headerView;
    }

    @Override
    public void onComplete() {
        // Called through CompletionListener; it reloads from offset 0 and leaves page unchanged.
        loadThreads(0);
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container) {

        View view = inflater.inflate(R.layout.act_discover_item, container,
                false);
        initViews(view);

        // If getIsFull is 0 or the cache has no entry, the profile is fetched first, and
        // UserInfoResultCallback then calls refreshViews.
        if (individual != null && individual.getIsFull() != 0) {
            refreshViews();
        } else {
            userInfoTask = new IndividualFetchTask(
                    new UserInfoResultCallback(this),
                    accountId, null);
            userInfoTask.execute(new Void[0]);
        }

        return view;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // A centered spinner, shown until ListRefreshHandler2 hides it after a list draw.
        ProgressBar fbar = new ProgressBar(getActivity());
        loadingView = new FrameLayout(getActivity());
        loadingView
                .addView(
                        fbar,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER));
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker screen that uploaded the picture itself returns its path.
        boolean hasResult = resultCode == Activity.RESULT_OK && data != null && data.hasExtra("uploadImgPath");

        // Checked before the request code, so any OK result carrying uploadImgPath only redraws
        // the background from that path.
        if (hasResult) {
            String uploadImgPath = data.getStringExtra("uploadImgPath");

            CachePersonalDynamicManager.getInstance().showBackgroundBitmap(
                    backgroundView, uploadImgPath);

        } else if (requestCode == 2) {

            // Request 2 reloads from offset 0 whatever the result code.
            loadThreads(0);

        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            try {
                // Only a successful capture is used: the file at cameraDir plus cameraFileName is
                // compressed and uploaded.
                File cameraFile = new File(cameraDir + cameraFileName);
                photoIndex++;

                saveBackground(cameraFile.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 23) {
            // Gallery results need an intent; a null one does nothing.
            if (data != null) {
                Uri originalUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                String imagePath = null;
                Cursor cursor = getActivity().getContentResolver().query(
                        originalUri, proj, null, null, null);
                // Without a cursor, the URI's own path is used; otherwise the first row's data
                // column gives the file path.
                if (cursor == null) {
                    imagePath = originalUri.getPath();
                } else {
                    cursor.moveToFirst();
                    // 最后根据索引值获取图片路径
                    imagePath = cursor.getString(0);
                    cursor.close();
                }

                saveBackground(imagePath);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHeaderMode(1);

        if (titleBarHelper == null) {
            titleBarHelper = new StatusBarTintHelper(activity);

        }

        // A new scroll listener is set on each attach.
        setHeaderScrollListener(new DynamicScrollListener(this));
        // Registers this fragment in PublishedActivity's static publishedHolder field.
        PublishedActivity.publishedHolder = this;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {

            case R.id.background_ll:
                // Ownership is checked again, as this listener serves several views.
                if (accountId != null
                        && accountId.equals(AppPrefs.getAccountId())) {
                    showPopupMenu();
                }
                break;

            case R.id.empty_publish_bt:
                startActivity(new Intent(getActivity(), PublishedActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Both pulls wait 1000 ms before acting, and only the footer pull loads more posts.
        refreshView.postDelayed(new FooterLoadRunnable2(this), 1000L);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new HeaderRefreshRunnable3(this), 1000L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        if (accountId != null && accountId.equals(AppPrefs.getAccountId())) {
            // List position 1 maps to threads index 0. Non-owners get no dialog, but returning
            // true still consumes the press.
            showDeleteDialog(position - 1);
        }
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
