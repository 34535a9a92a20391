/*
 * Consumes game map messages, printing their gameID and name entries and then acknowledging each.
 */
package net.galvevik.fk.activemq;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

public class GameListener implements  MessageListener {

	public void onMessage(Message message) {
        try {
            MapMessage map = (MapMessage)message;
            String gameId = map.getString("gameID");
            String name = map.getString("name");
            StringBuilder sb = new StringBuilder();
            sb.append("id=").append(gameId).append("name=").append(name);
            System.out.println("we have consumed game:" + sb.toString());
            // Runs only after printing; any exception, including a non-map message failing the
            // cast, skips acknowledgement and is just printed.
            map.acknowledge();
        }catch (Exception e){
            e.printStackTrace();
        }
	}

}
