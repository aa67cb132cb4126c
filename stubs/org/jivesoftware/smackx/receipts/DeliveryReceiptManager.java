// Stand-in for the XEP-0184 receipts package that Smack 3.2.1 lacks: the per-connection manager.
package org.jivesoftware.smackx.receipts;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

/**
 * One manager per connection. It reports incoming {@code <received/>} elements to the registered
 * listeners as (from, to, id) and, once {@link #enableAutoReceipts()} has been called, answers
 * every incoming message that carries a {@code <request/>} with a message carrying
 * {@code <received id='that message's id'/>}.
 */
public class DeliveryReceiptManager {

    /** Told about each receipt that arrives on the connection. */
    public interface ReceiptReceivedListener {
        void onReceiptReceived(String fromJid, String toJid, String receiptId);
    }

    private static final Map<Connection, DeliveryReceiptManager> INSTANCES =
            new WeakHashMap<Connection, DeliveryReceiptManager>();

    static {
        // So that incoming elements parse into these classes even if the app has not
        // registered the providers itself.
        ProviderManager pm = ProviderManager.getInstance();
        if (pm.getExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE) == null) {
            pm.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE,
                    new DeliveryReceipt.Provider());
        }
        if (pm.getExtensionProvider(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE) == null) {
            pm.addExtensionProvider(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE,
                    new DeliveryReceiptRequest.Provider());
        }
    }

    private final Connection connection;
    private final Set<ReceiptReceivedListener> listeners =
            new CopyOnWriteArraySet<ReceiptReceivedListener>();
    private volatile boolean autoReceipts = false;

    /** Reports receipts and answers requests; added again by getInstanceFor after a reconnect. */
    private final PacketListener listener = new PacketListener() {
        public void processPacket(Packet packet) {
            handle((Message) packet);
        }
    };
    private static final PacketFilter FILTER = new PacketFilter() {
        public boolean accept(Packet packet) {
            return packet instanceof Message
                    && (packet.getExtension(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE) != null
                    || packet.getExtension(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE) != null);
        }
    };

    private DeliveryReceiptManager(Connection connection) {
        this.connection = connection;
        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        if (sdm != null) {
            sdm.addFeature(DeliveryReceipt.NAMESPACE);
        }
    }

    /**
     * Returns the manager of this connection, creating it on first use. Its packet listener is
     * (re)added each time: Smack 3.2.1 drops a connection's listeners when it disconnects.
     */
    public static synchronized DeliveryReceiptManager getInstanceFor(Connection connection) {
        DeliveryReceiptManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new DeliveryReceiptManager(connection);
            INSTANCES.put(connection, manager);
        }
        connection.removePacketListener(manager.listener);
        connection.addPacketListener(manager.listener, FILTER);
        return manager;
    }

    /** From now on, incoming messages that request a receipt are answered with one. */
    public void enableAutoReceipts() {
        autoReceipts = true;
    }

    /** Adds the listener; registering the same listener twice keeps one registration. */
    public void registerReceiptReceivedListener(ReceiptReceivedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterReceiptReceivedListener(ReceiptReceivedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** Asks the recipient of this message for a receipt (adds {@code <request/>}). */
    public static void addDeliveryReceiptRequest(Message message) {
        message.addExtension(new DeliveryReceiptRequest());
    }

    private void handle(Message message) {
        if (message.getType() == Message.Type.error) {
            return;
        }

        Object received = message.getExtension(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE);
        if (received instanceof DeliveryReceipt) {
            DeliveryReceipt receipt = (DeliveryReceipt) received;
            for (ReceiptReceivedListener listener : listeners) {
                listener.onReceiptReceived(message.getFrom(), message.getTo(), receipt.getId());
            }
        }

        // No receipts in group chat (XEP-0184 section 5): an ack there would go to the whole room.
        if (autoReceipts
                && message.getType() != Message.Type.groupchat
                && message.getExtension(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE) != null
                && message.getFrom() != null) {
            // A bodiless message of type normal, as Smack's own manager sends it.
            Message ack = new Message(message.getFrom(), Message.Type.normal);
            if (message.getThread() != null) {
                ack.setThread(message.getThread());
            }
            ack.addExtension(new DeliveryReceipt(message.getPacketID()));
            connection.sendPacket(ack);
        }
    }
}
