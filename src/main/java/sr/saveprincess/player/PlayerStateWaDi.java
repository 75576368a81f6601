package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;

//挖地：打碎脚下可消除的瓷砖后下落
public class PlayerStateWaDi extends PlayerState {

	public PlayerStateWaDi(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_WADI;
		this.player.bmpzu_current = this.player.bmpzu_wadi;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_wadi;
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
		// The tile is found as the dig button finds it: the anchor x and the feet inside its box.
		float pointX = this.player.weizhiX + this.player.width * this.player.offsetPointX;
		float pointY = this.player.weizhiY + this.player.height;
		for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {
			Obstacle obstacle = this.player.gameView.list_obstacle.get(i);
			if (obstacle.isableDestroy && obstacle.isCollsion
					&& pointX >= obstacle.weizhix && pointX <= obstacle.weizhix + obstacle.width
					&& pointY >= obstacle.weizhiy && pointY <= obstacle.weizhiy + obstacle.heigth) {
				obstacle.toBeAttack();
				return new PlayerStateDown(this.player);
			}
		}
		return new PlayerStateStand(this.player);
	}
}
