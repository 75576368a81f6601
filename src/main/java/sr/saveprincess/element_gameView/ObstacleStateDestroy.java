package sr.saveprincess.element_gameView;

import sr.saveprincess.view.GameView;

/**
 * 障碍物消除：播放碎裂动画，结束后消失
 */
public class ObstacleStateDestroy extends ObstacleState {

	public ObstacleStateDestroy(Obstacle obstacle) {
		super(obstacle);
		obstacle.bmpIndex = 0;
		obstacle.bmp = obstacle.bmpzu_destroy[0];
		obstacle.gameView.playSound(GameView.id_sound_obstacle_destroy);
	}

	@Override
	public ObstacleState toNextState() {
		if (obstacle.bmpIndex >= obstacle.bmpzu_destroy.length - 1) {
			obstacle.islive = false;
		} else {
			obstacle.bmpIndex++;
			obstacle.bmp = obstacle.bmpzu_destroy[obstacle.bmpIndex];
		}
		return this;
	}
}
