/*
 * A health bar for one enemy. logic sets the filled width from HP over HPmax and places the bar
 * centred on the enemy's anchor, above one standing frame's height. myDraw paints a dark grey
 * track, then the red fill, and puts the paint's colour back.
 */
package sr.saveprincess.enemy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 血条: a bar one standing frame wide above the enemy's head, filled by HP / HPmax.
 */
public class EnemyHp
{
	public Enemy enemy;
	public float weizhix, weizhiy;
	public float width, height = 4;
	public float width_current;

	public EnemyHp(Enemy enemy)
	{
		this.enemy = enemy;
		// One frame's width: a 96 px standing strip of 3 frames gives 32.
		width = this.enemy.bmpzu_stand.getWidth() / this.enemy.frameCount_stand;
		logic();
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		int color = paint.getColor();
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(weizhix, weizhiy, weizhix + width, weizhiy + height, paint);
		paint.setColor(Color.RED);
		canvas.drawRect(weizhix, weizhiy, weizhix + width_current, weizhiy + height, paint);
		paint.setColor(color);
	}

	public void logic()
	{
		// HP 30 of 120 on a 32 px bar fills 8.
		width_current = width * enemy.HP / enemy.HPmax;
		// The head is taken from the standing frame, so the bar keeps still while the strips change.
		weizhix = enemy.weizhix + enemy.width * enemy.offsetPointX - width / 2;
		// The bar's bottom sits 2 px above the standing frame's top, measured up from the anchor.
		weizhiy = enemy.weizhiy + enemy.height * enemy.offsetPointY - enemy.bmpzu_stand.getHeight() - height - 2;
	}
}
