/*
 * Drives an enemy that is alive and not hurt, one call a tick. It settles the enemy on a tile or
 * lets it fall, advances the strip every second tick, lets xunLuo pick standing, walking,
 * attacking or the skill while on ground, lands at most one blow per swing through hit, and walks
 * or turns. When enemy.stateIndex no longer matches lastStateIndex, the end of toNextState loads
 * the matching strip and resets the per-swing flags.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

/**
 * Stand, move, attack and skill in one state; enemy.stateIndex picks which of them runs and the
 * strip follows it.
 */
public class EnemyStateStand extends EnemyState
{
	public int lastStateIndex;//当前图像组对应的stateIndex
	public int frequency = 0;
	public int frequencyMax = 1;//每两帧换一张图
	public int xunLuoTime = 0;//巡逻计时
	/**
	 * Ticks of patrol standing before walking, and of walking before standing again, while no
	 * player is in sight.
	 */
	public int standTimeMax = 30;
	public int moveTimeMax = 60;
	public float distance_faxian = 200;//发现player的距离
	/**
	 * Pixels fallen per tick with no ground, and also how far below the feet down still finds a
	 * tile to land on.
	 */
	public float downSpeed = 10;
	public boolean isHit = false;//本次攻击是否已经打中

	public EnemyStateStand(Enemy enemy)
	{
		super(enemy);
		this.enemy.stateIndex = Enemy.STATE_STAND;
		lastStateIndex = Enemy.STATE_STAND;
		setBmp(this.enemy.bmpzu_stand, this.enemy.frameCount_stand, this.enemy.offsetX_stand, this.enemy.offsetY_stand);
	}

	@Override
	public EnemyState toNextState()
	{
		boolean isOnGround = down();
		// 图片索引循环. An attack or skill ends after its last frame.
		if (frequency < frequencyMax)
		{
			frequency++;
		}
		else
		{
			frequency = 0;
			if (enemy.bmpIndex >= enemy.frameCount - 1)
			{
				enemy.bmpIndex = 0;
				if (enemy.stateIndex == Enemy.STATE_ATTACK || enemy.stateIndex == Enemy.STATE_JINENG)
				{
					enemy.toStandState();
				}
			}
			else
			{
				enemy.bmpIndex++;
			}
		}
		switch (enemy.stateIndex)
		{
			case Enemy.STATE_STAND:
			case Enemy.STATE_MOVE:
				if (isOnGround)
				{
					xunLuo();
				}
				break;
			case Enemy.STATE_ATTACK:
				hit(enemy.distance_gongji);
				break;
			case Enemy.STATE_JINENG:
				hit(enemy.distance_jineng);
				break;
		}
		if (enemy.stateIndex == Enemy.STATE_MOVE && isOnGround)
		{
			float speed = enemy.faceTo == Enemy.FACE_LEFT ? -enemy.moveSpeed : enemy.moveSpeed;
			if (isAbleMove(speed))
			{
				enemy.weizhix += speed;
			}
			else
			{
				// 碰墙、到边或到悬崖就转身
				enemy.faceTo = enemy.faceTo == Enemy.FACE_LEFT ? Enemy.FACE_RIGHT : Enemy.FACE_LEFT;
			}
		}
		// A stateIndex changed this tick gets its strip here, after the logic above has run;
		// frequency and isHit restart so a new swing can land.
		if (enemy.stateIndex != lastStateIndex)
		{
			lastStateIndex = enemy.stateIndex;
			frequency = 0;
			isHit = false;
			switch (lastStateIndex)
			{
				case Enemy.STATE_STAND:
					setBmp(enemy.bmpzu_stand, enemy.frameCount_stand, enemy.offsetX_stand, enemy.offsetY_stand);
					break;
				case Enemy.STATE_MOVE:
					setBmp(enemy.bmpzu_move, enemy.frameCount_move, enemy.offsetX_move, enemy.offsetY_move);
					break;
				case Enemy.STATE_ATTACK:
					setBmp(enemy.bmpzu_Attack, enemy.frameCount_attack, enemy.offsetX_gongji, enemy.offsetY_gongji);
					// attackRate restarts at zero, so xunLuo waits for it to reach attackRateMax
					// again before the next swing.
					enemy.attackRate = 0;
					enemy.gameView.playSound(GameView.id_sound_npc_s_attack);
					break;
				case Enemy.STATE_JINENG:
					// The scene-5 boss takes turns between its two skill strips.
					if (enemy.isJiNeng2)
					{
						setBmp(enemy.bmpzu_jineng2, enemy.frameCount_jineng2, enemy.offsetX_jineng, enemy.offsetY_jineng);
					}
					else
					{
						setBmp(enemy.bmpzu_jineng1, enemy.frameCount_jineng1, enemy.offsetX_jineng, enemy.offsetY_jineng);
					}
					// Flips only when a second strip exists: false uses jineng1 and turns true,
					// true uses jineng2 and turns false; with no jineng2 it stays false.
					enemy.isJiNeng2 = !enemy.isJiNeng2 && enemy.bmpzu_jineng2 != null;
					enemy.attackRate = 0;
					enemy.gameView.playSound(GameView.id_sound_npc_s_attack);
					break;
			}
		}
		return this;
	}

