/*
 * Holds game speeds as public static floats that any class can read or change while running: the
 * player's move and fall speeds and sixteen enemy move speeds numbered 20 to 35.
 */
package sr.saveprincess.content;

/**
 * 游戏数值
 */
public class GameValue {

	// 主角
	public static float playerMoveSpeed = 6;
	public static float playerDownSpeed = 10;

	// 敌人移动速度
	public static float enemy20MoveSpeed = 3;
	public static float enemy21MoveSpeed = 2;
	/**
	 * A speed of 0, so a move by this amount leaves the position unchanged.
	 */
	public static float enemy22MoveSpeed = 0;
	public static float enemy23MoveSpeed = 3;
	public static float enemy24MoveSpeed = 3;
	public static float enemy25MoveSpeed = 2;
	public static float enemy26MoveSpeed = 3;
	public static float enemy27MoveSpeed = 3;
	public static float enemy28MoveSpeed = 3;
	public static float enemy29MoveSpeed = 2;
	public static float enemy30MoveSpeed = 3;
	public static float enemy31MoveSpeed = 3;
	public static float enemy32MoveSpeed = 2;
	public static float enemy33MoveSpeed = 3;
	public static float enemy34MoveSpeed = 4;
	public static float enemy35MoveSpeed = 3;
}
