/*
 * Shows a damage number as a row of digit bitmaps over an enemy. Each logic call raises it by
 * upSpeed and re-reads the enemy's bar position, so the number follows the enemy; after timeMax
 * calls, islive turns false.
 */
package sr.saveprincess.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 伤害数字: the damage rises from above the enemy's head and is gone after timeMax ticks.
 */
public class EnemyHurtNumber
{
	public Enemy enemy;
	public Bitmap[] bmp_shuzi;
	public int[] everyNumber;//各个数字
	public float width, height;//一个数字的宽高
	public float weizhix, weizhiy;
	public float offsety = 0;//已上升的距离
	public float upSpeed = 3;
	public int time = 0;
	public int timeMax = 10;
	public boolean islive = true;

	public EnemyHurtNumber(Enemy enemy, int number)
	{
		this.enemy = enemy;
		bmp_shuzi = this.enemy.gameView.bmp_enemy_hurt_number;
		// Splits the number into digits, so 125 becomes 1, 2, 5; the number must be 0 or more,
		// because each character is used as a digit index.
		String s = number + "";
		everyNumber = new int[s.length()];
		for (int i = 0; i < everyNumber.length; i++)
		{
			everyNumber[i] = s.charAt(i) - '0';
		}
		// All digits are laid out with digit 0's size.
		width = bmp_shuzi[0].getWidth();
		height = bmp_shuzi[0].getHeight();
		setPosition();
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < everyNumber.length; i++)
		{
			canvas.drawBitmap(bmp_shuzi[everyNumber[i]], weizhix + i * width, weizhiy, paint);
		}
	}

	public void logic()
	{
		// With timeMax 10 and upSpeed 3, the number has risen 30 px when islive goes false.
		time++;
		offsety += upSpeed;
		if (time >= timeMax)
		{
			islive = false;
		}
		setPosition();
	}

	/**
	 * Centred on the anchor, above the HP bar; it follows the enemy as the map scrolls.
	 */
	public void setPosition()
	{
		// The row is centred on the anchor: three digits 10 px wide start 15 px left of it.
		weizhix = enemy.weizhix + enemy.width * enemy.offsetPointX - width * everyNumber.length / 2;
		// Reads enemy.xueTiao.weizhiy, so xueTiao must already exist and be placed when this runs.
		weizhiy = enemy.xueTiao.weizhiy - height - offsety;
	}
}
