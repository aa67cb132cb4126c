// Stand-in for the XEP-0199 ping package that Smack 3.2.1 lacks: answers pings on a connection.
package org.jivesoftware.smackx.ping;

import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.ping.provider.PingProvider;

/**
 * One per connection: answers every incoming ping (IQ get with {@code <ping/>}) with an empty
 * IQ result, so the server and other entities see this client as alive.
 */
public class PingManager {

    private static final Map<Connection, PingManager> INSTANCES =
            new WeakHashMap<Connection, PingManager>();

    static {
        // So incoming pings parse into Ping even if the app has not registered the provider.
        ProviderManager pm = ProviderManager.getInstance();
        if (pm.getIQProvider(Ping.ELEMENT, Ping.NAMESPACE) == null) {
            pm.addIQProvider(Ping.ELEMENT, Ping.NAMESPACE, new PingProvider());
        }
    }

    private final PacketListener listener;

    /**
     * Unlike Smack's own PingManager, this one only answers: it offers no way to send a ping and
     * never pings the server on a timer to check the connection.
     */
    private PingManager(final Connection connection) {
        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        if (sdm != null) {
            sdm.addFeature(Ping.NAMESPACE);
        }
        listener = new PacketListener() {
            public void processPacket(Packet packet) {
                connection.sendPacket(IQ.createResultIQ((IQ) packet));
            }
        };
    }

    private static final PacketFilter PINGS = new PacketFilter() {
        public boolean accept(Packet packet) {
            return packet instanceof Ping && ((Ping) packet).getType() == IQ.Type.GET;
        }
    };

    /** Returns the manager of this connection, creating it (and its ping answering) on first use. */
    public static synchronized PingManager getInstanceFor(Connection connection) {
        PingManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            INSTANCES.put(connection, manager);
        }
        // (Re)added each time: Smack 3.2.1 drops a connection's listeners when it disconnects.
        connection.removePacketListener(manager.listener);
        connection.addPacketListener(manager.listener, PINGS);
        return manager;
    }
}
