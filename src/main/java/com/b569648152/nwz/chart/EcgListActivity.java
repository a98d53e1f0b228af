/*
 * Shows one user's ECG records for a chosen date range, either in a grid or in a list, and opens a
 * chart screen for the record the user taps. init wires the views and adapters, reads the user id
 * from the launching intent and loads the last week of records. The three range toggles call
 * loadEcgsByFilter, whose callback replaces the shared ecgs list and refills both adapters. The
 * grid adapter holds the records as they are, while the list adapter holds an empty Ecg at
 * position 0 followed by the same records, so the two click handlers map positions differently.
 * The two view toggles only swap which view is visible.
 */
package com.b569648152.nwz.chart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.util.FilterListener;
import com.b569648152.nwz.util.FilterType;
import com.b569648152.nwz.util.FilterUtils;
import com.b569648152.nwz.util.JkzmDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * T is used only as the element type of items and dataAdapter; Ecg objects go into them through
 * unchecked casts, so T has no effect at runtime.
 */
public class EcgListActivity<T> extends BaseActivity implements View.OnClickListener {

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_ecg_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // loadEcgsByFilter's callback later replaces this title with one that has the range
            // name appended.
            this.setMyActTitle("心电数据");

            this.listView = (ListView) this.findViewById(R.id.lvData);

            // This adapter stays empty until loadEcgsByFilter fills it with the placeholder plus
            // the records.
            this.dataAdapter = new DataAdapter<>(this, R.layout.data_item_val, R.id.btnRecordEcg);
            this.listView.setAdapter(this.dataAdapter);


            //图表、过滤器按钮操作
            this.viewTableButton = (ToggleButton) this.findViewById(R.id.btnViewTable);
            this.viewGridButton = (ToggleButton) this.findViewById(R.id.btnViewGrid);
            this.filterLastWeekButton = (ToggleButton) this.findViewById(R.id.btnFilterLastWeek);
            this.filterLastMonthButton = (ToggleButton) this.findViewById(R.id.btnFilterLastMonth);
            this.filterLastMonth3Button = (ToggleButton) this.findViewById(R.id.btnFilterLastMonth3);

            this.viewTableButton.setOnClickListener(this);
            this.viewGridButton.setOnClickListener(this);
            this.filterLastWeekButton.setOnClickListener(this);
            this.filterLastMonthButton.setOnClickListener(this);
            this.filterLastMonth3Button.setOnClickListener(this);

            // The launching intent must carry extras with an int "userId"; Bundle.getInt returns 0
            // when that key is absent.
            this.userId = this.getIntent().getExtras().getInt("userId");

