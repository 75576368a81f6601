package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;

//放梯子：在脚下立一节梯子
public class PlayerStatePutLadder extends PlayerState {

	public PlayerStatePutLadder(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_PUTLATTER;
		this.player.bmpzu_current = this.player.bmpzu_fangtizi;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_putlatter;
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
		this.player.gameView.playSound(15);
	}

	@Override
	public PlayerState toNextState() {
		if (this.player.playerAction == Player.ACTION_DEATH) {
			return new PlayerStateDeath(this.player);
		}
		if (this.player.playerAction == Player.ACTION_HURT) {
			return new PlayerStateHurt(this.player);
		}
		if (this.player.bmpIndex < this.player.frameCount - 1) {
			this.player.bmpIndex++;
			return this;
		}
		// On the last frame the ladder is set down, centred on the anchor x, its bottom level with
		// the feet, so toPutLadder refuses a second one on the same spot.
		float w = this.player.gameView.bmp_obstacle_tizi.getWidth();
		float h = this.player.gameView.bmp_obstacle_tizi.getHeight();
		this.player.gameView.list_obstacle.add(new Obstacle(this.player.gameView,
				this.player.weizhiX + this.player.width * this.player.offsetPointX - w / 2,
				this.player.weizhiY + this.player.height - h, Obstacle.TYPE_TIZI));
		this.player.TiZiCount--;
		return new PlayerStateStand(this.player);
	}
}
