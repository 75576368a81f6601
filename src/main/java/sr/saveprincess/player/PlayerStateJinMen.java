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
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			isGuoGuan = true;
			this.player.gameView.setNextCheckPoint();
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}
}
