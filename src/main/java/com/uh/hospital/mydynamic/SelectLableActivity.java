/*
 * Lets the user pick up to ten labels across four label groups (age, sex, dep and jibing) and
 * returns the chosen list to the caller. init reads the starting selection from the "tabs" extra
 * and starts a chain of four requests. Each response fills one FlowGroupView and then starts the
 * next request, in the order age, sex, dep, jibing. Every label view is styled from the shared
 * selectedLabels list and adds itself to or removes itself from that list on click. Clicks on dep
 * labels also clear and reload the jibing group with the current selection. The radio tabs scroll
 * the StickScrollView to each group, and finshClick hands selectedLabels back with RESULT_OK.
 */
package com.uh.hospital.mydynamic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.StickScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as its own listener for menuRadioGroup, so tab changes arrive in onCheckedChanged.
 */
public class SelectLableActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = SelectLableActivity.class.getSimpleName();
    @BindView(R.id.flowgroupviewage)
    FlowGroupView flowgroupviewage;
    @BindView(R.id.flowgroupviewdep)
    FlowGroupView flowgroupviewdep;
    @BindView(R.id.flowgroupviewjibing)
    FlowGroupView flowgroupviewjibing;
    @BindView(R.id.flowgroupviewsex)
    FlowGroupView flowgroupviewsex;

    /**
     * At most one of these four flags is set, for the tab handled last. onCheckedChanged returns
     * early when the tapped tab's flag is already set, so the scroll and cursor update are not
     * repeated.
     */
    private boolean ageChecked;
    private boolean sexChecked;
    private boolean depChecked;
    private boolean jibingChecked;
    @BindView(R.id.scrollview)
    StickScrollView scrollview;
    /**
     * Type and code pairs sent in each label request. Only jibingCode changes later, when a dep
     * label is clicked.
     */
    String ageType = "1";
    String ageCode = "0";
    String depType = "2";
    String depCode = "0";
    String jibingType = "3";
    String jibingCode = "0";
    String sexType = "4";
    String sexCode = "0";
    @BindView(R.id.layout_age)
    LinearLayout layoutAge;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.layout_dep)
    LinearLayout layoutDep;
    @BindView(R.id.layout_jibing)
    LinearLayout layoutJibing;
    /**
     * Written in onCheckedChanged and read by scrollRunnable when the posted scroll runs.
     */
    private int scrollTargetY;
    /**
     * Assigned once the jibing labels load and used only for logging.
     */
    private int scrollViewHeight;
    /**
     * The shared selection that all label views read and edit; the click handlers cap it at 10
     * entries. init replaces this empty default with the list passed in.
     */
    private List<LabelBean.ResultEntity>selectedLabels= new ArrayList<LabelBean.ResultEntity>();
    private RadioGroup menuRadioGroup;
    private View cursorTv1;
    private View cursorTv2;
    private View cursorTv3;
    private View cursorTv4;
    @Override
    public void setContentView() {
        setContentView(R.layout.acitivty_selectlable);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The caller must pass "tabs": getSerializableExtra gives null when the extra is absent,
        // and later code calls size() on this list without a check.
        selectedLabels= (List<LabelBean.ResultEntity>) getIntent().getSerializableExtra("tabs");
        menuRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
        cursorTv1 = findViewById(R.id.cursor_tv1);
        cursorTv2 = findViewById(R.id.cursor_tv2);
        cursorTv3 = findViewById(R.id.cursor_tv3);
        cursorTv4 = findViewById(R.id.cursor_tv4);
        // Starts only the first request; each later group is loaded from the previous response.
        loadAgeLabels();
    }

    @Override
    public void setListener() {
        menuRadioGroup.setOnCheckedChangeListener(this);
        highlightCursor(0);
        // Checking radio_one fires onCheckedChanged while ageChecked is still false, so the age
        // tab is marked handled and a scroll to layoutAge is scheduled.
        setCheckTabFragment(1);
    }
    /**
     * Built while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler =new Handler();

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.radio_one:
                if(ageChecked)return;
                // The section's Y is captured now, but the scroll runs 200 ms later and reads
                // scrollTargetY only then. If a second tab is tapped within that window, both
                // pending posts scroll to the newer target.
                scrollTargetY = (int) layoutAge.getY();
                handler.postDelayed(scrollRunnable, 200);
                sexChecked=false;
                depChecked=false;
                jibingChecked=false;
                highlightCursor(0);
                ageChecked=true;
            break;
            case R.id.radio_two:
                if(sexChecked)return;
                scrollTargetY = (int) layoutSex.getY();
                handler.postDelayed(scrollRunnable, 200);
                ageChecked=false;
                depChecked=false;
                jibingChecked=false;
                highlightCursor(1);
                sexChecked=true;

                break;
            case R.id.radio_three:
                if(depChecked)return;
                scrollTargetY = (int) layoutDep.getY();
                handler.postDelayed(scrollRunnable, 200);
                ageChecked=false;
                sexChecked=false;
                jibingChecked=false;
                highlightCursor(2);
                depChecked=true;
                break;
            case R.id.radio_four:
                if(jibingChecked)return;
                scrollTargetY = (int) layoutJibing.getY();
                handler.postDelayed(scrollRunnable, 200);
                ageChecked=false;
                sexChecked=false;
                depChecked=false;
                highlightCursor(3);
                jibingChecked=true;
                break;
        }
    }

    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            scrollview.scrollTo(0, scrollTargetY);
        }
    };

    /**
     * Colours the cursor at position index (0 to 3, for cursorTv1 to cursorTv4) blue and clears
     * the other three. Any other index leaves all four unchanged.
     */
    private void highlightCursor(int index) {
        switch (index) {
            case 0:
                cursorTv1.setBackgroundColor(getResources().getColor(R.color.blue));
                cursorTv2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 1:
                cursorTv1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv2.setBackgroundColor(getResources().getColor(R.color.blue));
                cursorTv3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 2:
                cursorTv1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv3.setBackgroundColor(getResources().getColor(R.color.blue));
                cursorTv4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 3:
                cursorTv1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                cursorTv4.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
        }
    }
    /**
     * Maps tab 1 to 4 onto the four radio buttons; any other value does nothing. Checking a button
     * notifies onCheckedChanged, which does the scrolling and highlighting.
     */
    public void setCheckTabFragment(int tab) {
        switch (tab) {
            case 1:
                menuRadioGroup.check(R.id.radio_one);
                break;
            case 2:
                menuRadioGroup.check(R.id.radio_two);
                break;
            case 3:
                menuRadioGroup.check(R.id.radio_three);
                break;
            case 4:
                menuRadioGroup.check(R.id.radio_four);
                break;
            default:
                break;
        }
    }
    @Override
    public void backClick(View view) {
        finish();
    }

    /**
     * Returns the current selection under the same "tabs" key that init reads. The cast holds
     * because the list was itself obtained through getSerializableExtra.
     */
    public void finshClick(View view) {
        Intent intent =new Intent();
        DebugLog.debug(TAG,""+selectedLabels.size());
        if( selectedLabels.size()>0){

        }
        intent.putExtra("tabs",(Serializable)selectedLabels);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Adds one clickable label to flowgroup, styled as selected (white text, delete icon) when
     * selectedLabels already holds an entry with the same code and type. Otherwise it is styled as
     * unselected (blue text).
     */
    private void addLabelView(LabelBean.ResultEntity labelEntity,FlowGroupView flowgroup) {
        TextView textView = new TextView(this);
        boolean isSelected=false;
        if ( selectedLabels.size() > 0) {
            for (int i = 0; i < selectedLabels.size(); i++){
                // The loop does not stop at the first match; isSelected becomes true if any entry
                // matches on both code and type.
                if(selectedLabels.get(i).getCode() == labelEntity.getCode() && selectedLabels.get(i).getType() == labelEntity.getType())
                    isSelected=true;
            }
        }
        if (isSelected) {
            DebugLog.debug(TAG, selectedLabels.size() + "," + labelEntity.getName() + "=1");
            Drawable dra = getResources().getDrawable(R.drawable.delect3);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            textView.setCompoundDrawables(null, null, dra, null);
            textView.setBackgroundResource(R.drawable.shape_textback2);
            textView.setTextColor(getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, 15, 30, 15);
            textView.setLayoutParams(textViewParams);
            textView.setText(labelEntity.getName());
            textView.setTextSize(12);
            // Flips the freshly parsed entity's flag. If it starts false, it becomes true, so the
            // first click flips it back to false and takes the deselect path in bindLabelClick.
            labelEntity.setCheck(!labelEntity.isCheck());
            // The code is stored as an Integer tag, which the click handler reads back with an
            // (Integer) cast.
            textView.setTag(labelEntity.getCode());
            bindLabelClick(textView, labelEntity);
            flowgroup.addView(textView);
            flowgroup.requestLayout();
        }else {
            DebugLog.debug(TAG, labelEntity.getName() + "=2" );
            textView.setBackgroundResource(R.drawable.shape_textback);
            textView.setTextColor(getResources().getColor(R.color.blue));
            textView.setTextSize(12);
            ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, 15, 30, 15);
            textView.setLayoutParams(textViewParams);
            textView.setText(labelEntity.getName());
            textView.setTag(labelEntity.getCode());
            bindLabelClick(textView, labelEntity);
            flowgroup.addView(textView);
            flowgroup.requestLayout();
        }
    }
    /**
     * Toggles the entity's check flag on each click and keeps selectedLabels and the view's style
     * in step with it.
     */
    private void bindLabelClick(final TextView textView, final LabelBean.ResultEntity labelEntity) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, and the branch then follows the new value.
                labelEntity.setCheck(!labelEntity.isCheck());
                if(labelEntity.isCheck()){
                    // Ten entries is the cap: the click is refused and the flip undone, so the
                    // label stays unselected.
                    if(selectedLabels.size()>=10){
                        UIUtil.showToast(activity,"最多可设定10个标签");
                        labelEntity.setCheck(false);
                        return;
                    }
                    // While any selected entry has code 0, no other label can be added. The flip
                    // is undone and the view is not restyled.
                    for(int i=0;i<selectedLabels.size();i++){
                        if(selectedLabels.get(i).getCode()==0){
                            labelEntity.setCheck(false);
                            return;
                        }
                    }
                    selectedLabels.add(labelEntity);
                    Drawable dra = getResources().getDrawable(R.drawable.delect3);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, dra, null);
                    textView.setBackgroundResource(R.drawable.shape_textback2);
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
                else{

                    textView.setBackgroundResource(R.drawable.shape_textback);
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    for(int j=0;j<selectedLabels.size();j++){
                        // Removes every entry whose code equals the view's tag and whose type
                        // matches. After a removal, j-- re-checks the index that the next element
                        // has shifted into. For example, with two matching entries at 0 and 1,
                        // removing index 0 sets j to -1, then to 0 again, and the second entry is
                        // removed too.
                        if((Integer) v.getTag()==selectedLabels.get(j).getCode() && selectedLabels.get(j).getType() == labelEntity.getType()){
                            selectedLabels.remove(j);
                            j--;
                        }
                    }

                }
            }
        });
    }
    /**
     * Same styling as addLabelView, but used for the dep group. Its click handler also reloads the
     * jibing group, and the entity's check flag is left as parsed.
     */
    private void addLabelViewRefreshing(LabelBean.ResultEntity labelEntity,FlowGroupView flowgroup) {
        TextView textView = new TextView(this);
        boolean isSelected=false;
        if ( selectedLabels.size() > 0) {
            for (int i = 0; i < selectedLabels.size(); i++){
                if(selectedLabels.get(i).getCode() == labelEntity.getCode() && selectedLabels.get(i).getType() == labelEntity.getType())
                    isSelected=true;
            }
        }
        if (isSelected) {
            Drawable dra = getResources().getDrawable(R.drawable.delect3);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            textView.setCompoundDrawables(null, null, dra, null);
            textView.setBackgroundResource(R.drawable.shape_textback2);
            textView.setTextColor(getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, 15, 30, 15);
            textView.setLayoutParams(textViewParams);
            textView.setText(labelEntity.getName());
            textView.setTextSize(12);
            textView.setTag(labelEntity.getCode());
            bindLabelClickRefresh(textView, labelEntity,flowgroup);
            flowgroup.addView(textView);
            flowgroup.requestLayout();
        }else {
            textView.setBackgroundResource(R.drawable.shape_textback);
            textView.setTextColor(getResources().getColor(R.color.blue));
            ViewGroup.MarginLayoutParams textViewParams = new ViewGroup.MarginLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, 15, 30, 15);
            textView.setLayoutParams(textViewParams);
            textView.setText(labelEntity.getName());
            textView.setTextSize(12);
            textView.setTag(labelEntity.getCode());
            bindLabelClickRefresh(textView, labelEntity,flowgroup);
            flowgroup.addView(textView);
            flowgroup.requestLayout();
        }
    }

    /**
     * Selecting or deselecting a dep label updates selectedLabels and then always clears and
     * reloads the jibing labels. The reload request carries both jibingCode and the full
     * selection.
     */
    private void bindLabelClickRefresh(final TextView textView, final LabelBean.ResultEntity labelEntity, final FlowGroupView flowgroup) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              labelEntity.setCheck(!labelEntity.isCheck());
                if(labelEntity.isCheck()){
                    // At the cap of 10, a toast is shown and nothing is added or reloaded.
                    if(selectedLabels.size()>=10){
                        UIUtil.showToast(activity,"最多可设定10个标签");
                        return;
                    }
                    int curLabelCode=labelEntity.getCode();
                    for(int i=0;i<selectedLabels.size();i++){
                        // An entry with the same code and type already in the list stops the click
                        // here, so the list gets no duplicate and the jibing group is not
                        // reloaded.
                        if(curLabelCode==selectedLabels.get(i).getCode() && selectedLabels.get(i).getType() == labelEntity.getType()){
                            return;
                        }
                    }
                    selectedLabels.add(labelEntity);
                    Drawable dra = getResources().getDrawable(R.drawable.delect3);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, dra, null);
                    textView.setBackgroundResource(R.drawable.shape_textback2);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    // reload the disease labels for the chosen department
                    jibingCode=""+v.getTag();
                    // The old jibing views are cleared first, so the reload replaces them instead
                    // of appending to them.
                    flowgroupviewjibing.removeAllViews();
                            loadJibingLabels(selectedLabels);
                }
                else{
                    textView.setBackgroundResource(R.drawable.shape_textback);
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    for(int j=0;j<selectedLabels.size();j++){
                        if((Integer) v.getTag()==selectedLabels.get(j).getCode() && selectedLabels.get(j).getType() == labelEntity.getType()){
                            selectedLabels.remove(j);
                            j--;
                        }
                    }
                    // Deselecting clears jibingCode, so the reload is driven only by the remaining
                    // selection.
                    jibingCode="";
                    flowgroupviewjibing.removeAllViews();
                    loadJibingLabels(selectedLabels);
                }
            }
        });
    }

    /**
     * Requests the age labels using the stored doctorid plus ageType and ageCode. When the
     * response arrives, it adds one view per result and then starts the sex request.
     */
    private void loadAgeLabels() {
        // Called on the current baseTask before the field is overwritten with the new request.
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),ageType,ageCode));
        baseTask = new AbsBaseTask(activity,JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),ageType,ageCode), "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                // If the top-level JSON value is not an object, the cast throws. If it has no
                // "code" field, getString throws JSONException. Either way, onResponse stops
                // before any view is added and the chain does not continue. The code value itself
                // is only logged.
                Object json = new JSONTokener(response).nextValue();
                JSONObject jsonObject = (JSONObject) json;
                String code = jsonObject.getString("code");
                DebugLog.debug(TAG,code);
                Gson gson = new Gson();
                // Gson maps the whole response into LabelBean, and each entry in getResult becomes
                // one label view.
                LabelBean domain=gson.fromJson(response, LabelBean.class);
                for(int i=0;i<domain.getResult().size();i++){
                    addLabelView(domain.getResult().get(i),flowgroupviewage);
                }
                // Starts the next request only after this group has been filled, so the four
                // requests run one after another.
                loadSexLabels();
            }
        };
        baseTask.execute();
    }
    /**
     * Second step of the chain: fills the sex group and then starts the dep request.
     */
    private void loadSexLabels() {
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),sexType,sexCode));
        baseTask = new AbsBaseTask(activity,JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),sexType,sexCode), "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                Object json = new JSONTokener(response).nextValue();
                JSONObject jsonObject = (JSONObject) json;
                String code = jsonObject.getString("code");
                DebugLog.debug(TAG,code);
                Gson gson = new Gson();
                LabelBean domain=gson.fromJson(response, LabelBean.class);
                for(int i=0;i<domain.getResult().size();i++){
                    addLabelView(domain.getResult().get(i),flowgroupviewsex);
                }
                loadDepLabels();
            }
        };
        baseTask.execute();
    }
    /**
     * Third step: fills the dep group through addLabelViewRefreshing, so its labels can reload the
     * jibing group.
     */
    private void loadDepLabels() {
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),depType,depCode));
        baseTask = new AbsBaseTask(activity,JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid",null),depType,depCode), "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew", TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                Object json = new JSONTokener(response).nextValue();
                JSONObject jsonObject = (JSONObject) json;
                String code = jsonObject.getString("code");
                DebugLog.debug(TAG,code);
                Gson gson = new Gson();
                LabelBean domain=gson.fromJson(response, LabelBean.class);
                for(int i=0;i<domain.getResult().size();i++){


                    addLabelViewRefreshing(domain.getResult().get(i),flowgroupviewdep);
                }
                // Requests the jibing labels using the selection as it stands when the dep labels
                // arrive.
                loadJibingLabels(selectedLabels);
            }
        };
        baseTask.execute();
    }
    /**
     * Fills the jibing group from a request built with LabeljibingFormBodyJson, which takes
     * jibingCode and the given label list. It is called at the end of the chain and again after
     * each dep label click.
     */
    private void loadJibingLabels(List<LabelBean.ResultEntity>label) {
        stopBaseTask();
        DebugLog.debug(TAG, JSONObjectUtil.LabeljibingFormBodyJson(mSharedPrefUtil.getString("doctorid",null),jibingType,jibingCode,label));
        baseTask = new AbsBaseTask(activity,JSONObjectUtil.LabeljibingFormBodyJson(mSharedPrefUtil.getString("doctorid",null),jibingType,jibingCode,label), "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew", TAG) {

            @Override
            public void onResponse(String response) throws Exception {
                Object json = new JSONTokener(response).nextValue();
                JSONObject jsonObject = (JSONObject) json;
                String code = jsonObject.getString("code");
                DebugLog.debug(TAG,code);
                Gson gson = new Gson();
                LabelBean domain=gson.fromJson(response, LabelBean.class);
                for(int i=0;i<domain.getResult().size();i++){
                    addLabelView(domain.getResult().get(i),flowgroupviewjibing);
                }
                // The heights read here are used only for logging.
                scrollViewHeight=scrollview.getHeight();
                DebugLog.debug(TAG,"scrovllew=="+scrollViewHeight);
                int  scrollsxviewageHeight=flowgroupviewsex.getHeight();
                int scrollageViewHeight=flowgroupviewage.getHeight();
                int scrolldepViewHeight=flowgroupviewdep.getHeight();
                int scrolljibingViewHeight=flowgroupviewjibing.getHeight();
                DebugLog.debug(TAG,"scrovllew=="+scrollsxviewageHeight+","+scrollageViewHeight+","+scrolldepViewHeight+","+scrolljibingViewHeight);
            }
        };
        baseTask.execute();
    }


}
