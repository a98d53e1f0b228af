/*
 * Detail screen for one study item: a header holding the video, the description and the speaker,
 * then a paged list of comments with an input box at the bottom. initView reads the id, adds the
 * inflated header to the adapter and calls loadDetail, which picks one of two endpoints by the
 * "flag" extra; showDetail then fills the header and the share fields. onRefreshData loads comment
 * pages using mCurrentPageNo from the base class, and a sent comment resets to page 1 and reloads.
 * Pausing releases the video players, and back presses go to the player first.
 */
package com.uh.hospital.yilianti;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.listener.PlatformActionListenerImpl;
import com.uh.hospital.listener.ShareContentCustomizeCallbackImpl;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DialogUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家论坛详情
 */
public class ExpertForumDetailActivity extends BaseRecyclerViewActivity implements View.OnClickListener, DialogUtil.onConfrimClickListener {

    /**
     * Read from the "id" extra, default 0; it is sent as id for the detail, studyid for comment
     * pages and fid for new comments, and it is passed to the share callback.
     */
    private int studyId;
    private ImageView doctorImage;
    private TextView titleText;
    private TextView infoText;
    private TextView doctorNameText;
    private TextView doctorRankText;
    private TextView introText;
    private TextView timeText;
    private TextView showMoreText;
    private JzvdStd videoPlayer;
    private TextView hospitalText;
    /**
     * Backing list handed to CommentAdapter in getAdapter.
     */
    private List<JsonObject> comments;
    /**
     * The four share fields are filled by showDetail and stay null until the detail has loaded.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String sharePic;
    /**
     * The comment box, read when btn_send is clicked.
     */
    TextView tvContent;

    /**
     * Flag 0 makes loadDetail use the regular study detail endpoint.
     */
    public static void startAty(Context context, int id) {
        Intent intent = new Intent(context, ExpertForumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("flag", 0);
        context.startActivity(intent);
    }

    /**
     * Flag 1 selects the zone knowledge endpoint; any other value uses the regular study detail
     * endpoint.
     */
    public static void startAty(Context context, int id, int flag) {
        Intent intent = new Intent(context, ExpertForumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("详情");
        studyId = getIntent().getIntExtra("id", 0);
        comments = new ArrayList<>();
        // The header is inflated without a parent and added to the adapter so it scrolls with the
        // comments; setHeaderAndEmpty(true) keeps it visible while there are no comments yet.
        View header = getLayoutInflater().inflate(R.layout.activity_expert_forum_detail, null);
        bindHeaderViews(header);
        mAdapter.addHeaderView(header);
        mAdapter.setHeaderAndEmpty(true);
        // The send button and the input box are in the activity layout, not in the header, so they
        // are looked up on the activity itself.
        findViewById(R.id.btn_send).setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.et_comment);
        // The detail is fetched once here; comments come separately through onRefreshData.
        loadDetail();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_expert_forum_detail);
    }

