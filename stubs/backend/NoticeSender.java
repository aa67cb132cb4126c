// Stand-in for the app's backend, which is not available here: its push of notices over XMPP.
package backend;

import backend.Store.Notice;
import backend.Store.User;

import com.alibaba.fastjson.JSON;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each notice the Store records to its recipient on the stand-in chat server (stubs/prosody)
 * over the backend's own XMPP connection (Smack, account "backend", created with prosodyctl like
 * the users'): a message of type normal to the recipient's bare JID whose body is the NoticeVO
 * JSON that MyXMPPConnection's notice listener reads (messageId, typeId, fromJid, fromDisplayName,
 * toJid, roomId, content, creationTime). The server keeps it for a recipient who is offline until
 * they log in. Notices go out in order on one thread, so no endpoint waits for the chat server.
 */
final class NoticeSender {

    static final String ACCOUNT = "backend";
    private static final String PASSWORD = "backend-notices";

    private final Store store;
    private final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "backend-notices");
        t.setDaemon(true);
        return t;
    });
    private XMPPConnection connection;

    static void register(Store store) {
        NoticeSender sender = new NoticeSender(store);
        store.onNotice = n -> sender.queue.execute(() -> sender.send(n));
    }

    private NoticeSender(Store store) {
        this.store = store;
    }

    private void send(Notice n) {
        User to = store.user(n.toAccountId), from = store.user(n.fromAccountId);
        if (to == null || from == null) return;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("messageId", n.id + "-" + n.time);
        vo.put("typeId", n.type);
        vo.put("fromJid", from.jid());
        vo.put("fromDisplayName", from.nickname);
        vo.put("toJid", to.jid());
        vo.put("roomId", n.roomId);
        vo.put("content", n.content);
        vo.put("creationTime", n.time);
        try {
            if (connection == null || !connection.isAuthenticated()) connect();
            Message m = new Message(to.jid() + "@" + connection.getServiceName(), Message.Type.normal);
            m.setBody(JSON.toJSONString(vo));
            connection.sendPacket(m);
        } catch (Exception e) {
            System.err.println("backend stand-in: notice " + n.id + " to " + to.jid() + " not sent: " + e);
        }
    }

    /** A resource of its own per process: backends of other test runs stay logged in. */
    private void connect() throws XMPPException {
        if (connection != null) connection.disconnect();
        ChatEndpoints.xmppAccount(ACCOUNT, PASSWORD);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "xmpp");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPConnection(config);
        connection.connect();
        connection.login(ACCOUNT, PASSWORD, "backend-" + UUID.randomUUID());
    }
}
