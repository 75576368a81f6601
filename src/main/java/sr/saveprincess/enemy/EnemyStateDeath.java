/*
 * Runs an enemy's death: the constructor loads the death strip, starts the hit effect and plays
 * the death sound. Each toNextState tick keeps the effect going, holds every frame for four ticks
 * and, past the last frame, finishes the enemy; the islive guard makes that happen once, and the
 * state never hands over to another.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.view.GameView;

/**
 * 死亡. Plays the death strip, then drops the loot, queues the refresh timer and leaves the map,
 * all once.
 */
public class EnemyStateDeath extends EnemyState
{
	public int frequency = 0;
	public int frequencyMax = 3;//每张图停4帧

	public EnemyStateDeath(Enemy enemy)
	{
		super(enemy);
		setBmp(this.enemy.bmpzu_death, this.enemy.frameCount_death, this.enemy.offsetX_death, this.enemy.offsetY_death);
		startHitEffect();
		this.enemy.gameView.playSound(GameView.id_sound_npc_s_death);
	}

	@Override
	public EnemyState toNextState()
	{
		if (enemy.isPlayHitEffect)
		{
			playHitEffect();
		}
		if (frequency < frequencyMax)
		{
			frequency++;
		}
		else if (enemy.bmpIndex < enemy.frameCount - 1)
		{
			frequency = 0;
			enemy.bmpIndex++;
		}
		else if (enemy.islive)
		{
			enemy.dropRes();
			enemy.addRefreshTimer();
			enemy.islive = false;
		}
		return this;
	}
}
