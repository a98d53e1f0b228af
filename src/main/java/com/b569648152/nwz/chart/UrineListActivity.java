/*
 * Lists a user's urine tests under a header row. When a test's row is tapped, it starts
 * UrineActivity with that test's id. The loaded list is kept in a field so the click handler can
 * map a row back to its test.
 */
package com.b569648152.nwz.chart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.JkzmDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's latest urine tests as a table; a row opens the test's results.
 */
public class UrineListActivity extends BaseActivity {

    /**
     * Holds the tests in the order the adapter shows them after the header, and the click handler
     * indexes it.
     */
    private List<Urine> urines;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_urine_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            setMyActTitle("尿液数据");
            int userId = getIntent().getExtras().getInt("userId");
            urines = JkzmDBHelper.findUrinesByUserId(this, userId, "", "");
            // A null result becomes an empty list, so the header still shows and the click handler
            // never indexes a null list.
            if (urines == null) {
                urines = new ArrayList<Urine>();
            }
            // Row 0 is the header, so row n shows urines[n - 1].
            DataAdapter<Urine> adapter = new DataAdapter<Urine>(this, R.layout.data_item_val, R.id.btnRecordUrine);
            adapter.add(new Urine());
            adapter.addAll(urines);
            ListView listView = (ListView) findViewById(R.id.lvData);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header row and opens nothing; tapping row 3 sends the id
                    // of urines[2].
                    if (position > 0) {
                        Intent intent = new Intent(UrineListActivity.this, UrineActivity.class);
                        intent.putExtra("urineId", urines.get(position - 1).getId());
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("UrineListActivity", e.getMessage(), e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow from setMyActTitle closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
