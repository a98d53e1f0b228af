/*
 * Checks the alliance's news and notice lists: rows come from the stub server for alliance "1",
 * tapping a news row opens its detail with the study id, and an alliance with no notices shows the
 * empty layout. The expected strings show each row as its texts joined by " | ", in the order
 * YltTests.rows returns them.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AllianceNewsTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void companyNewsListsTheAlliancesReportsAndOpensOne() {
        CompanyDynamicActivity activity = YltTests.start(CompanyDynamicActivity.class, CompanyDynamicActivity.callIntent(context, "1"));
        ListView list = activity.findViewById(R.id.activity_company_dynamic_listview);
        Await.until(() -> YltTests.rows(list).size() == 2);
        // The first row carries the pinned marker, so the pinned report is expected ahead of the
        // other one.
        assertEquals(Arrays.asList("置顶 | 医联体双向转诊工作会议召开 | 市第一人民医院 | 2024-04-02",
                "城南社区开展义诊活动 | 城南社区卫生服务中心 | 2024-03-28"), YltTests.rows(list));

        // List positions count header views, so the header count is added to reach the second news
        // row, whose detail id must be "12".
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("com.uh.hospital.home.CompanyDynamicDetailActivity_studyId"));
    }

    @Test
    public void noticesListTheAlliancesNoticesAndAnAllianceWithoutAnyShowsTheWatermark() {
        NewsNoticeActivity activity = YltTests.start(NewsNoticeActivity.class, NewsNoticeActivity.callIntent(context, "1"));
        ListView list = activity.findViewById(R.id.activity_news_notice_listview);
        Await.until(() -> YltTests.rows(list).size() == 2);
        // The adapter builds the view for the first notice row directly; its second text must be
        // the notice title.
        assertEquals("五一期间转诊安排", YltTests.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).get(1));

        // Alliance "2" has no notices, so the empty layout must show and the list must have no
        // rows.
        NewsNoticeActivity none = YltTests.start(NewsNoticeActivity.class, NewsNoticeActivity.callIntent(context, "2"));
        Await.until(() -> none.findViewById(R.id.base_empty_layout_id).isShown());
        assertEquals(0, YltTests.rows(none.findViewById(R.id.activity_news_notice_listview)).size());
    }
}
