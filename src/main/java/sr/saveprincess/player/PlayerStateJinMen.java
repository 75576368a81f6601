/*
 * Plays the door strip; on the tick after its last frame it calls setNextCheckPoint once and then
 * holds, ignoring hurt and death from then on.
 */
package sr.saveprincess.player;

//进门过关
public class PlayerStateJinMen extends PlayerState {

	public boolean isGuoGuan = false;

	public PlayerStateJinMen(Player player) {
		super(player);
		setAnimation(Player.ACTION_GUOGUAN, this.player.bmpzu_guoguan, this.player.frameCount_guoguan);
	}

	@Override
	public PlayerState toNextState() {
		if (isGuoGuan) {
			return this;
		}
		PlayerState next = toHurtOrDeath();
		if (next != null) {
			return next;
		}
		// On the last frame the level is passed, once.
		if (!nextFrame()) {
			isGuoGuan = true;
			this.player.gameView.setNextCheckPoint();
		}
		return this;
	}
}
