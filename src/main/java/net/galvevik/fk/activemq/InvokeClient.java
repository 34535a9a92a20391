/*
 * Publishes a run of game messages through the gamePublisher bean, then blocks on console input so
 * the process stays up.
 */
package net.galvevik.fk.activemq;

import java.io.IOException;

import net.galvevik.fk.dao.BaseDaoTestCase;
import net.galvevik.fk.mq.BasePublisher;
import net.galvevik.fk.util.SpringUtil;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.unitils.database.annotations.Transactional;
import org.unitils.database.util.TransactionMode;
import org.unitils.spring.annotation.SpringApplicationContext;

@Transactional(TransactionMode.ROLLBACK)
public class InvokeClient extends BaseDaoTestCase {
    @SpringApplicationContext
    protected ApplicationContext applicationContext;
	@Test
    public void test() throws IOException{
        SpringUtil su = new SpringUtil();
        // Must run before getBean below, which looks the publisher up through SpringUtil.
        su.setApplicationContext( applicationContext );
		BasePublisher demoPublisher = (BasePublisher)SpringUtil.getBean("gamePublisher");		
		Game game = new Game();		
		game.setGameId("game002");
		game.setName("Lotto002");
		GameMessageCreator gameMessageCreator = new GameMessageCreator();
		gameMessageCreator.setMessageObject(game);		
		int i;
		// Sends 9999 messages, game1/Lotto1 through game9999/Lotto9999; afterwards i is 10000, so
		// the prompt prints "stop it10000".
		for(i = 1; i<10000; i++){
			// One Game object is reused and changed each pass; each creator reads its values only
			// when createMessage runs.
			game.setGameId("game" + i);
			game.setName("Lotto" + i);
			gameMessageCreator = new GameMessageCreator();
			gameMessageCreator.setMessageObject(game);
			demoPublisher.send(gameMessageCreator);
            System.out.println("game.getGameId=" + game.getGameId());
		}
        System.out.println("Press any key to stop it" + i);

		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
