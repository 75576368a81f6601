/*
 * Each tick it advances the lava frame in a loop. Once a destroyable obstacle stops being
 * collidable, it plays the destroy sound, steps through the break frames, and marks the obstacle
 * dead after the last one. It always returns itself, so an obstacle stays in this state.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.view.GameView;

/**
 * 障碍物常态：熔岩循环播放，可消除的瓷砖被挖后播放碎裂动画，结束后消失
 */
public class ObstacleStateNormal extends ObstacleState {

	public boolean isDestroying = false;

	public ObstacleStateNormal(Obstacle obstacle) {
		super(obstacle);
	}

	@Override
	public ObstacleState toNextState() {
		// 熔岩动画
		if (obstacle.type == Obstacle.TYPE_rongyan) {
			// Wraps to 0 after the last frame; with 4 frames the index runs 0, 1, 2, 3, 0.
			if (obstacle.bmpRongyanIndex >= obstacle.bmp_rongyan.length - 1) {
				obstacle.bmpRongyanIndex = 0;
			} else {
				obstacle.bmpRongyanIndex++;
			}
			obstacle.bmp = obstacle.bmp_rongyan[obstacle.bmpRongyanIndex];
		}
		// 被挖掉
		if (obstacle.isableDestroy && !obstacle.isCollsion) {
			// The first destroying tick only plays the sound and shows the current break frame;
			// frames advance from the next tick.
			if (!isDestroying) {
				isDestroying = true;
				obstacle.gameView.playSound(GameView.id_sound_obstacle_destroy);
			} else if (obstacle.bmpIndex >= obstacle.bmpzu_destroy.length - 1) {
				// The last frame stays shown on the tick islive goes false.
				obstacle.islive = false;
			} else {
				obstacle.bmpIndex++;
			}
			obstacle.bmp = obstacle.bmpzu_destroy[obstacle.bmpIndex];
		}
		return this;
	}
}
