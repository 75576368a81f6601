/*
 * Counts down once per logic call, then adds one enemy of the saved type at the saved spot and
 * marks itself dead so that GameViewLogic removes it.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

/**
 * 怪物刷新计时：怪物死后隔一段时间在原地重生
 */
public class GameViewRefreshTimer {
	public GameView gameView;
	public float weizhix, weizhiy;//重生点（脚下中点）
	public int type;
	public int time = 200;//约10秒
	public boolean islive = true;

	public GameViewRefreshTimer(GameView gameView, float x, float y, int type) {
		this.gameView = gameView;
		this.weizhix = x;
		this.weizhiy = y;
		this.type = type;
	}

	public void logic() {
		time--;
		// islive makes the spawn happen once, even if logic runs again before the timer is
		// removed.
		if (time <= 0 && islive) {
			gameView.list_enemy.add(new Enemy(gameView, weizhix, weizhiy, type));
			islive = false;
		}
	}
}
