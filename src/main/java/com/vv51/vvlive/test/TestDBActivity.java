/*
 * Debug screen that lists every TestEntity stored through GlobalDatabaseApi. onCreate binds the
 * layout, attaches one shared click listener to the insert and update buttons and an item listener
 * to the list, then loads all entities from the database and notifies the adapter. The adapter is
 * built over the same entities list, so that list is changed in place with clear and addAll rather
 * than replaced, which is what lets the ListView show the loaded rows.
 */
package com.vv51.vvlive.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.TestEntity;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.roots.FragmentActivityRoot;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * 此为测试用Activity  仅用于调试数据库
 *
 */
public class TestDBActivity extends Activity {
	EditText idEdit;
	EditText longEdit;
	EditText textEdit;
	
	GlobalDatabaseApi liveService;
	
	final Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Owned by the activity and handed to the adapter, so both see the same rows.
	 */
	final List<TestEntity> entities = new ArrayList<TestEntity>();
	
	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	BaseListAdapter<TestEntity> adapter = null;	

	private final View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * No extras are put on the intent; the screen always shows the whole table, loaded in
	 * onCreate.
	 */
	public static void start(FragmentActivityRoot root) {
		Intent intent = new Intent(root, TestDBActivity.class);
		root.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_test_db);
		
		findViewById(R.id.btn_test_db_insert).setOnClickListener(clickListener);
		findViewById(R.id.btn_test_db_update).setOnClickListener(clickListener);
		
		idEdit = (EditText) findViewById(R.id.et_test_db_setid);
		longEdit = (EditText) findViewById(R.id.et_test_db_setlong);
		textEdit = (EditText) findViewById(R.id.et_test_db_settext);
		
		ListView listView = (ListView) findViewById(R.id.lv_test_db_list);
		// The activity is passed twice, once as the context and once more as a second argument.
		adapter = new TestDBAdapter(this,this, R.layout.test_db_list, entities);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
		liveService = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
		
		entities.clear();
		// notifyDataSetChanged is needed after addAll because the adapter is not told when its
		// backing list changes.
		entities.addAll(liveService.getAllTestEntities());
		adapter.notifyDataSetChanged();
		
	}
}
