/*
 * Declares group-chat operations on a supplied XMPP connection: sending a room message under a
 * nickname, and joining a room.
 */
package com.evvaro.chemi.im;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;

public interface IMultiChat 
{
	abstract public void sendMultiChatMessage(XMPPConnection connection,
			String roomId, String nick, String Message);


	/** 加入群组 */
	abstract public MultiUserChat joinMultiUserChat(XMPPConnection connection,String user, String roomsName);
}
