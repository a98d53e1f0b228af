package com.uh.hospital.push;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

import java.io.File;
import java.net.Socket;

/**
 * The chat tests' XMPP server: prosody on 127.0.0.1, started by stubs/xmpp/start.sh (when .ci/run
 * has not started it yet), with the doctor 501 and the patient 9001. Points the app at it
 * (hospital.xmpp) and logs the patient in from outside the app.
 */
final class XmppServer {

    /** The port stubs/xmpp/start.sh gives prosody. */
    static final int PORT = 5322;

    private XmppServer() {
    }

    /**
     * Synchronized so two callers cannot both run the start script.
     */
    static synchronized void start() throws Exception {
        // Set before the check so the app points at the local server whether or not it was already
        // running.
        System.setProperty("hospital.xmpp", "127.0.0.1:" + PORT);
        // A connection that opens means something already listens on the port; the script runs
        // only when connecting fails.
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return;
        } catch (Exception notRunning) {
            Process start = new ProcessBuilder("bash", "stubs/xmpp/start.sh").inheritIO()
                    .directory(new File(System.getProperty("user.dir"))).start();
            if (start.waitFor() != 0) {
                throw new IllegalStateException("prosody did not start (apt-get install prosody)");
            }
        }
    }

    /** The patient's own client, logged in and available. */
    static XMPPConnection patient() throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", PORT,
                XmppConnectionManager.SERVER_NAME);
        // No TLS: the local server is reached over a plain connection.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        connection.login("9001", "654321", "test");
        // Available presence lets the server deliver chat messages to this client straight away.
        connection.sendPacket(new Presence(Presence.Type.available));
        return connection;
    }
}