	/**
	 * Faces a player that is near and on the same level, attacks or uses the skill in reach once
	 * attackRate is full, otherwise walks up to it; with no player near, stands and walks by turns.
	 */
	public void xunLuo()
	{
		Player player = enemy.gameView.player;
		// dx runs from the enemy's anchor to the player's centre; e.g. a player at 100 with width
		// 40 against an anchor at 240 gives -120, so the player is on the left and within
		// distance_faxian 200.
		float dx = player.weizhiX + player.width / 2 - (enemy.weizhix + enemy.width * enemy.offsetPointX);
		if (isSameLevel() && Math.abs(dx) < distance_faxian)
		{
			enemy.faceTo = dx < 0 ? Enemy.FACE_LEFT : Enemy.FACE_RIGHT;
			xunLuoTime = 0;
			// The attack is tried before the skill, and only bosses use the skill; in reach with
			// attackRate not yet full, the enemy stands.
			if (enemy.isableAtk && enemy.attackRate >= enemy.attackRateMax)
			{
				if (Math.abs(dx) <= enemy.distance_gongji)
				{
					enemy.toAttackState();
					return;
				}
				if (enemy.isBoss && Math.abs(dx) <= enemy.distance_jineng)
				{
					enemy.toJiNengState();
					return;
				}
			}
			if (enemy.isableMove && Math.abs(dx) > enemy.distance_gongji)
			{
				enemy.toMoveState();
			}
			else
			{
				enemy.toStandState();
			}
			return;
		}
		xunLuoTime++;
		if (enemy.stateIndex == Enemy.STATE_STAND && xunLuoTime > standTimeMax && enemy.isableMove)
		{
			xunLuoTime = 0;
			enemy.toMoveState();
		}
		else if (enemy.stateIndex == Enemy.STATE_MOVE && xunLuoTime > moveTimeMax)
		{
			xunLuoTime = 0;
			enemy.toStandState();
		}
	}

	/**
	 * One hit a swing, on the middle frame, on a player in front within reach.
	 */
	public void hit(float distance)
	{
		// Lands from the middle frame on, e.g. frame 3 of a 6-frame strip; isHit is set even on a
		// miss, so a swing never lands later in the same strip.
		if (isHit || enemy.bmpIndex < enemy.frameCount / 2)
		{
			return;
		}
		isHit = true;
		Player player = enemy.gameView.player;
		float dx = player.weizhiX + player.width / 2 - (enemy.weizhix + enemy.width * enemy.offsetPointX);
		if (isSameLevel() && Math.abs(dx) <= distance && (enemy.faceTo == Enemy.FACE_LEFT ? dx <= 0 : dx >= 0))
		{
			player.toBeAttacked(enemy.atk, enemy.faceTo);
		}
	}

	public boolean isSameLevel()
	{
		Player player = enemy.gameView.player;
		return player.weizhiY + player.height > enemy.weizhiy && player.weizhiY < enemy.weizhiy + enemy.height;
	}

	/**
	 * 落地检测: a tile under the anchor whose top is within reach of the feet takes them; with
	 * none the enemy falls. The feet are the anchor row, which some strips have above their
	 * bottom.
	 */
	public boolean down()
	{
		float x = enemy.weizhix + enemy.width * enemy.offsetPointX;
		float bottom = enemy.weizhiy + enemy.height * enemy.offsetPointY;
		for (int i = 0; i < enemy.gameView.list_obstacle.size(); i++)
		{
			Obstacle o = enemy.gameView.list_obstacle.get(i);
			// With height 80, bottom 300 and downSpeed 10, a tile whose top lies from 280 to 310
			// catches the enemy; the first such tile in list_obstacle wins.
			if (o.isCollsion && x >= o.weizhix && x <= o.weizhix + o.width
					&& o.weizhiy >= bottom - enemy.height / 4 && o.weizhiy <= bottom + downSpeed)
			{
				enemy.weizhiy = o.weizhiy - enemy.height * enemy.offsetPointY;
				return true;
			}
		}
		enemy.weizhiy += downSpeed;
		return false;
	}
}
