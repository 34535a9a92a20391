/*
 * Sends whatever message a MessageCreator builds to one fixed destination through JmsTemplate,
 * which supplies the session. Both must be injected before send, or it throws
 * NullPointerException.
 */
package net.galvevik.fk.mq;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

/**
 * Sends the messages of a MessageCreator to one destination.
 */
public class BasePublisher {

	private JmsTemplate jmsTemplate;

	private Destination destination;

	public void send(MessageCreator messageCreator) {
		jmsTemplate.send(destination, messageCreator);
	}

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}
}
