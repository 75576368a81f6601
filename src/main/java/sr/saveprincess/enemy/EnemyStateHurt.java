/*
 * Knocks a hit enemy back one step a tick while its hit effect plays, keeping the hurt strip's
 * frame in step with the effect, then returns it to EnemyStateStand.
 */
package sr.saveprincess.enemy;

/**
 * 受伤后退. Lasts as long as the hit effect plays (one frame a tick); stateIndex stays
 * STATE_HURT till then, so further hits are ignored.
 */
public class EnemyStateHurt extends EnemyState
{
	public float backSpeed;

	public EnemyStateHurt(Enemy enemy)
	{
		super(enemy);
		setBmp(this.enemy.bmpzu_hurt, this.enemy.frameCount_hurt, this.enemy.offsetX_hurt, this.enemy.offsetY_hurt);
		startHitEffect();
		// The knockback distance is spread over the effect's frames.
		backSpeed = this.enemy.distance_AttackBack / this.enemy.bmpzu_hit_effect.length;
	}

	@Override
	public EnemyState toNextState()
	{
		float speed = enemy.direction_AttackBack == Enemy.FACE_LEFT ? -backSpeed : backSpeed;
		// No knockback through walls, past the map edge or off a ledge.
		if (backSpeed > 0 && isAbleMove(speed))
		{
			enemy.weizhix += speed;
		}
		// The hurt strip cycles with the effect's frame index, e.g. effect frame 5 on a 4-frame
		// strip shows frame 1.
		enemy.bmpIndex = enemy.bmpHitEffectIndex % enemy.frameCount;
		playHitEffect();
		if (!enemy.isPlayHitEffect)
		{
			return new EnemyStateStand(enemy);
		}
		return this;
	}
}
