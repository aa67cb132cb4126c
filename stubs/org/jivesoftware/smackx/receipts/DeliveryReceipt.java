// Stand-in for the XEP-0184 receipts package that Smack 3.2.1 lacks: the <received/> element.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * The receipt a recipient sends back: {@code <received xmlns='urn:xmpp:receipts' id='...'/>},
 * where id is the packet id of the message being acknowledged.
 */
public class DeliveryReceipt implements PacketExtension {

    public static final String NAMESPACE = "urn:xmpp:receipts";
    public static final String ELEMENT = "received";

    private final String id;

    public DeliveryReceipt(String id) {
        this.id = id;
    }

    /** The id of the acknowledged message, or null if the element had none. */
    public String getId() {
        return id;
    }

    public String getElementName() {
        return ELEMENT;
    }

    public String getNamespace() {
        return NAMESPACE;
    }

    public String toXML() {
        StringBuilder xml = new StringBuilder();
        xml.append('<').append(ELEMENT).append(" xmlns='").append(NAMESPACE).append('\'');
        if (id != null) {
            xml.append(" id='").append(StringUtils.escapeForXML(id)).append('\'');
        }
        return xml.append("/>").toString();
    }

    /** Parses a {@code <received/>} element; leaves the parser on its end tag. */
    public static class Provider implements PacketExtensionProvider {
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            String id = parser.getAttributeValue(null, "id");
            skipToEndOfElement(parser);
            return new DeliveryReceipt(id);
        }
    }

    /**
     * Moves the parser from the start tag it is on to the matching end tag, so the caller
     * carries on after the element (children, if any, are skipped).
     */
    static void skipToEndOfElement(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        int event = parser.getEventType();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
            event = parser.next();
        }
    }
}
