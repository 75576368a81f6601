/*
 * Runs one tick of game-screen logic, chosen by gameView.gameState. The normal state updates the
 * player, enemies, obstacles, props and refresh timers, then the door, background, UI and the
 * optional molibuzu and newPlayer. Other states hand the tick to their own screen object when it
 * exists, and the pause state does nothing. During each pass, dead objects are gathered in the
 * dete_ lists and removed after it, so a pass never removes from the list it is walking. The door
 * opens once every gem has been collected and no boss remains.
 */
package sr.saveprincess.element_gameView;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

/**
 * 游戏界面的逻辑，按游戏状态分别处理
 */
public class GameViewLogic {
	public GameView gameView;

	public List<Obstacle> dete_list_obstacle = new ArrayList<Obstacle>();
	public List<Enemy> dete_list_enemy = new ArrayList<Enemy>();
	public List<Props> dete_list_props = new ArrayList<Props>();
	public List<GameViewRefreshTimer> dete_list_refreshTimer = new ArrayList<GameViewRefreshTimer>();

	public GameViewLogic(GameView gameView) {
		this.gameView = gameView;
	}

	/**
	 * Synchronized on this object, so two ticks never run at the same time.
	 */
	public synchronized void logic() {
		switch (gameView.gameState) {
		case GameView.STATE_NORMAL:
			normalLogic();
			break;
		case GameView.STATE_PAUSE:
			break;
		case GameView.STATE_WIN:
			if (gameView.gameWin != null)
				gameView.gameWin.logic();
			break;
		case GameView.STATE_LOSE:
			if (gameView.gameLose != null)
				gameView.gameLose.logic();
			break;
		case GameView.STATE_TONGGUAN:
			if (gameView.gameTongGuan != null)
				gameView.gameTongGuan.logic();
			break;
		// In the tutorial state only newPlayer advances; normalLogic also calls newPlayer.logic,
		// so it ticks in both states.
		case GameView.STATE_JIAOXUE:
			if (gameView.newPlayer != null)
				gameView.newPlayer.logic();
			break;
		case GameView.STATE_SHOP:
			if (gameView.shop != null)
				gameView.shop.logic();
			break;
		}
	}

	public void normalLogic() {
		// Player logic runs first and may change gameState, which the check below reads; the
		// JIAOXUE exception lets the rest of the tick finish when the player entered the tutorial.
		gameView.player.logic();
		// gotoLose/setNextCheckPoint 之后本帧不再处理
		if (gameView.gameState != GameView.STATE_NORMAL && gameView.gameState != GameView.STATE_JIAOXUE) {
			return;
		}
		// Walks by index and collects dead enemies instead of removing them in place, which would
		// shift the list and skip the next element.
		for (int i = 0; i < gameView.list_enemy.size(); i++) {
			gameView.list_enemy.get(i).logic();
			if (!gameView.list_enemy.get(i).islive) {
				dete_list_enemy.add(gameView.list_enemy.get(i));
			}
		}
		gameView.list_enemy.removeAll(dete_list_enemy);
		dete_list_enemy.clear();

		for (int i = 0; i < gameView.list_obstacle.size(); i++) {
			gameView.list_obstacle.get(i).logic();
			if (!gameView.list_obstacle.get(i).islive) {
				dete_list_obstacle.add(gameView.list_obstacle.get(i));
			}
		}
		gameView.list_obstacle.removeAll(dete_list_obstacle);
		dete_list_obstacle.clear();

		for (int i = 0; i < gameView.list_props.size(); i++) {
			gameView.list_props.get(i).logic();
			if (!gameView.list_props.get(i).islive) {
				dete_list_props.add(gameView.list_props.get(i));
			}
		}
		gameView.list_props.removeAll(dete_list_props);
		dete_list_props.clear();

		// Timers run after enemies, so an enemy a timer adds now is first updated on the next
		// tick.
		for (int i = 0; i < gameView.list_refreshTimer.size(); i++) {
			gameView.list_refreshTimer.get(i).logic();
			if (!gameView.list_refreshTimer.get(i).islive) {
				dete_list_refreshTimer.add(gameView.list_refreshTimer.get(i));
			}
		}
		gameView.list_refreshTimer.removeAll(dete_list_refreshTimer);
		dete_list_refreshTimer.clear();

		// 宝石全部拿到（boss关包括boss掉落的宝石）就开门
		if (!gameView.door.isAnmStart && gameView.baoshiMax > 0
				&& gameView.player.BaoShiCount >= gameView.baoshiMax && !hasBoss()) {
			// isAnmStart keeps openDoor from being called again once the door animation has
			// started, and baoshiMax > 0 means a map with no gems never opens this way. With
			// baoshiMax 3 the door opens on the tick BaoShiCount reaches 3, provided no boss is
			// left in list_enemy.
			gameView.door.openDoor();
		}
		// The door is updated every tick, whether or not it is opening.
		gameView.door.logic();

		gameView.backGround.logic();
		gameView.UI.logic();

		// molibuzu is dropped once it reports isLive false, so it is no longer updated or kept.
		if (gameView.molibuzu != null) {
			gameView.molibuzu.logic();
			if (!gameView.molibuzu.isLive) {
				gameView.molibuzu = null;
			}
		}
		if (gameView.newPlayer != null) {
			gameView.newPlayer.logic();
		}
	}

	// boss还活着时不开门（它的宝石还没掉出来）
	public boolean hasBoss() {
		// Counts any enemy flagged isBoss still in list_enemy; normalLogic calls this after dead
		// enemies are removed, so only bosses still in play keep the door shut.
		for (int i = 0; i < gameView.list_enemy.size(); i++) {
			if (gameView.list_enemy.get(i).isBoss) {
				return true;
			}
		}
		return false;
	}
}
