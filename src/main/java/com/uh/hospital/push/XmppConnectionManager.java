package com.uh.hospital.push;

import android.text.TextUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Holds the one XMPP connection of the older chat (LoginTask, ReConnectService, chat.XXService).
 * The server's domain is the one ChatActivity addresses. Where it listens comes from the setting
 * hospital.xmpp (host:port); unset, the host of the setting hospital.server, else the domain itself,
 * on the XMPP port. Presence is sent by the callers after login, once the offline messages are taken.
 */
public class XmppConnectionManager {

    public static final String SERVER_NAME = "chat-server.example";

    private static XmppConnectionManager instance;
    private static XMPPConnection connection;

    private XmppConnectionManager() {
    }

    public static synchronized XmppConnectionManager getInstance() {
        if (instance == null) {
            instance = new XmppConnectionManager();
            // The first getInstance builds the connection, and later calls keep it.
            init();
        }
        return instance;
    }

    public static XMPPConnection getConnection() {
        // Null until getInstance or init has run.
        return connection;
    }

    /** A new connection (not yet connected) to the chat server; it replaces the held one. */
    public static synchronized XMPPConnection init() {
        String host = SERVER_NAME;
        int port = 5222;
        String setting = System.getProperty("hospital.xmpp");
        if (!TextUtils.isEmpty(setting)) {
            // The port follows the last colon. For example, "host:5223" gives host "host" and port
            // 5223. A setting without a colon, or with a port that is not a number, throws.
            int colon = setting.lastIndexOf(':');
            host = setting.substring(0, colon);
            port = Integer.parseInt(setting.substring(colon + 1));
        } else if (!TextUtils.isEmpty(System.getProperty("hospital.server"))) {
            // Only the host of hospital.server is taken, and the port stays 5222.
            host = java.net.URI.create(System.getProperty("hospital.server")).getHost();
        }
        ConnectionConfiguration config = new ConnectionConfiguration(host, port, SERVER_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        // No presence is sent at login, so the offline messages can be taken first.
        config.setSendPresence(false);
        connection = new XMPPConnection(config);
        return connection;
    }
}
