/*
 * Base of the enemy states: subclasses implement toNextState. The shared helpers swap animation
 * strips without moving the anchor, test whether a sideways step is allowed against the map edges,
 * walls, cliffs and lava, and start and advance the hit effect.
 */
package sr.saveprincess.enemy;

import android.graphics.Bitmap;

import sr.saveprincess.element_gameView.Obstacle;

/**
 * 敌人状态. toNextState returns the state for the next tick, which may be itself.
 */
public abstract class EnemyState
{
	public Enemy enemy;

	public EnemyState(Enemy enemy)
	{
		this.enemy = enemy;
	}

	public abstract EnemyState toNextState();

	/**
	 * Shows another strip. The old anchor point stays where it was and the strip's own offsets
	 * become the anchor, so the feet do not jump between strips of different sizes.
	 */
	public void setBmp(Bitmap bmp, int frameCount, float offsetX, float offsetY)
	{
		float x = enemy.weizhix + enemy.width * enemy.offsetPointX;
		float y = enemy.weizhiy + enemy.height * enemy.offsetPointY;
		enemy.bmpCurrent = bmp;
		enemy.frameCount = frameCount;
		// The frame index restarts at 0, so every new strip plays from its first frame.
		enemy.bmpIndex = 0;
		enemy.width = bmp.getWidth() / frameCount;
		enemy.height = bmp.getHeight();
		enemy.offsetPointX = offsetX;
		enemy.offsetPointY = offsetY;
		// Example: a 40 px frame with offset 0.5 at x 100 has its anchor at 120; switching to a 60
		// px frame with offset 0.5 puts x at 90.
		enemy.weizhix = x - enemy.width * offsetX;
		enemy.weizhiy = y - enemy.height * offsetY;
	}

	/**
	 * True when a step of speed (negative is left) keeps the front edge inside the map, off walls
	 * and over a tile that is not lava. The art faces left and is mirrored when facing right, so
	 * the front edge lies offsetPointX of a frame from the anchor on the side of the step.
	 */
	public boolean isAbleMove(float speed)
	{
		float nextX = enemy.weizhix + speed;
		// Moving left, frontX is nextX, the left edge; moving right it is nextX + 2 * width *
		// offsetPointX. For width 40, offset 0.5, x 100 and speed 3 that gives 143; for speed -3
		// it gives 97.
		float frontX = nextX + enemy.width * enemy.offsetPointX + (speed < 0 ? -1 : 1) * enemy.width * enemy.offsetPointX;
		// A front edge outside the map's horizontal span counts as blocked.
		if (frontX < enemy.gameView.locator.weizhiX || frontX > enemy.gameView.locator.weizhiX + enemy.gameView.mapW)
		{
			return false;
		}
		float bottom = enemy.weizhiy + enemy.height * enemy.offsetPointY;
		boolean isGround = false;
		for (int i = 0; i < enemy.gameView.list_obstacle.size(); i++)
		{
			Obstacle o = enemy.gameView.list_obstacle.get(i);
			// Non-colliding tiles, such as ones being broken, count neither as wall nor as ground.
			if (!o.isCollsion)
			{
				continue;
			}
			// 墙: a tile at body height under the front edge. Ladders are walked through.
			if (o.type != Obstacle.TYPE_TIZI && frontX > o.weizhix && frontX < o.weizhix + o.width
					&& o.weizhiy < bottom - 1 && o.weizhiy + o.heigth > enemy.weizhiy)
			{
				// The bottom - 1 bound keeps the tile under the feet, whose top is at bottom, from
				// counting as a wall.
				return false;
			}
			// 悬崖: the front edge must still be over a tile top.
			if (o.type != Obstacle.TYPE_rongyan && frontX >= o.weizhix && frontX <= o.weizhix + o.width
					&& o.weizhiy >= bottom - 1 && o.weizhiy <= bottom + 1)
			{
				// Ground means a tile top within 1 px of the feet, under the front edge. Lava tops
				// never count, so a step onto lava is refused just as a step off a cliff is.
				isGround = true;
			}
		}
		// A wall returns false at once, even if ground was already found; otherwise the step is
		// allowed only over ground.
		return isGround;
	}

	/**
	 * Steps the hit effect one frame a tick; it stops after its last frame.
	 */
	public void playHitEffect()
	{
		// At the last frame this only clears isPlayHitEffect, leaving that frame as the current
		// bitmap.
		if (enemy.bmpHitEffectIndex >= enemy.bmpzu_hit_effect.length - 1)
		{
			enemy.isPlayHitEffect = false;
		}
		else
		{
			enemy.bmpHitEffectIndex++;
			enemy.bmpHitEffectCurrent = enemy.bmpzu_hit_effect[enemy.bmpHitEffectIndex];
		}
	}

	public void startHitEffect()
	{
		// Restarts from frame 0 even when an effect is already playing.
		enemy.isPlayHitEffect = true;
		enemy.bmpHitEffectIndex = 0;
		enemy.bmpHitEffectCurrent = enemy.bmpzu_hit_effect[0];
	}
}
