// Stand-in for the XEP-0199 ping package that Smack 3.2.1 lacks: parser for the ping IQ.
package org.jivesoftware.smackx.ping.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.xmlpull.v1.XmlPullParser;

/**
 * Turns {@code <ping xmlns='urn:xmpp:ping'/>} into a {@link Ping}. Smack sets the id, from, to
 * and type from the enclosing iq afterwards. Leaves the parser on the ping end tag.
 */
public class PingProvider implements IQProvider {

    public IQ parseIQ(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        int event = parser.getEventType();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)
                && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }
        return new Ping();
    }
}
