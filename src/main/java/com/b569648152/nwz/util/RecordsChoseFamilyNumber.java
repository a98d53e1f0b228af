/*
 * Shows the users linked to a stored user id and lets the user pick one. Picking a user opens
 * RecordActivity for that user and closes this screen. The id is read from the private preferences
 * "measureuserId" under key "userId". If the id is 0 or less, the list is never loaded and no
 * click handler is set. Exceptions in the lifecycle and click methods are caught and ignored, so
 * any failure leaves the screen as it is with RESULT_CANCELED. The init and setContentView
 * overrides do nothing.
 */
package com.b569648152.nwz.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.RecordActivity;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.measure.SelectUserAdapter;

import java.util.List;

public class RecordsChoseFamilyNumber extends BaseActivity {

    private ListView listView;
    private int selectedUserId = -1;
    private SelectUserAdapter adapter = null;
    private List<JkzmUser> users;
    /**
     * This request code is used when starting RecordActivity, and onActivityResult checks for it.
     */
    private static int requestCode = 1;
    private SharedPreferences preferences;
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_records_start_user);
            listView = (ListView) findViewById(R.id.lvSelectfamily_number);
            // The result stays RESULT_CANCELED unless onActivityResult later sees RESULT_OK.
            setResult(RESULT_CANCELED);
            preferences = getSharedPreferences("measureuserId", MODE_PRIVATE);
            userId = preferences.getInt("userId", 0);
            if (userId > 0) {
                loadUsers();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                        try {
                            // An empty list ignores taps. Otherwise the tapped row is highlighted
                            // through the adapter before opening.
                            if (users.size() > 0) {
                                JkzmUser currentUser = users.get(position);
                                selectedUserId = currentUser.getId();
                                adapter.setSelectedIndex(position);
                                adapter.notifyDataSetInvalidated();
                                // Only a positive user id opens RecordActivity. It is passed as
                                // the "userId" extra.
                                if (selectedUserId > 0) {
                                    Intent intent = new Intent(RecordsChoseFamilyNumber.this, RecordActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putInt("userId", selectedUserId);
                                    intent.putExtras(extras);
                                    startActivityForResult(intent, requestCode);
                                    finish();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    Utils.finish(this);
                    return true;
            }
        } catch (Exception e) {

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // RESULT_OK is passed on only when it comes back for this screen's request code.
            if (requestCode == RecordsChoseFamilyNumber.requestCode && resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
        } catch (Exception e) {

        }
    }

    //加载用户列表
    private void loadUsers() {
        users = JkzmDBHelper.findUsersByUserId(this, userId, true);
        adapter = new SelectUserAdapter(this, R.layout.select_user_item, users);
        if (users.size() > 0) {
            // The first user is preselected and highlighted when the list is not empty.
            adapter.setSelectedIndex(0);
            selectedUserId = users.get(0).getId();
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setContentView() {

    }
}
