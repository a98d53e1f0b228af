/*
 * Shows the eleven measured values of one stored urine record. It reads the record id from the
 * launching extras and loads the record from the local database. Utils.setUrineDesc then fills one
 * text view per item, and the test time follows.
 */
package com.b569648152.nwz.chart;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;

public class UrineActivity extends BaseActivity {

    private int urineId;
    private TextView leuView;
    private TextView nitView;
    private TextView ubgView;
    private TextView proView;
    private TextView phView;
    private TextView bldView;
    private TextView sgView;
    private TextView ketView;
    private TextView bilView;
    private TextView gluView;
    private TextView vcView;
    private TextView timeView;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_urine);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            setMyActTitle("尿酸分析");

            Bundle b = this.getIntent().getExtras();
            // If the extras are missing this throws, the error is logged, and the screen stays as
            // the layout defines it.
            this.urineId = b.getInt("urineId");

            this.leuView = (TextView) this.findViewById(R.id.tvEmpLeuVal);
            this.nitView = (TextView) this.findViewById(R.id.tvEmpNitVal);
            this.ubgView = (TextView) this.findViewById(R.id.tvEmpUbgVal);
            this.proView = (TextView) this.findViewById(R.id.tvEmpProVal);
            this.phView = (TextView) this.findViewById(R.id.tvEmpPhVal);
            this.bldView = (TextView) this.findViewById(R.id.tvEmpBldVal);
            this.sgView = (TextView) this.findViewById(R.id.tvEmpSgVal);
            this.ketView = (TextView) this.findViewById(R.id.tvEmpKetVal);
            this.bilView = (TextView) this.findViewById(R.id.tvEmpBilVal);
            this.gluView = (TextView) this.findViewById(R.id.tvEmpGluVal);
            this.vcView = (TextView) this.findViewById(R.id.tvEmpVcVal);
            this.timeView = (TextView) this.findViewById(R.id.tvTime);

            Urine u = JkzmDBHelper.getUrineById(UrineActivity.this, urineId);
            // When no record has this id, every view keeps its layout text.
            if (u != null) {
                // Each call passes the view, the item's key and its stored value to
                // Utils.setUrineDesc, which fills the view.
                Utils.setUrineDesc(this.leuView, "leu", u.getLeu());
                Utils.setUrineDesc(this.nitView, "nit", u.getNit());
                Utils.setUrineDesc(this.ubgView, "ubg", u.getUbg());
                Utils.setUrineDesc(this.proView, "pro", u.getPro());
                Utils.setUrineDesc(this.phView, "ph", u.getPh());
                Utils.setUrineDesc(this.bldView, "bld", u.getBld());
                Utils.setUrineDesc(this.sgView, "sg", u.getSg());
                Utils.setUrineDesc(this.ketView, "ket", u.getKet());
                Utils.setUrineDesc(this.bilView, "bil", u.getBil());
                Utils.setUrineDesc(this.gluView, "glu", u.getGlu());
                Utils.setUrineDesc(this.vcView, "vc", u.getVc());

                // Keeps the first 16 characters, which is the date and time down to minutes for a
                // value shaped like yyyy-MM-dd HH:mm:ss. A shorter string throws and is logged,
                // and the time view stays unset.
                this.timeView.setText("检测时间：" + u.getTime().substring(0, 16));
            }
        } catch (Exception e) {
            Log.e("UrineActivity", e.getMessage(), e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action bar's home item closes this screen; any other item goes to the base
            // class.
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
        } catch (Exception e) {
            Log.e("UrineActivity", e.getMessage(), e);
        }
        return super.onOptionsItemSelected(item);
    }

}
