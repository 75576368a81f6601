/*
 * A red minimap dot that logic moves, each tick, to the first living boss in gameView.list_enemy;
 * the dot hides itself when no living boss is found.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

/**
 * 小地图上的Boss点，跟着Boss走；Boss死后不再画。
 */
public class GameViewUIMapBoss {
	public GameViewUIMap gameViewUIMap;
	public float weizhix, weizhiy;
	public boolean islive = true;

	public GameViewUIMapBoss(GameViewUIMap gameViewUIMap, float x, float y) {
		this.gameViewUIMap = gameViewUIMap;
		this.weizhix = x;
		this.weizhiy = y;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (islive) {
			paint.setColor(Color.RED);
			canvas.drawCircle(weizhix, weizhiy, gameViewUIMap.title / 2f, paint);
		}
	}

	/**
	 * Follows the living boss in the enemy list, scaled as in Enemy.dropRes. With no living boss
	 * left, the marker is gone.
	 */
	public void logic() {
		GameView gameView = gameViewUIMap.gameViewUI.gameView;
		// Cleared first, so it stays false unless the loop finds a living boss; only the first
		// such boss is tracked.
		islive = false;
		for (int i = 0; i < gameView.list_enemy.size(); i++) {
			Enemy boss = gameView.list_enemy.get(i);
			if (boss.isBoss && boss.islive) {
				// Example: a boss anchor 400 px right of the locator, on a map 20 columns of 40 px
				// (800 px) and a minimap 100 wide at x 10, gives 400 / 800 * 100 + 10 = 60.
				weizhix = (boss.weizhix + boss.width * boss.offsetPointX - gameView.locator.weizhiX) / (gameView.map[0].length * gameView.TitleW) * gameViewUIMap.width + gameViewUIMap.weizhix;
				// The same ratio is applied to rows and height, then the dot is raised half a
				// minimap cell.
				weizhiy = (boss.weizhiy + boss.height * boss.offsetPointY - gameView.locator.weizhiY) / (gameView.map.length * gameView.TitleH) * gameViewUIMap.height + gameViewUIMap.weizhiy - gameViewUIMap.title / 2f;
				islive = true;
				break;
			}
		}
	}
}
