/*
 * Captures System.out, sends a game and polls the captured text for the listener's line, restoring
 * the console whatever happens.
 */
package net.galvevik.fk.activemq;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.galvevik.fk.mq.BasePublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * A game sent through gamePublisher reaches GameListener over the embedded broker.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GameListenerTest {

	@Autowired
	private BasePublisher gamePublisher;

	@Test
	public void aSentGameIsConsumed() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once, so the poll sees it.
		System.setOut(new PrintStream(printed, true));
		try {
			Game game = new Game();
			game.setGameId("game7");
			game.setName("Lotto7");
			GameMessageCreator creator = new GameMessageCreator();
			creator.setMessageObject(game);
			gamePublisher.send(creator);
			String expected = "we have consumed game:id=game7name=Lotto7";
			// Delivery is asynchronous, so the loop waits up to 100 times 100 ms, about ten
			// seconds.
			for (int i = 0; i < 100 && !printed.toString().contains(expected); i++) {
				Thread.sleep(100);
			}
			assertTrue(printed.toString(), printed.toString().contains(expected));
		} finally {
			// Restored in finally, so later tests print to the real console even after a failure.
			System.setOut(out);
		}
	}
}
