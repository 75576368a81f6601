package sr.saveprincess.player;

//进门过关
public class PlayerStateJinMen extends PlayerState {

	public boolean isGuoGuan = false;

	public PlayerStateJinMen(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_GUOGUAN;
		this.player.bmpzu_current = this.player.bmpzu_guoguan;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_guoguan;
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
	}

	@Override
	public PlayerState toNextState() {
		if (isGuoGuan) {
			return this;
		}
		if (this.player.playerAction == Player.ACTION_DEATH) {
			return new PlayerStateDeath(this.player);
		}
		if (this.player.playerAction == Player.ACTION_HURT) {
			return new PlayerStateHurt(this.player);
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
