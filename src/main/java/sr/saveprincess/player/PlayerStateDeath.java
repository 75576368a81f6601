package sr.saveprincess.player;

//死亡：播完动画后人物消亡，Player.logic随后判负
public class PlayerStateDeath extends PlayerState {

	public PlayerStateDeath(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_DEATH;
		this.player.bmpzu_current = this.player.bmpzu_siwang;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_death;
		this.player.weizhiY = this.player.weizhiY + this.player.height * this.player.offsetPointY
				- this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX
				- this.player.bmpzu_current.getWidth() / this.player.frameCount
				* 17.0f / 39;
		this.player.width = this.player.bmpzu_current.getWidth()
				/ this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.offsetPointX = 17.0f / 39;
		this.player.offsetPointY = 1;
		this.player.gameView.playSound(13);
	}

	@Override
	public PlayerState toNextState() {
		// The last frame stays; the tick that reaches it ends the player's life.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.islive = false;
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}
}
