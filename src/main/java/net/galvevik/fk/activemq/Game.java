/*
 * A mutable game id and name, both null until set and never checked.
 */
package net.galvevik.fk.activemq;

/**
 * The game that GameMessageCreator puts into a MapMessage.
 */
public class Game {

	private String gameId;

	private String name;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
