/*
 * Builds the rows of a measurement history list, one row per adapter position. Position 0 is a
 * header row that shows column titles, and every later position shows the values of its item. The
 * record type passed to the constructor is a button id that picks the entity class, which columns
 * are bound and how values are formatted. A row is drawn only when the item is an instance of the
 * class that matches that record type; otherwise all its cells are set to empty strings. Row views
 * are inflated once and then reused through a ViewHolder kept in the view's tag.
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.Utils;

import java.text.DecimalFormat;

public class DataAdapter<T> extends ArrayAdapter<T> {

    /**
     * Layout resource inflated for every new row; it must contain the ids looked up in getView.
     */
    private int layoutId;
    /**
     * Button id that picks the branch in getView and which optional columns exist; compared only
     * against the R.id.btnRecord* ids.
     */
    private int recordType;

    public DataAdapter(Context context, int resource, int theType) {
        super(context, resource);
        try {
            layoutId = resource;
            recordType = theType;
        } catch (Exception ex) {
            Log.e("DataAdapter", ex.getMessage(), ex);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            // Row 0 is also fetched, and its item must match the record type's class, because
            // instanceof is false for null or another class and the header cells would then stay
            // empty.
            T item = getItem(position);
            String itemNo = "";
            String itemTime = "";
            String itemValue = "";
            String itemDesc = "";
            String itemValue2 = "";
            String itemDrugDesc = "";

            if (convertView == null) {
                // Inflated with a null parent; the holder is created only here, so a recycled
                // convertView must already carry a ViewHolder tag from an earlier call.
                view = LayoutInflater.from(getContext()).inflate(layoutId, null);
                ViewHolder holder = new ViewHolder();
                holder.numberView = (TextView) view.findViewById(R.id.tvItemNo);
                holder.timeView = (TextView) view.findViewById(R.id.tvItemTime);
                holder.valueView = (TextView) view.findViewById(R.id.tvItemVal);
                holder.descView = (TextView) view.findViewById(R.id.tvItemDesc);
                // The second value column is looked up only for these six record types, and the
                // same six are tested before value2View is written below, so the two lists must
                // change together.
                if (recordType == R.id.btnRecordSpo2 || recordType == R.id.btnRecordNib || recordType == R.id.btnRecordGlu ||
                        recordType == R.id.btnRecordSleep || recordType == R.id.btnRecordWake || recordType == R.id.btnRecordWeight) {
                    holder.value2View = (TextView) view.findViewById(R.id.tvItemVal2);
                }
                // Only blood-pressure rows have the medication column.
                if(recordType == R.id.btnRecordNib) {
                    holder.drugDescView = (TextView) view.findViewById(R.id.tvItemdrugDesc);
                }
                view.setTag(holder);


            } else {
                view = convertView;
            }
            // Read back from the tag in both branches, so new and recycled rows go through the
            // same code.
            ViewHolder holder = (ViewHolder) view.getTag();

            // The header takes index 0, so data rows are numbered from their position, starting at
            // 1.
            itemNo = position == 0 ? "序号" : String.valueOf(position);
            if (item instanceof Temp && recordType == R.id.btnRecordTemp) {
                Temp temp = (Temp) item;
                if (position != 0) {
                    // Temperature is stored in tenths of a degree, e.g. 365 / 10.0f gives "36.5".
                    itemValue = String.valueOf(temp.getTemp() / 10.0f);
                    itemTime = temp.getTime();
                    itemDesc = temp.getResultDesc();
                } else {
                    itemValue = "体温℃";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            } else if (item instanceof Glu && recordType == R.id.btnRecordGlu) {
                Glu glu = (Glu) item;
                if (position != 0) {
                    // Glucose is stored in tenths as well, e.g. 56 becomes "5.6".
                    itemValue = String.valueOf(glu.getGlu() / 10.0f);
                    itemValue2 = glu.getTypeDesc();
                    itemTime = glu.getTime();
                    itemDesc = glu.getResultDesc();
                } else {
                    itemValue = "血糖mmol/L";
                    itemValue2 = "状态";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            } else if (item instanceof SpO2 && recordType == R.id.btnRecordSpo2) {
                SpO2 spo2 = (SpO2) item;
                if (position != 0) {
                    itemValue = String.valueOf(spo2.getSpo2());
                    itemValue2 = String.valueOf(spo2.getPi());
                    itemTime = spo2.getTime();
                    itemDesc = spo2.getSpo2Desc();
                } else {
                    itemValue = "血氧饱和度%";
                    itemValue2 = "血流灌注指数%";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            } else if (item instanceof Ecg && recordType == R.id.btnRecordEcg) {
                Ecg ecg = (Ecg) item;
                if (position != 0) {
                    itemValue = String.valueOf(ecg.getHr());
                    itemTime = ecg.getEndTime();
                    itemDesc = ecg.getResultDesc();
                } else {
                    itemValue = "心率 次/分";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            } else if (item instanceof Nib && recordType == R.id.btnRecordHr) {
                Nib hr = (Nib) item;
                if (position != 0) {
                    itemValue = String.valueOf(hr.getPulse());
                    itemTime = hr.getEndTime();
                    itemDesc = hr.getHrDesc();
                } else {
                    itemValue = "心率 次/分";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            }
            else if (item instanceof BandActivity && recordType == R.id.btnRecordSleep) {
                BandActivity sleep = (BandActivity) item;
                if (position != 0) {
                    // The duration field holds total sleep and the steps field holds deep sleep,
                    // and light sleep is their difference, e.g. 480 total and 120 deep pass 360 to
                    // the formatter for the description column.
                    int totalSleep = sleep.getDuration();
                    int deepSleep = sleep.getSteps();
                    itemValue = Utils.toHourAndMinute(totalSleep);
                    itemValue2 = Utils.toHourAndMinute(deepSleep);
                    itemTime = sleep.getEndTime();
                    itemDesc = Utils.toHourAndMinute(totalSleep - deepSleep);
                } else {
                    itemValue = "睡觉（小时）";
                    itemValue2 = "深睡（小时）";
                    itemTime = "测量时间";
                    itemDesc = "浅睡（小时）";
                }
            }
            else if (item instanceof BandActivity && recordType == R.id.btnRecordWake) {
                BandActivity wake = (BandActivity) item;
                if (position != 0) {
                    int step = wake.getSteps();
                    int distance = wake.getDistance();
                    int calories = wake.getCalories();
                    // Steps are shown raw, while distance and calories go through Utils
                    // converters.
                    itemValue = String.valueOf(step);
                    itemValue2 = Utils.convertDistances(distance);
                    itemTime = wake.getEndTime();
                    itemDesc = Utils.convertCalories(calories);
                } else {
                    itemValue = "运动（步）";
                    itemValue2 = "里程（公里）";
                    itemTime = "测量时间";
                    itemDesc = "消耗（千卡）";
                }
            }
            else if (item instanceof Scale && recordType == R.id.btnRecordWeight) {
                Scale weight = (Scale) item;
                if (position != 0) {
                    // "###0.0" always keeps one decimal, e.g. a weight of 650 gives 65.0 and a BMI
                    // of 218 gives "21.8".
                    DecimalFormat df = new DecimalFormat("###0.0");
                    itemValue = df.format((weight.getWeight())/10.0);
                    itemValue2 = df.format((weight.getBmi())/10.0);
                    itemTime = weight.getTime();
                    itemDesc = weight.getResultDesc();
                } else {
                    itemValue = "体重（公斤）";
                    itemValue2 = "BMI";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                }
            }
            else if (item instanceof Nib && recordType == R.id.btnRecordNib) {
                Nib nib = (Nib) item;
                if (position != 0) {
                    itemValue = String.valueOf(nib.getSys());
                    itemValue2 = String.valueOf(nib.getDia());
                    itemTime = nib.getEndTime();
                    itemDesc = nib.getGradeDesc();
                    itemDrugDesc = nib.getDrugDesc();

                    System.out.println("devuser---" + "drugDesc:" +itemDrugDesc);
                } else {
                    itemValue = "收缩压 mmHg";
                    itemValue2 = "舒张压 mmHg";
                    itemTime = "测量时间";
                    itemDesc = "描述";
                    itemDrugDesc = "用药情况";
                }
            }
            else if (item instanceof Urine && recordType == R.id.btnRecordUrine) {
                Urine urine = (Urine) item;
                if (position != 0) {
                    // Utils.isUrineOk decides the verdict, so a row shows only a pair of labels
                    // (negative/normal or positive/abnormal) and none of the individual urine
                    // values.
                    if (Utils.isUrineOk(urine)) {
                        itemValue = "阴性";
                        itemDesc = "正常";
                    } else {
                        itemValue = "阳性";
                        itemDesc = "有异常";
                    }
                    itemTime = urine.getTime();
                } else {
                    itemValue = "结果";
                    itemDesc = "描述";
                    itemTime = "测量时间";
                }
            }

            // 设置内容
            holder.numberView.setText(itemNo);
            // All four base cells are written for every record type, even when no branch matched
            // and the values are empty, which also clears stale text on recycled rows.
            holder.valueView.setText(itemValue);
            holder.timeView.setText(itemTime);
            holder.descView.setText(itemDesc);
            if (recordType == R.id.btnRecordSpo2 || recordType == R.id.btnRecordNib || recordType == R.id.btnRecordGlu ||
                    recordType == R.id.btnRecordSleep || recordType ==R.id.btnRecordWake || recordType == R.id.btnRecordWeight) {
                holder.value2View.setText(itemValue2);

            }
            if(recordType == R.id.btnRecordNib) {
                holder.drugDescView.setText(itemDrugDesc);
            }
        } catch (Exception ex) {
            // Any failure is logged and the row view is returned as far as it was built; if
            // inflation itself failed, null is returned.
            Log.e("DataAdapter", ex.getMessage(), ex);
        }
        return view;
    }

    /**
     * Caches the cell lookups for one row; value2View and drugDescView stay null unless the record
     * type binds them.
     */
    class ViewHolder {
        TextView numberView;
        TextView timeView;
        TextView valueView;
        TextView value2View;
        TextView descView;
        TextView drugDescView;
    }
}
