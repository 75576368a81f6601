package sr.saveprincess.player;

//技能2（魔法值已在toJiNeng2中扣除）
public class PlayerStateJiNeng2 extends PlayerState {

	public int atk;

	public PlayerStateJiNeng2(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_JINENG2;
		this.player.bmpzu_current = this.player.bmpzu_jineng2;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_jineng2;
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
		// A heavy hit times 2.
		atk = this.player.setAtk(this.player.atk_zhongji, this.player.atk_zhongji_fudong) * 2;
		this.player.gameView.playSound(10);
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if (this.player.playerAction == Player.ACTION_DEATH) {
			return new PlayerStateDeath(this.player);
		}
		if (this.player.playerAction == Player.ACTION_HURT) {
			return new PlayerStateHurt(this.player);
		}
		// Lands once on the middle frame, reaching 3 frame widths ahead.
		if (this.player.bmpIndex == this.player.frameCount / 2) {
			attackEnemy(this.player.width * 3, atk, Player.AttackType_zhongji);
		}
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			nextState = new PlayerStateStand(this.player);
		} else {
			this.player.bmpIndex++;
		}
		return nextState;
	}
}
