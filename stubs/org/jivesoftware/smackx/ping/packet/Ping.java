// Stand-in for the XEP-0199 ping package that Smack 3.2.1 lacks: the ping IQ.
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * An IQ get carrying {@code <ping xmlns='urn:xmpp:ping'/>}. With no "to" it goes to the
 * user's own server; the answer is an empty IQ result with the same packet id.
 */
public class Ping extends IQ {

    public static final String ELEMENT = "ping";
    public static final String NAMESPACE = "urn:xmpp:ping";

    public Ping() {
        setType(IQ.Type.GET);
    }

    @Override
    public String getChildElementXML() {
        return "<" + ELEMENT + " xmlns='" + NAMESPACE + "'/>";
    }
}
