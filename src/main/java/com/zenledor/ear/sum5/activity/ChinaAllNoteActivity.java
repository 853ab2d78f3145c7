/*
 * Lists every saved note string and opens one when it is tapped. The strings come from
 * ListDataSave under the "BeiWang" name and the "notes" key. They are held in mNotes, the same
 * list instance that ChinaNoteAdapter draws from. The screen is subscribed to EventBus from
 * onCreate to onDestroy, and any MessageEvent reloads the list from storage, so changes made
 * elsewhere show up here without reopening the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.ChinaNoteAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.MessageEvent;
import com.zenledor.ear.sum5.utils.ListDataSave;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChinaAllNoteActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mList_view;
    /**
     * Never reassigned: the adapter holds this same list object, so every refresh must change its
     * contents in place.
     */
    private List<String> mNotes = new ArrayList<>();
    private ChinaNoteAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_note);
        // Paired with the unregister call in onDestroy, so a destroyed screen stops receiving
        // reload events.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mList_view = (ListView) findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChinaAllNoteActivity.this, ChinaNoteActivity.class);
                // The tapped row's raw stored string is passed to ChinaNoteActivity under the
                // "date" key.
                intent.putExtra("date", mNotes.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mNotes.addAll(new ListDataSave(this, "BeiWang").getDataList("notes"));
        mAdapter = new ChinaNoteAdapter(this, mNotes);
        mList_view.setAdapter(mAdapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("全部日记");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event's content is ignored, and each event reloads the whole list. Clearing first
        // keeps entries from being added twice.
        mNotes.clear();
        mNotes.addAll(new ListDataSave(this, "BeiWang").getDataList("notes"));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
