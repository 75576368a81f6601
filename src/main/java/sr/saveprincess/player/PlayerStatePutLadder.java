/*
 * Plays the ladder-placing strip; hurt or death can cut it short, and on the tick after the last
 * frame a ladder obstacle is added to the level, one ladder is used up and the player stands.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.view.GameView;

//放梯子：在脚下立一节梯子
public class PlayerStatePutLadder extends PlayerState {

	public PlayerStatePutLadder(Player player) {
		super(player);
		setAnimation(Player.ACTION_PUTLATTER, this.player.bmpzu_fangtizi, this.player.frameCount_putlatter);
		this.player.gameView.playSound(GameView.id_sound_player_fangTiZi);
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
		// On the last frame the ladder is set down, centred on the anchor x, its bottom level with
		// the feet, so toPutLadder refuses a second one on the same spot.
		float w = this.player.gameView.bmp_obstacle_tizi.getWidth();
		float h = this.player.gameView.bmp_obstacle_tizi.getHeight();
		this.player.gameView.list_obstacle.add(new Obstacle(this.player.gameView,
				this.player.weizhiX + this.player.width * this.player.offsetPointX - w / 2,
				this.player.weizhiY + this.player.height - h, Obstacle.TYPE_TIZI));
		// Counted only when the ladder is really placed, so an interrupted placement costs none.
		this.player.TiZiCount--;
		return new PlayerStateStand(this.player);
	}
}
