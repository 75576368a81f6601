package sr.saveprincess.player;

//普通攻击，每zhongJiFrequencyMax次为一次重击
public class PlayerStateAttack extends PlayerState {

	public boolean isZhongJi = false;
	public int atk;

	public PlayerStateAttack(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_ATTACK;
		// The counter starts at zhongJiFrequencyMax, so with 3 the swings run normal, normal,
		// heavy, normal, normal, heavy...
		this.player.zhongJiFrequency--;
		if (this.player.zhongJiFrequency <= 0) {
			this.player.zhongJiFrequency = this.player.zhongJiFrequencyMax;
			isZhongJi = true;
		}
		if (isZhongJi) {
			this.player.bmpzu_current = this.player.bmpzu_zhongji;
			this.player.frameCount = this.player.frameCount_zhongji;
			this.player.AttackType = Player.AttackType_zhongji;
			atk = this.player.setAtk(this.player.atk_zhongji, this.player.atk_zhongji_fudong);
			this.player.gameView.playSound(8);
		} else {
			this.player.bmpzu_current = this.player.bmpzu_gongji;
			this.player.frameCount = this.player.frameCount_gongji;
			this.player.AttackType = Player.AttackType_normal;
			atk = this.player.setAtk(this.player.atk_normal, this.player.atk_normal_fudong);
			this.player.gameView.playSound(7);
		}
		this.player.atk = atk;
		this.player.bmpIndex = 0;
		// Keeps the old anchor (bottom, 17/39 across) as the stand state does.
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
		PlayerState nextState = this;
		if (this.player.playerAction == Player.ACTION_DEATH) {
			return new PlayerStateDeath(this.player);
		}
		if (this.player.playerAction == Player.ACTION_HURT) {
			return new PlayerStateHurt(this.player);
		}
		// The swing lands once, on the middle frame; its reach is one frame width ahead of the
		// anchor.
		if (this.player.bmpIndex == this.player.frameCount / 2) {
			attackEnemy(this.player.width, atk, this.player.AttackType);
		}
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			nextState = new PlayerStateStand(this.player);
		} else {
			this.player.bmpIndex++;
		}
		return nextState;
	}
}
