/*
 * Robolectric test that walks the older knowledge screens against the stub server. The home
 * screen's medicine category starts the list screen, which loads two entries. The first entry
 * starts another list level with its pid and code, and the second starts the page screen with its
 * link. Started intents are read from Robolectric's shadow instead of running the next screens.
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.knowledge.KnowledgeActivityOld;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    /** The knowledge home (the route's screen): a category opens its list from the knowledge base; a sub-list entry opens the next level, a page entry the page. */
    @Test
    public void categoryListsEntriesAndOpensThem() {
        // The old home class is assigned to the KnowledgeActivty type, so it is one of its
        // subclasses.
        KnowledgeActivty home = Robolectric.buildActivity(KnowledgeActivityOld.class).setup().get();
        home.findViewById(R.id.medicine).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // intents started after it.
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        KnowledgeListActivty list = Robolectric.buildActivity(KnowledgeListActivty.class, listIntent).setup().get();
        ListView entries = list.findViewById(R.id.knowlist);
        Await.until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
        assertEquals("医学检查", ((TextView) list.findViewById(R.id.texttime)).getText().toString());

        // A null convert view makes the adapter inflate a fresh row; clicking its KnowLl view
        // fires that entry's handler.
        View row = entries.getAdapter().getView(0, null, entries);
        row.findViewById(R.id.KnowLl).performClick();
        Intent sub = shadowOf(list).getNextStartedActivity();
        assertEquals("E1", sub.getStringExtra("pid"));
        assertEquals("Examination", sub.getStringExtra("tocde"));
        entries.getAdapter().getView(1, null, entries).findViewById(R.id.KnowLl).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(KnowledgeListNoActivty.class.getName(), page.getComponent().getClassName());
        assertEquals("http://kb.hospital.example/ecg.html", page.getStringExtra("href"));
    }
}
