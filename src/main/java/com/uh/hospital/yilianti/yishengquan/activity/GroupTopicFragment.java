/*
 * Hosts four TopicListFragment tabs in a FragmentTabHost. Each tab receives the same groupid and
 * role plus its own flag, and the fragment starts on TAB_4. Four count TextViews, assigned by the
 * view binding, each switch to one tab and highlight themselves. queryGroupInteractionSum fills
 * those views with their labels and server-side counts. Its subscription is kept in countRequests
 * so onDestroyView can drop it.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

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
import com.uh.hospital.util.SpannableUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupTopicFragment extends BaseFragment {

    private String groupId;
    private String role;
    FragmentTabHost tabHost;
    /**
     * Used both as tab tags and as indicator text. TAB_1 to TAB_4 pair with the docount, mycount,
     * signcount and allcount views, and with flags "1", "2", "3" and "0".
     */
    public static final String TAB_1 = "TAB_1";
    public static final String TAB_2 = "TAB_2";
    public static final String TAB_3 = "TAB_3";
    public static final String TAB_4 = "TAB_4";

    TextView tvDocount;
    TextView tvMycount;
    TextView tvSigncount;
    TextView tvAllcount;
    /**
     * clear() disposes the held requests but leaves the container usable, so a recreated view can
     * add new requests to it.
     */
    private final CompositeDisposable countRequests = new CompositeDisposable();
    /**
     * topicId is stored under "groupid", which init reads back.
     */
    public static GroupTopicFragment newInstance(String topicId, String role){
      GroupTopicFragment fragment = new GroupTopicFragment();
        Bundle args = new Bundle();
        args.putString("groupid", topicId);
        args.putString("role", role);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_topic, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        groupId = getArguments().getString("groupid");
        role = getArguments().getString("role");
        // setup must run before any addTab call.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        Bundle titleBundle1 = new Bundle();
        titleBundle1.putString("flag", "1");
        titleBundle1.putString("groupid", groupId);
        titleBundle1.putString("role", role);

        Bundle titleBundle2 = new Bundle();
        titleBundle2.putString("flag", "2");
        titleBundle2.putString("groupid", groupId);
        titleBundle2.putString("role", role);

        Bundle titleBundle3 = new Bundle();
        titleBundle3.putString("flag", "3");
        titleBundle3.putString("groupid", groupId);
        titleBundle3.putString("role", role);

        Bundle titleBundle4 = new Bundle();
        // The fourth tab, which also opens first, uses flag "0".
        titleBundle4.putString("flag", "0");
        titleBundle4.putString("groupid", groupId);
        titleBundle4.putString("role", role);


        tabHost.addTab(tabHost.newTabSpec(TAB_1).setIndicator(TAB_1),
                TopicListFragment.class, titleBundle1);

        tabHost.addTab(tabHost.newTabSpec(TAB_2).setIndicator(TAB_2),
                TopicListFragment.class, titleBundle2);

        tabHost.addTab(tabHost.newTabSpec(TAB_3).setIndicator(TAB_3),
                TopicListFragment.class, titleBundle3);

        tabHost.addTab(tabHost.newTabSpec(TAB_4).setIndicator(TAB_4),
                TopicListFragment.class, titleBundle4);
        tabHost.setCurrentTabByTag(TAB_4);
        queryGroupInteractionSum();
    }


    private void highlightCountView(int viewId) {
        // All four views must already be bound, or the loop throws. The view whose id matches
        // turns blue and the other three get the content color.
        TextView[] textViews = new TextView[]{tvDocount, tvMycount, tvSigncount, tvAllcount};
        for (TextView textView : textViews) {
            if (textView.getId() == viewId) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_content));
            }
        }
    }
    public void docountClick(){
        highlightCountView(R.id.docount);
        tabHost.setCurrentTabByTag(TAB_1);
    }

    public void mycountClick(){
        highlightCountView(R.id.mycount);
        tabHost.setCurrentTabByTag(TAB_2);
    }
    public void signcounttClick(){
        highlightCountView(R.id.signcount);
        tabHost.setCurrentTabByTag(TAB_3);
    }

    public void allcountClick(){
        highlightCountView(R.id.allcount);
        tabHost.setCurrentTabByTag(TAB_4);
    }

    public void queryGroupInteractionSum() {
        JsonObject param = new JsonObject();
        param.addProperty("groupid", groupId);
        // The request sends this group's id and the current doctor's uid as userid.
        param.addProperty("userid", BaseDataInfoUtil.getDoctorUId(mContext));

        AgentClient.createService(AgentService.class)
                .queryGroupInteractionSum(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription so onDestroyView can dispose it.
                        countRequests.add(d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showInteractionSum((JsonObject)o);
                    }

                    public void  showInteractionSum(JsonObject sumJsonObj){
                        String docount =  getString(R.string.docount)+"("+sumJsonObj.get("docount").getAsString()+")";
                        String mycount =  getString(R.string.mycount)+"("+sumJsonObj.get("mycount").getAsString()+")";
                        // Unlike getAsString above, toString gives the JSON form. A number 3 shows
                        // as 3, but a string "3" shows with its quotes.
                        String signcount =  getString(R.string.signcount)+"("+sumJsonObj.get("signcount").toString()+")";
                        String allcount =  getString(R.string.allcount)+"("+sumJsonObj.get("allcount").toString()+")";

                        // The label length marks where the "(count)" suffix begins. For a label
                        // "All" and count 12, the text "All(12)" is styled from 3 to 7.
                        int backPos = getString(R.string.docount).length();
                        tvDocount.setText(SpannableUtil.getColorAndStyleText(mContext,docount,R.style.fragment_disease_ask_answer_suffix,backPos,docount.length()));

                        backPos = getString(R.string.mycount).length();
                        tvMycount.setText(SpannableUtil.getColorAndStyleText(mContext,mycount,R.style.fragment_disease_ask_answer_suffix,backPos,mycount.length()));

                        backPos = getString(R.string.signcount).length();
                        tvSigncount.setText(SpannableUtil.getColorAndStyleText(mContext,signcount,R.style.fragment_disease_ask_answer_suffix,backPos,signcount.length()));

                        backPos = getString(R.string.allcount).length();
                        tvAllcount.setText(SpannableUtil.getColorAndStyleText(mContext,allcount,R.style.fragment_disease_ask_answer_suffix,backPos,allcount.length()));

                    }
                });
    }

    /**
     * Count requests still under way are dropped with the view, so their answers never reach a
     * detached fragment.
     */
    @Override
    public void onDestroyView() {
        countRequests.clear();
        super.onDestroyView();
    }
}
