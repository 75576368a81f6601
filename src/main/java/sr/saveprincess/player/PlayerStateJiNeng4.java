/*
 * Casts the big skill: the constructor rolls four heavy hits' damage, starts the effect on the
 * player's effect list, plays the sound and hits every living enemy on screen at once. toNextState
 * then loops the player strip until the effect ends and returns to standing, with hurt or death
 * taking over first.
 */
package sr.saveprincess.player;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

//大技能：全屏攻击，附带特效（魔法值已在toJiNeng4中扣除）
public class PlayerStateJiNeng4 extends PlayerState {

	public int atk;
	// bmpzu_player_jineng4_effect is a strip of this many frames.
	public int frameCount_effect = 5;
	public PlayerAttackEffect effect;

	public PlayerStateJiNeng4(Player player) {
		super(player);
		setAnimation(Player.ACTION_JINENG4, this.player.bmpzu_jineng4, this.player.frameCount_jineng4);
		// A heavy hit times 4.
		atk = this.player.setAtk(this.player.atk_zhongji, this.player.atk_zhongji_fudong) * 4;
		effect = new PlayerAttackEffect(this.player, this.player.gameView.bmpzu_player_jineng4_effect, frameCount_effect);
		this.player.list_attackEffect.add(effect);
		this.player.gameView.playSound(GameView.id_sound_player_jiNeng04);
		// Every living enemy on screen is hit once, in whichever direction it stands.
		for (int i = 0; i < this.player.gameView.list_enemy.size(); i++) {
			Enemy enemy = this.player.gameView.list_enemy.get(i);
			if (enemy.islive && enemy.isInScreen()) {
				// The direction follows the side the enemy stands on: an enemy centred at 150
				// against an anchor at 300 gets FACE_LEFT.
				enemy.toBeAttacked(atk, enemy.weizhix + enemy.width / 2 < this.player.weizhiX
						+ this.player.width * this.player.offsetPointX ? Player.FACE_LEFT
						: Player.FACE_RIGHT, Player.AttackType_zhongji);
			}
		}
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = toHurtOrDeath();
		if (nextState != null) {
			return nextState;
		}
		nextState = this;
		// The two frames loop until the effect has played out.
		if (!effect.islive) {
			nextState = new PlayerStateStand(this.player);
		} else if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.bmpIndex = 0;
		} else {
			this.player.bmpIndex++;
		}
		return nextState;
	}
}
