// Stand-in for the XEP-0184 receipts package that Smack 3.2.1 lacks: the <request/> element.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Added by a sender to ask for a receipt: {@code <request xmlns='urn:xmpp:receipts'/>}.
 */
public class DeliveryReceiptRequest implements PacketExtension {

    public static final String ELEMENT = "request";

    public String getElementName() {
        return ELEMENT;
    }

    public String getNamespace() {
        return DeliveryReceipt.NAMESPACE;
    }

    public String toXML() {
        return "<" + ELEMENT + " xmlns='" + DeliveryReceipt.NAMESPACE + "'/>";
    }

    /** Parses a {@code <request/>} element; leaves the parser on its end tag. */
    public static class Provider implements PacketExtensionProvider {
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            DeliveryReceipt.skipToEndOfElement(parser);
            return new DeliveryReceiptRequest();
        }
    }
}
