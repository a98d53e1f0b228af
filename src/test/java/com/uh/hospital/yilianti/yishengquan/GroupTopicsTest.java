/*
 * Exercises the doctor group topic screens against StubServer after a YltTests sign-in. The tests
 * list a group's topics, reply from the list through a dialog, open a topic's detail, publish a
 * new topic, and close the list before a slow count request returns. Each action waits with Await
 * for either the screen text or the stored record in the ylt_topics or ylt_replies table. The last
 * test swaps a handler in the stub's static route map and RxJava's global error handler, and puts
 * both back in finally so later tests see the normal setup.
 */
package com.uh.hospital.yilianti.yishengquan;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.Handler;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.GroupTopicActivity;
import com.uh.hospital.yilianti.yishengquan.activity.NewGroupTopicActivity;
import com.uh.hospital.yilianti.yishengquan.activity.TopicDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupTopicsTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void theGroupsTopicsAreListedAndAReplyIsStoredAndShownInTheDetail() {
        // The list screen reads all these extras; group 51 is the one the stub holds a topic for.
        Intent intent = new Intent(context, GroupTopicActivity.class).putExtra("id", "51").putExtra("groupId", "g51")
                .putExtra("groupName", "心内科讨论组").putExtra("mtcid", "1").putExtra("role", "1").putExtra("isFromYlt", true);
        GroupTopicActivity activity = YltTests.start(GroupTopicActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Await.until(() -> YltTests.texts(list).contains("老年房颤患者抗凝方案？"));
        // The count label comes from a separate request, so it is awaited apart from the list
        // rows.
        Await.until(() -> YltTests.texts(activity).contains("全部(1)"));

        YltTests.tap(list, YltTests.findView(list, "回复"));
        (YltTests.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("建议评估出血风险");
        YltTests.choose(activity.getString(R.string.views_comment_send));
        Await.until(() -> StubServer.find("ylt_replies", "content", "建议评估出血风险") != null);
        // The stored reply must point at the topic it answers through its mid.
        assertEquals("71", StubServer.find("ylt_replies", "content", "建议评估出血风险").get("mid").getAsString());

        YltTests.tap(list, YltTests.findView(list, "老年房颤患者抗凝方案？"));
        // The detail screen is built from the intent the list started, so it loads the same topic.
        TopicDetailActivity detail = YltTests.start(TopicDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView replies = detail.findViewById(R.id.recyclerview);
        Await.until(() -> YltTests.texts(replies).contains("建议评估出血风险"));
    }

    @Test
    public void aMemberPublishesATopic() {
        NewGroupTopicActivity activity = YltTests.start(NewGroupTopicActivity.class,
                new Intent(context, NewGroupTopicActivity.class).putExtra("groupid", "51"));
        ((EditText) activity.findViewById(R.id.et_title)).setText("指南更新");
        ((EditText) activity.findViewById(R.id.et_content)).setText("新版高血压指南要点");
        YltTests.press(activity.findViewById(R.id.submit));
        Await.until(() -> StubServer.find("ylt_topics", "title", "指南更新") != null);
        // The screen closes itself once the topic is stored.
        Await.until(activity::isFinishing);
    }

    /** Leaving the group's topics before their counts arrive lets the late counts pass without an error. */
    @Test
    @SuppressWarnings("unchecked")
    public void leavingTheTopicsBeforeTheirCountsArriveRaisesNoError() throws Exception {
        String path = "/Agent_Doctor/doctor/doctorgroup/queryGroupInteractionSum";
        // routes is static, so get(null) reads the map; the original handler is kept to answer
        // later and to be restored.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Handler own = ((Map<String, Handler>) routes.get(null)).get(path);
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        StubServer.route(path, request -> {
            // await gives up after ten seconds, so the request cannot block for ever if the latch
            // is never released.
            left.await(10, TimeUnit.SECONDS);
            answered.set(true);
            return own.handle(request);
        });
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver to a subscriber, such as a response arriving after the
        // screen is gone, are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Intent intent = new Intent(context, GroupTopicActivity.class).putExtra("id", "51").putExtra("groupId", "g51")
                    .putExtra("groupName", "心内科讨论组").putExtra("mtcid", "1").putExtra("role", "1").putExtra("isFromYlt", true);
            // The screen is destroyed while the count request is still held, so its answer arrives
            // late.
            Robolectric.buildActivity(GroupTopicActivity.class, intent).setup().pause().stop().destroy();
            left.countDown();
            Await.until(answered::get);
            // Idling the main looper for about half a second lets the late answer and its
            // follow-up work run on the UI thread.
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // null puts back RxJava's default error handling so other tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
            StubServer.route(path, own);
        }
    }
}