    private void bindHeaderViews(View view) {
        videoPlayer = (JzvdStd) view.findViewById(R.id.videoplayer);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        titleText = (TextView) view.findViewById(R.id.tv_video_title);
        introText = (TextView) view.findViewById(R.id.tv_video_intro);
        infoText = (TextView) view.findViewById(R.id.tv_video_info);
        doctorNameText = (TextView) view.findViewById(R.id.tv_doctor_name);
        doctorRankText = (TextView) view.findViewById(R.id.tv_doctor_rank);
        hospitalText = (TextView) view.findViewById(R.id.tv_hosotial);
        doctorImage = (ImageView) view.findViewById(R.id.iv_doctor);
        showMoreText = (TextView) view.findViewById(R.id.tv_show_more);
        view.findViewById(R.id.iv_comment).setOnClickListener(this);
        view.findViewById(R.id.iv_favorites).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        showMoreText.setOnClickListener(this);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CommentAdapter(comments);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // Page size is fixed at 20, so page 2 covers comments 21 to 40.
        JsonObject data = new JsonObject();
        data.addProperty("studyid", studyId);
        data.addProperty("pageSize", 20);
        data.addProperty("currentPageNo", mCurrentPageNo);
        AgentClient.createService(AgentService.class).queryMtcStudyComment(data.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this) {
            @Override
            public void onSuccess(Object o) {
                PageResult<JsonObject> respData = (PageResult<JsonObject>) o;
                // Passes the page rows and the total page count to the base class, which appends
                // them and decides whether more pages exist.
                setData(respData.getResult(), respData.getTotalPageCount());
            }
        });
    }

    private void loadDetail() {
        JsonObject data = new JsonObject();
        data.addProperty("id", studyId);
        // Read here rather than stored, because only this request depends on it.
        int flag = getIntent().getIntExtra("flag", 0);
        //flag 为 1 时查询专区知识
        (flag == 1
                ? AgentClient.createService(AgentService.class).queryZoneKnowledgeDetail(data.toString())
                : AgentClient.createService(AgentService.class).getStudyDetail(data.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object o) {
                        JsonObject data = (JsonObject) o;
                        showDetail(data);
                    }
                });
    }

    private void showDetail(JsonObject data) {
        try {
            // Takes the first 10 characters of createdate as the date. A missing key or a shorter
            // value throws, and the catch below leaves the remaining header fields unset.
            String created = data.get("createdate").getAsString().substring(0, 10);
            String title = data.get("title").getAsString();
            String space = getString(R.string.space);
            shareTitle = title;
            // Share text is the doctor name, a space, the hospital and department, a line break,
            // then the trimmed content.
            shareContent = JsonUtils.getString(data, "doctorname") + space + JsonUtils.getString(data, "hospitalname")
                    + JsonUtils.getString(data, "deptname") + getString(R.string.br) +
                    JsonUtils.getString(data, "content").trim();
            shareUrl = JsonUtils.getString(data, "shareurl");
            sharePic = JsonUtils.getString(data, "sharepic");
            titleText.setText(title);
            // Shows the date followed by the view count taken from seenum.
            infoText.setText(String.format("%s   %d人看过", created, data.get("seenum").getAsInt()));
            doctorNameText.setText(String.format("主讲人: %s", data.get("doctorname").getAsString()));
            // doctorrank is optional and shows as empty when absent, unlike the other keys read
            // here.
            doctorRankText.setText(data.has("doctorrank") ? data.get("doctorrank").getAsString() : "");
            hospitalText.setText(data.get("hospitalname").getAsString() + "      " + data.get("deptname").getAsString());
            introText.setText(data.get("content").getAsString());
            timeText.setText(data.get("time_len").getAsString());
            // The doctor photo is only loaded when pictureurl is non-empty, so the image view
            // keeps its default otherwise.
            if (!TextUtils.isEmpty(data.get("pictureurl").getAsString()))
                Glide.with(activity).load(data.get("pictureurl").getAsString())
                        .into(doctorImage);
            // The video URL goes to the player, and its thumbnail image is loaded separately into
            // the player's thumb view.
            videoPlayer.setUp(data.get("vedio_url").getAsString(), "", 0);
            Glide.with(this).load(data.get("vedio_picurl").getAsString())
                    .into(videoPlayer.thumbImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comment:
                DialogUtil.commentDialog(this, this);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_favorites:
                favorite();
                break;
            case R.id.tv_show_more:
                // The toggle reads the button's own text: in the collapsed state the intro is
                // shown in full, and otherwise it goes back to two lines ending in an ellipsis.
                if ("展开更多".equals(showMoreText.getText().toString())) {
                    introText.setMaxLines(99999);
                    introText.setEllipsize(null);
                    showMoreText.setText("收起");
                } else {
                    introText.setMaxLines(2);
                    introText.setEllipsize(TextUtils.TruncateAt.END);
                    showMoreText.setText("展开更多");
                }
                // Refreshes the adapter after the header text changes height.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_send:
                String content = tvContent.getText().toString();
                // An empty input box sends nothing.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                comment(content);
                break;
            default:
                break;
        }
    }

    private void favorite() {

    }

    private void share() {
        // Builds the share dialog from the fields showDetail filled, using one URL for the title,
        // the site and the link.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setSiteUrl(shareUrl);
        oks.setUrl(shareUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setImageUrl(sharePic);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(shareContent, shareUrl));
        // The result callback gets studyId along with the activity.
        oks.setCallback(new PlatformActionListenerImpl(this, studyId));
        oks.show(this);
    }

    public void comment(String content) {
        JsonObject data = new JsonObject();
        // Request body: the current doctor's user id, the comment text, and the study id as fid.
        data.addProperty("userid", BaseDataInfoUtil.getDoctorUId(this));
        data.addProperty("content", content);
        data.addProperty("fid", studyId);
        AgentClient.createService(AgentService.class).insertMtcStudyComment(data.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this) {
            @Override
            public void onSuccess(Object o) {
                JsonObject jsonObject = (JsonObject) o;
                UIUtil.showToast(activity, "评论成功!");
                SoftInputMethodUtil.hideSoftInputMethod(activity, tvContent);
                tvContent.setText("");
                // After a successful post the list goes back to page 1 and its data is cleared
                // before reloading, so the new comment is loaded in with the first page.
                mCurrentPageNo = 1;
                mAdapter.getData().clear();
                onRefreshData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress lets the player handle the press first, for example by leaving full screen;
        // the activity only closes when the player did not take it.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResultText(Dialog dialog, String text) {

    }

    /**
     * Inner class, so it can load avatars with the activity's activity field.
     */
    class CommentAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

        public CommentAdapter(List<JsonObject> data) {
            super(R.layout.adapter_expert_forum_comment, data);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonObject item) {
            bindComment(helper, item);
        }

        protected void bindComment(BaseViewHolder helper, JsonObject comment) {
            try {
                helper.setText(R.id.tv_username, JsonUtils.getString(comment, "username"))
                        .setText(R.id.tv_content, JsonUtils.getString(comment, "content"));
                ImageView iv = helper.getView(R.id.iv_user);
                // A missing avatar URL shows the default head.
                if (!TextUtils.isEmpty(JsonUtils.getString(comment, "headimg")))
                    Glide.with(activity).load(JsonUtils.getString(comment, "headimg")).into(iv);
                else
                    Glide.with(activity).load(R.drawable.doctor_logo).into(iv);
                // Shows createdate as a distance from now; if that throws, the catch shows the raw
                // createdate instead.
                helper.setText(R.id.tv_time, DateUtil.getDateDistanceWithNow(JsonUtils.getString(comment, "createdate")));
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.tv_time, JsonUtils.getString(comment, "createdate"));
            }
        }
    }
}
