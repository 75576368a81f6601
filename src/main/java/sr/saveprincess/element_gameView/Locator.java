/*
 * Stores the screen position of the map's top-left corner; props, enemy movement checks and the
 * minimap measure map positions from it.
 */
package sr.saveprincess.element_gameView;

/**
 * 地图原点在屏幕上的位置（随地图滚动一起移动）
 */
public class Locator {
	public float weizhiX, weizhiY;

	public Locator(float weizhiX, float weizhiY) {
		this.weizhiX = weizhiX;
		this.weizhiY = weizhiY;
	}
}