            this.gridView = (GridView) this.findViewById(R.id.gvList);
            this.ecgAdapter = new EcgAdapter(this, R.layout.ecg_item);
            this.gridView.setAdapter(ecgAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        // Grid positions index ecgs directly because ecgAdapter was filled with
                        // exactly that list.
                        Ecg ecg = EcgListActivity.this.ecgs.get(position);

                        EcgListActivity.this.openEcgChart(ecg);
                    } catch (Exception ex) {
                        Log.e("EcgListActivity", ex.getMessage(),ex);
                    }
                }
            });
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // List position 0 is the empty Ecg placed at items[0], so it opens nothing;
                    // for example, position 3 maps to ecgs.get(2).
                    if (position > 0) {
                        try {
                            Ecg ecg = EcgListActivity.this.ecgs.get(position - 1);

                            EcgListActivity.this.openEcgChart(ecg);
                        } catch (Exception ex) {
                            Log.e("EcgListActivity", ex.getMessage(),ex);
                        }
                    }
                }
            });

            // The initial load has to come after both adapters are set, because the callback fills
            // them.
            this.loadEcgsByFilter(FilterType.LastWeek);
        } catch (Exception ex) {
            Log.e("EcgListActivity", ex.getMessage(), ex);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's home/up item closes this screen, and every other item goes to the base
            // class.
            if (item.getItemId() == android.R.id.home) {
                this.finish();
                return true;
            }
        } catch (Exception ex) {
            Log.e("EcgListActivity", ex.getMessage(), ex);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the record id is handed to the chart screen, under the key "ecgId".
     */
    private void openEcgChart(Ecg ecg){
        Intent intent = new Intent(EcgListActivity.this, EcgChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ecgId", ecg.getId());
        intent.putExtras(bundle);
        EcgListActivity.this.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        try {
            // A ToggleButton flips its own checked state before this listener runs, so each branch
            // re-checks the clicked button and unchecks its siblings. Without this, a click on an
            // already-checked button would leave its group with nothing checked.
            int id = view.getId();
            if (id == R.id.btnViewTable) {
                if (!this.viewTableButton.isChecked())
                    this.viewTableButton.setChecked(true);

                if (this.viewGridButton.isChecked())
                    this.viewGridButton.setChecked(false);

                // btnViewTable makes the grid visible and hides the list; INVISIBLE keeps the
                // hidden view's layout space.
                if (this.gridView.getVisibility() != View.VISIBLE) {
                    this.gridView.setVisibility(View.VISIBLE);
                }

                if (this.listView.getVisibility() == View.VISIBLE) {
                    this.listView.setVisibility(View.INVISIBLE);
                }
            } else if (id == R.id.btnViewGrid) {
                if (this.viewTableButton.isChecked())
                    this.viewTableButton.setChecked(false);

                if (!this.viewGridButton.isChecked())
                    this.viewGridButton.setChecked(true);

                // btnViewGrid does the reverse: it hides the grid and shows the list.
                if (this.gridView.getVisibility() == View.VISIBLE) {
                    this.gridView.setVisibility(View.INVISIBLE);
                }
                if (this.listView.getVisibility() != View.VISIBLE) {
                    this.listView.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.btnFilterLastWeek) {
                if (!this.filterLastWeekButton.isChecked())
                    this.filterLastWeekButton.setChecked(true);
                if (this.filterLastMonthButton.isChecked())
                    this.filterLastMonthButton.setChecked(false);
                if (this.filterLastMonth3Button.isChecked())
                    this.filterLastMonth3Button.setChecked(false);

                // Each range button reloads both views; the callback's title text comes from
                // FilterUtils for the chosen FilterType.
                this.loadEcgsByFilter(FilterType.LastWeek);
            } else if (id == R.id.btnFilterLastMonth) {
                if (this.filterLastWeekButton.isChecked())
                    this.filterLastWeekButton.setChecked(false);
                if (!this.filterLastMonthButton.isChecked())
                    this.filterLastMonthButton.setChecked(true);
                if (this.filterLastMonth3Button.isChecked())
                    this.filterLastMonth3Button.setChecked(false);

                this.loadEcgsByFilter(FilterType.LastMonth);
            } else if (id == R.id.btnFilterLastMonth3) {
                if (this.filterLastWeekButton.isChecked())
                    this.filterLastWeekButton.setChecked(false);
                if (this.filterLastMonthButton.isChecked())
                    this.filterLastMonthButton.setChecked(false);
                if (!this.filterLastMonth3Button.isChecked())
                    this.filterLastMonth3Button.setChecked(true);

                this.loadEcgsByFilter(FilterType.ThreeMonth);
            }
        } catch (Exception ex) {
            Log.e("EcgListActivity", ex.getMessage(), ex);
        }
    }

    /**
     * 根据不同的过滤器查询心电数据
     *
     * @param filterType 日期范围过滤器
     */
    private void loadEcgsByFilter(FilterType filterType) {
        // The listener receives the start and end date strings used for the query and a display
        // name for the range.
        FilterUtils.selDateRange(this, filterType, new FilterListener() {
            @Override
            public void onFinish(String startDate, String endDate, String dateRangeName) {
                EcgListActivity.this.setMyActTitle("心电数据（" + dateRangeName + "）");

                EcgListActivity.this.ecgs = JkzmDBHelper.findEcgsByUserId(
                        EcgListActivity.this, EcgListActivity.this.userId, startDate, endDate);

                // A null result becomes an empty list, so the grid click handler and addAll below
                // never see null.
                if (EcgListActivity.this.ecgs == null) {
                    EcgListActivity.this.ecgs = new ArrayList<>();
                }

                // Clearing first makes the grid show only the newly queried range instead of
                // appending to the previous one.
                if (EcgListActivity.this.ecgAdapter != null && EcgListActivity.this.ecgAdapter.getCount() > 0) {
                    EcgListActivity.this.ecgAdapter.clear();
                }
                EcgListActivity.this.ecgAdapter.addAll(EcgListActivity.this.ecgs);

                // items is created once and reused on later loads, which is why it is cleared
                // rather than replaced.
                if (EcgListActivity.this.items == null) {
                    EcgListActivity.this.items = new ArrayList<>();
                } else {
                    EcgListActivity.this.items.clear();
                }
                if (EcgListActivity.this.dataAdapter != null && EcgListActivity.this.dataAdapter.getCount() > 0) {
                    EcgListActivity.this.dataAdapter.clear();
                }
                // The empty Ecg goes at index 0, so with 3 records items holds 4 entries, and list
                // positions 1 to 3 map to ecgs 0 to 2.
                Ecg ecg = new Ecg();
                EcgListActivity.this.items.add(0, (T)ecg);
                // This cast is unchecked because of erasure; the Ecg objects are stored as they
                // are.
                EcgListActivity.this.items.addAll((List<T>) EcgListActivity.this.ecgs);
                if (null != EcgListActivity.this.items && null != EcgListActivity.this.dataAdapter) {
                    EcgListActivity.this.dataAdapter.addAll(EcgListActivity.this.items);
                    EcgListActivity.this.dataAdapter.notifyDataSetChanged();

                    // Only the visible list is asked to redraw; the hidden one picks up the
                    // adapter change when it is shown.
                    if (EcgListActivity.this.listView.getVisibility() == View.VISIBLE)
                        EcgListActivity.this.listView.invalidate();
                }
            }
        });
    }

    /**
     * Despite its name, checking this button shows the grid view.
     */
    private ToggleButton viewTableButton; //切换图表显示的按钮
    private ToggleButton viewGridButton;

    private ToggleButton filterLastWeekButton; //刷新最近一周数据的按钮
    private ToggleButton filterLastMonthButton;//刷新最近一月数据的按钮
    private ToggleButton filterLastMonth3Button;//刷新最近三个月数据的按钮

    private GridView gridView;
    private ListView listView;

    private EcgAdapter ecgAdapter = null;
    private DataAdapter<T> dataAdapter = null;
    /**
     * Read once in init and used by every range query.
     */
    private int userId;
    /**
     * Records for the current range, replaced on each load; both click handlers index into it.
     */
    private List<Ecg> ecgs;
    /**
     * The list adapter's contents: the empty placeholder Ecg followed by ecgs.
     */
    private List<T> items;
}
