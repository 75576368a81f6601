/*
 * Turns one map cell number at column x and row y into a game object and adds it to the matching
 * list or field on gameView: obstacles, enemies, the door, props or the player. A number that
 * matches no branch creates nothing.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

/**
 * 按地图数字生成游戏元素
 * 1-10,15,16障碍物 20-35怪物 50-56道具 55门 100主角
 */
public class GameViewMapFactory {
	public static final int ID_DOOR = 55;
	public static final int ID_PLAYER = 100;

	/**
	 * x 列，y 行
	 */
	public static void createMap(GameView gameView, int x, int y, int id) {
		if ((id >= Obstacle.TYPE_01 && id <= Obstacle.TYPE_10) || id == Obstacle.TYPE_TIZI || id == Obstacle.TYPE_rongyan) {
			gameView.list_obstacle.add(new Obstacle(gameView, x, y, id));
		} else if (id >= Enemy.TYPE_01_BOSS && id <= Enemy.TYPE_05_a) {
			gameView.list_enemy.add(new Enemy(gameView, x, y, id));
		} else if (id == ID_DOOR) {
			// Cell 55 reaches this branch first, so the 50 to 56 prop range below never builds a
			// prop for it.
			gameView.door = new Door(gameView, x, y);
		} else if (id >= 50 && id <= 56) {
			// 道具放在格子底边中点，落在下面的障碍物上
			Props props = new Props(gameView, gameView.TitleW * (x + 0.5f), gameView.TitleH * (y + 1), id);
			// Props are placed in pixels at the cell's bottom centre: with TitleW and TitleH of
			// 40, column 2 row 3 gives 100, 160. Each gem then takes the next index, 0, 1, 2 and
			// so on.
			if (id == 50) {
				props.id = gameView.baoshiMax;
				// After the whole map is built, baoshiMax equals the number of gems, the total
				// GameViewLogic compares with the count collected.
				gameView.baoshiMax++;
			}
			gameView.list_props.add(props);
		} else if (id == ID_PLAYER) {
			gameView.player = new Player(gameView, x, y);
		}
	}
}
