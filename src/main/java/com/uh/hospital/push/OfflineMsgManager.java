package com.uh.hospital.push;

import android.content.Context;

import com.uh.hospital.chat.XXService;
import com.uh.hospital.util.DebugLog;

import java.util.Iterator;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.OfflineMessageManager;

/**
 * Takes the messages the server kept while the user was offline, right after login and before the
 * available presence (LoginTask, XXService), and stores them as received messages. A server with
 * flexible offline retrieval (XEP-0013) hands them over on request and then deletes them; other
 * servers send them after the presence, marked with a delay, and they are stored as they come.
 */
public class OfflineMsgManager {

    private static final String TAG = "OfflineMsgManager";
    private static OfflineMsgManager instance;

    private final Context context;
    private XMPPConnection listened;

    /**
     * Only the application context is kept, so this singleton does not hold an activity.
     */
    private OfflineMsgManager(Context context) {
        this.context = context;
    }

    public static synchronized OfflineMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineMsgManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void dealOfflineMsg(XMPPConnection connection) {
        OfflineMessageManager manager = new OfflineMessageManager(connection);
        try {
            if (manager.supportsFlexibleRetrieval()) {
                for (Iterator<Message> it = manager.getMessages(); it.hasNext(); ) {
                    XXService.receive(context, it.next());
                }
                // Deleting comes after every message was passed to receive, so a failure while
                // fetching leaves them on the server.
                manager.deleteMessages();
                return;
            }
        } catch (XMPPException e) {
            // On error the code falls through to the listener path below.
            DebugLog.debug(TAG, "offline messages: " + e);
        }
        // Only one listener is added per connection. A repeat call for the same connection adds no
        // second listener.
        if (listened != connection) {
            listened = connection;
            // The cast holds because the filter admits only Message packets.
            connection.addPacketListener((Packet packet) -> XXService.receive(context, (Message) packet),
                    new AndFilter(new PacketTypeFilter(Message.class), new PacketExtensionFilter("delay", "urn:xmpp:delay")));
        }
    }
}
