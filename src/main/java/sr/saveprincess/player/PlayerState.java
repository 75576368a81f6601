/*
 * Base of the player's states: one instance is current, and each tick its toNextState returns
 * itself or the state that replaces it. The helpers give subclasses one way to load a strip, step
 * frames, yield to hurt or death, and hit the enemies in front.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;

import sr.saveprincess.enemy.Enemy;

//人物状态基类
public abstract class PlayerState {

	public Player player;

	public PlayerState(Player player) {
		this.player = player;
	}

	// 返回下一个要进入的状态，可以是自身
	public abstract PlayerState toNextState();

	/**
	 * Starts an action on the first frame of its strip, keeping the old anchor (bottom, 17/39
	 * across) where it was, as the stand state does.
	 */
	public void setAnimation(int action, Bitmap strip, int frameCount) {
		this.player.playerAction = action;
		this.player.bmpzu_current = strip;
		this.player.bmpIndex = 0;
		this.player.frameCount = frameCount;
		// The old width, height and offsets are read here before being replaced below, so this
		// order matters; the new top puts the strip's bottom on the old anchor row.
		this.player.weizhiY = this.player.weizhiY + this.player.height * this.player.offsetPointY
				- strip.getHeight();
		// The new left edge puts the anchor 17/39 into a frame, e.g. 34 pixels into a frame 78
		// wide.
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX
				- strip.getWidth() / frameCount * 17.0f / 39;
		this.player.width = strip.getWidth() / frameCount;
		this.player.height = strip.getHeight();
		this.player.offsetPointX = 17.0f / 39;
		this.player.offsetPointY = 1;
	}

	// 播放下一帧; false once the last frame is shown
	public boolean nextFrame() {
		// Returns false on the tick after the last frame is reached, so callers act once that
		// frame has shown for a tick.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			return false;
		}
		this.player.bmpIndex++;
		return true;
	}

	// 受伤与死亡优先于当前动作; null while neither is set
	public PlayerState toHurtOrDeath() {
		// Death is checked first, so it wins when both are set.
		if (this.player.playerAction == Player.ACTION_DEATH) {
			return new PlayerStateDeath(this.player);
		}
		if (this.player.playerAction == Player.ACTION_HURT) {
			return new PlayerStateHurt(this.player);
		}
		return null;
	}

	/**
	 * Hits every living enemy in front of the player, from its anchor x up to distance ahead,
	 * whose height span overlaps the player's. Each enemy is hit at most once per call; hurt or
	 * dying enemies ignore it on their side.
	 */
	public void attackEnemy(float distance, int atk, int attackType) {
		float pointX = this.player.weizhiX + this.player.width * this.player.offsetPointX;
		for (int i = 0; i < this.player.gameView.list_enemy.size(); i++) {
			Enemy enemy = this.player.gameView.list_enemy.get(i);
			if (!enemy.islive || enemy.weizhiy >= this.player.weizhiY + this.player.height
					|| enemy.weizhiy + enemy.height <= this.player.weizhiY) {
				continue;
			}
			if (this.player.faceTo == Player.FACE_RIGHT) {
				if (enemy.weizhix + enemy.width > pointX && enemy.weizhix < pointX + distance) {
					enemy.toBeAttacked(atk, this.player.faceTo, attackType);
				}
			} else {
				if (enemy.weizhix < pointX && enemy.weizhix + enemy.width > pointX - distance) {
					enemy.toBeAttacked(atk, this.player.faceTo, attackType);
				}
			}
		}
	}
}
