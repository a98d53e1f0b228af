/*
 * Shows the disease zone's question-and-answer area as four tabs of AskFragmentList, each told
 * which list to load through a "flag" argument plus the zone id. init reads the zone id from the
 * hosting DiseaseAreaActivity, builds the tabs, selects the first and requests the per-category
 * counts. The four count TextViews act as the tab bar: their click methods, wired by
 * DiseaseFragment1_ViewBinding, recolour the labels and switch the tab. The count reply fills
 * those labels with a styled "(n)" suffix.
 */
package com.uh.hospital.diseasearea;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.KeyboardLayout;
import com.uh.hospital.util.SpannableUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DiseaseFragment1 extends BaseFragment {
    /**
     * The tags double as indicator labels; the visible tab bar is the four count TextViews.
     */
    public static final String TAB_1 = "TAB_1";
    public static final String TAB_2 = "TAB_2";
    public static final String TAB_3 = "TAB_3";
    public static final String TAB_4 = "TAB_4";
    FragmentTabHost tabHost;
    KeyboardLayout mainview;
    TextView tvDocount;
    TextView tvMycount;
    TextView tvSigncount;
    TextView tvAllcount;
    /**
     * Read once in init and copied into every tab's arguments and into the count request.
     */
    private String zoneId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disease_ask_answer, container, false);
        return view;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        // The cast fails unless the host activity is a DiseaseAreaActivity.
        zoneId = ((DiseaseAreaActivity) mActivity).getmZoneId();
        // setup must run before any addTab; tab contents go into the android.R.id.tabcontent
        // container.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        Bundle b1 = new Bundle();
        b1.putString("flag", "1");
        b1.putString("zoneId", zoneId);
        Bundle b2 = new Bundle();
        b2.putString("flag", "2");
        b2.putString("zoneId", zoneId);
        Bundle b3 = new Bundle();
        b3.putString("flag", "3");
        b3.putString("zoneId", zoneId);
        Bundle b4 = new Bundle();
        // The fourth tab sends flag "0", not "4", so tab number and flag match only for the first
        // three tabs.
        b4.putString("flag", "0");
        b4.putString("zoneId", zoneId);

        tabHost.addTab(tabHost.newTabSpec(TAB_1).setIndicator(TAB_1),
                AskFragmentList.class, b1);
        tabHost.addTab(tabHost.newTabSpec(TAB_2).setIndicator(TAB_2),
                AskFragmentList.class, b2);

        tabHost.addTab(tabHost.newTabSpec(TAB_3).setIndicator(TAB_3),
                AskFragmentList.class, b3);

        tabHost.addTab(tabHost.newTabSpec(TAB_4).setIndicator(TAB_4),
                AskFragmentList.class, b4);

        // Opens on the first tab without calling highlightTab, so the label colours stay as the
        // layout sets them until a label is tapped.
        tabHost.setCurrentTabByTag(TAB_1);
        queryZoneInteractionSum();
    }

    /**
     * Colours the label whose view id equals id blue and the other three with the content colour;
     * an id that matches none leaves all four in the content colour.
     */
    private void highlightTab(int id) {
        TextView[] tvs = {tvDocount, tvMycount, tvSigncount, tvAllcount};
        for (TextView tv : tvs) {
            if (tv.getId() == id) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_content));
            }
        }
    }

    public void docountClick() {
        highlightTab(R.id.docount);
        tabHost.setCurrentTabByTag(TAB_1);
    }

    public void mycountClick() {
        highlightTab(R.id.mycount);
        tabHost.setCurrentTabByTag(TAB_2);
    }

    public void signcounttClick() {
        highlightTab(R.id.signcount);
        tabHost.setCurrentTabByTag(TAB_3);
    }

    public void allcountClick() {
        highlightTab(R.id.allcount);
        tabHost.setCurrentTabByTag(TAB_4);
    }


    /**
     * Posts zoneid and the doctor's user id; the call runs on an io thread and the result is
     * handled on the main thread, so onSuccess may touch the views.
     */
    public void queryZoneInteractionSum() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("zoneid", zoneId);
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(mContext));
        AgentClient.createService(AgentService.class).queryZoneInteractionSum(jsonObject.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the reply data is a JsonObject.
                        updateCountTexts((JsonObject) data);
                    }

                    public void updateCountTexts(JsonObject data) {
                        String textdocount = getString(R.string.docount) + "(" + data.get("docount").getAsString() + ")";
                        String textmycount = getString(R.string.mycount) + "(" + data.get("mycount").getAsString() + ")";
                        String textsigncount = getString(R.string.signcount) + "(" + data.get("signcount").toString() + ")";
                        String textallcount = getString(R.string.allcount) + "(" + data.get("allcount").toString() + ")";
                        // The style covers from the end of the label to the end of the text, which
                        // is just the "(n)" suffix; e.g. a 4-character label with count 12 gives
                        // an 8-character text, styled from 4 to 8.
                        int length1 = getString(R.string.docount).length();
                        tvDocount.setText(SpannableUtil.getColorAndStyleText(mContext, textdocount,
                                R.style.fragment_disease_ask_answer_suffix, length1, textdocount.length()));
                        int length2 = getString(R.string.mycount).length();
                        tvMycount.setText(SpannableUtil.getColorAndStyleText(mContext, textmycount,
                                R.style.fragment_disease_ask_answer_suffix, length2, textmycount.length()));
                        int length3 = getString(R.string.signcount).length();
                        tvSigncount.setText(SpannableUtil.getColorAndStyleText(mContext, textsigncount,
                                R.style.fragment_disease_ask_answer_suffix, length3, textsigncount.length()));
                        int length4 = getString(R.string.allcount).length();
                        tvAllcount.setText(SpannableUtil.getColorAndStyleText(mContext, textallcount,
                                R.style.fragment_disease_ask_answer_suffix, length4, textallcount.length()));
                    }
                });
    }
}
