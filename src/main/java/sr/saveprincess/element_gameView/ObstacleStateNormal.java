package sr.saveprincess.element_gameView;

/**
 * 障碍物常态：熔岩循环播放，可消除的瓷砖被挖后进入消除状态
 */
public class ObstacleStateNormal extends ObstacleState {

	public ObstacleStateNormal(Obstacle obstacle) {
		super(obstacle);
	}

	@Override
	public ObstacleState toNextState() {
		ObstacleState nextState = this;
		// 熔岩动画
		if (obstacle.type == Obstacle.TYPE_rongyan) {
			if (obstacle.bmpRongyanIndex >= obstacle.bmp_rongyan.length - 1) {
				obstacle.bmpRongyanIndex = 0;
			} else {
				obstacle.bmpRongyanIndex++;
			}
			obstacle.bmp = obstacle.bmp_rongyan[obstacle.bmpRongyanIndex];
		}
		// 被挖掉
		if (obstacle.isableDestroy && !obstacle.isCollsion) {
			nextState = new ObstacleStateDestroy(obstacle);
		}
		return nextState;
	}
}
