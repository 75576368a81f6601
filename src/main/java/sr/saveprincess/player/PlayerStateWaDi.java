/*
 * Plays the digging strip; hurt or death can cut it short. On the tick after the last frame it
 * breaks the first destroyable solid tile under the feet and falls through PlayerStateDown, or
 * stands if none is found.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;

//挖地：打碎脚下可消除的瓷砖后下落
public class PlayerStateWaDi extends PlayerState {

	public PlayerStateWaDi(Player player) {
		super(player);
		setAnimation(Player.ACTION_WADI, this.player.bmpzu_wadi, this.player.frameCount_wadi);
	}

	@Override
	public PlayerState toNextState() {
		PlayerState next = toHurtOrDeath();
		if (next != null) {
			return next;
		}
		if (nextFrame()) {
			return this;
		}
		// The tile is found as the dig button finds it: the anchor x and the feet inside its box.
		float pointX = this.player.weizhiX + this.player.width * this.player.offsetPointX;
		float pointY = this.player.weizhiY + this.player.height;
		for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {
			Obstacle obstacle = this.player.gameView.list_obstacle.get(i);
			if (obstacle.isableDestroy && obstacle.isCollsion
					&& pointX >= obstacle.weizhix && pointX <= obstacle.weizhix + obstacle.width
					&& pointY >= obstacle.weizhiy && pointY <= obstacle.weizhiy + obstacle.heigth) {
				// Only the first matching tile breaks; returning here ends the search.
				obstacle.toBeAttack();
				return new PlayerStateDown(this.player);
			}
		}
		return new PlayerStateStand(this.player);
	}
}
