/*
 * Builds the map message Spring sends for one game, writing its id and name under the gameID and
 * name keys that GameListener reads.
 */
package net.galvevik.fk.activemq;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.core.MessageCreator;

public class GameMessageCreator implements MessageCreator {
	
	Object messageObject = null;
	
	/**
	 * @return the messageObject
	 */
	public Object getMessageObject() {
		return messageObject;
	}

	/**
	 * @param messageObject the messageObject to set
	 */
	public void setMessageObject(Object messageObject) {
		this.messageObject = messageObject;
	}

	public Message createMessage(Session session) throws JMSException {
		MapMessage map = session.createMapMessage();
		// With no object set the message goes out empty; any non-Game object fails the cast with a
		// ClassCastException.
		if (messageObject != null) {
			Game game = (Game) messageObject;
			map.setString("gameID", game.getGameId());
			map.setString("name", game.getName());
		}

		return map;
	}

}
