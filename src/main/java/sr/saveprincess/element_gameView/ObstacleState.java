/*
 * Base of an obstacle's states: each holds its obstacle, and toNextState advances it one tick and
 * returns the state to use next.
 */
package sr.saveprincess.element_gameView;

/**
 * 障碍物状态
 */
public abstract class ObstacleState {
	public Obstacle obstacle;

	public ObstacleState(Obstacle obstacle) {
		this.obstacle = obstacle;
	}

	public abstract ObstacleState toNextState();
}
