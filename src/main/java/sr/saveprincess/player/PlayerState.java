package sr.saveprincess.player;

import sr.saveprincess.enemy.Enemy;

//人物状态基类
public abstract class PlayerState {

	public Player player;

	public PlayerState(Player player) {
		this.player = player;
	}

	// 返回下一个要进入的状态，可以是自身
	public abstract PlayerState toNextState();

	/**
	 * Hits every living enemy in front of the player, from its anchor x up to distance ahead,
	 * whose height span overlaps the player's. Each enemy is hit at most once per call; hurt or
	 * dying enemies ignore it on their side.
	 */
	public void attackEnemy(float distance, int atk, int attackType) {
		float pointX = this.player.weizhiX + this.player.width * this.player.offsetPointX;
		for (int i = 0; i < this.player.gameView.list_enemy.size(); i++) {
			Enemy enemy = this.player.gameView.list_enemy.get(i);
			if (!enemy.islive || enemy.weizhiy >= this.player.weizhiY + this.player.height
					|| enemy.weizhiy + enemy.height <= this.player.weizhiY) {
				continue;
			}
			if (this.player.faceTo == Player.FACE_RIGHT) {
				if (enemy.weizhix + enemy.width > pointX && enemy.weizhix < pointX + distance) {
					enemy.toBeAttacked(atk, this.player.faceTo, attackType);
				}
			} else {
				if (enemy.weizhix < pointX && enemy.weizhix + enemy.width > pointX - distance) {
					enemy.toBeAttacked(atk, this.player.faceTo, attackType);
				}
			}
		}
	}
}
