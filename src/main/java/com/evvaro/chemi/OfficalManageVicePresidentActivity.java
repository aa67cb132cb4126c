/*
 * Manages the vice-presidents of the official group whose id arrives as "roomId". onCreate builds
 * the title bar and list views, then starts OfficialViceListTask with a
 * ManageVicePresidentDataLoader that holds this activity. Current vice-presidents are shown in a
 * swipe-menu list backed by vicePresidents, and candidates in a separate adapter backed by
 * candidates. An invite from the candidate adapter calls onInvited, which clears both lists and
 * loads them again.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.IndividualAdapter4;
import com.evvaro.chemi.adapter.IndividualSimpleAdapter;
import com.evvaro.chemi.adapter.OnInviteListener;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.view.MyListView;
import com.shjp.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class OfficalManageVicePresidentActivity extends BaseActivity implements OnInviteListener{
    MyListView listView;
    TextView emptyText;
    private TitleBar titleBar;
    /**
     * Replaced in onCreate by the intent's "roomId" extra; it becomes 0 when that extra is absent.
     */
    Integer roomId = 0;
    Handler handler = new ManageVicePresidentHandler(this);

    IndividualSimpleAdapter memberAdapter;
    IndividualAdapter4 candidateAdapter;
    List<IndividualVO> vicePresidents = new ArrayList<IndividualVO>();
    List<IndividualVO> candidates = new ArrayList<IndividualVO>();
    com.evvaro.chemi.task.RoomQunNameTask vicePresidentTask;
    com.evvaro.chemi.task.OfficialViceListTask loadTask;

    private SwipeMenuListView swipeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The candidate adapter is created before the layout is set, around the same candidates
        // list that loadVicePresidents clears.
        candidateAdapter = new IndividualAdapter4(this, candidates);
        candidateAdapter.setInviteListener(this);
        roomId = getIntent().getIntExtra("roomId", 0);

        setContentView(R.layout.activity_official_group_manage_vice_presidents);

        initTitleBar();
        initViews();
        loadVicePresidents(0, roomId);
    }

    private void initTitleBar(){
        titleBar = new TitleBar(findViewById(R.id.titlebar));
        titleBar.setTitle(R.string.group_manage_vice);

        LinearLayout backButton = (LinearLayout) findViewById(R.id.titlebar_back_btn);
        backButton.setOnClickListener(new ManageVicePresidentBackListener(this));
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new AddVicePresidentListener(this), getResources().getString(R.string.add));
    }

    /**
     * Converts dp to pixels using the screen density, truncated to int; for example, 90 dp at
     * density 2.0 gives 180 px.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    private void initViews() {

        swipeList = (SwipeMenuListView) findViewById(R.id.vp_member_list);
        listView = (MyListView) findViewById(R.id.vp_candidate_list);
        emptyText = (TextView) findViewById(R.id.manage_vice_president_empty_text);
    }

    /**
     * Must run after initViews because it uses swipeList. The first call attaches the menu
     * creator, item listener and adapter, and later calls only refresh the adapter.
     */
    final void initList() {
        if (memberAdapter == null) {
            memberAdapter = new IndividualSimpleAdapter(this, vicePresidents);

            VicePresidentSwipeMenuCreator creator = new VicePresidentSwipeMenuCreator(this);

            swipeList.setMenuCreator(creator);
            swipeList.setOnMenuItemClickListener(new VicePresidentSwipeItemClickListener(this));
            swipeList.setAdapter(memberAdapter);
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInvited(int id) {
        loadVicePresidents(1, roomId);
    }

    /**
     * With purpose 1, both lists are cleared and their adapters notified before the reload, so old
     * rows disappear while the task runs. Purpose 0, used by onCreate, loads without clearing.
     */
    public void loadVicePresidents(int purpose, int roomId) {
        if(purpose == 1) {
            vicePresidents.clear();
            if(memberAdapter != null) memberAdapter.notifyDataSetChanged();
            candidates.clear();
            if(candidateAdapter != null) candidateAdapter.notifyDataSetChanged();
        }

        loadTask = new com.evvaro.chemi.task.OfficialViceListTask(this, new ManageVicePresidentDataLoader(this), roomId);
        loadTask.execute();
    }

}
