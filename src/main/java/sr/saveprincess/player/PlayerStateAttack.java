/*
 * Swings the player's weapon: the plain constructor picks a normal or heavy swing from the
 * heavy-hit counter, the other serves the skills, and toNextState lands one blow mid-strip, then
 * stands. Hurt or death cuts the swing short.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;

import sr.saveprincess.view.GameView;

//普通攻击，每zhongJiFrequencyMax次为一次重击
public class PlayerStateAttack extends PlayerState {

	public boolean isZhongJi = false;
	public int atk;
	// How far the blow reaches ahead of the anchor, in frame widths.
	public float reach = 1;

	public PlayerStateAttack(Player player) {
		super(player);
		// The counter starts at zhongJiFrequencyMax, so with 3 the swings run normal, normal,
		// heavy, normal, normal, heavy...
		this.player.zhongJiFrequency--;
		if (this.player.zhongJiFrequency <= 0) {
			this.player.zhongJiFrequency = this.player.zhongJiFrequencyMax;
			isZhongJi = true;
		}
		if (isZhongJi) {
			setAnimation(Player.ACTION_ATTACK, this.player.bmpzu_zhongji, this.player.frameCount_zhongji);
			this.player.AttackType = Player.AttackType_zhongji;
			atk = this.player.setAtk(this.player.atk_zhongji, this.player.atk_zhongji_fudong);
			this.player.gameView.playSound(GameView.id_sound_player_zhongJi);
		} else {
			setAnimation(Player.ACTION_ATTACK, this.player.bmpzu_gongji, this.player.frameCount_gongji);
			this.player.AttackType = Player.AttackType_normal;
			atk = this.player.setAtk(this.player.atk_normal, this.player.atk_normal_fudong);
			this.player.gameView.playSound(GameView.id_sound_player_puTongGongji);
		}
		// The rolled damage is also kept on the player.
		this.player.atk = atk;
	}

	/**
	 * A skill blow: a heavy hit times times, reaching reach frame widths ahead.
	 */
	public PlayerStateAttack(Player player, int action, Bitmap strip, int frameCount, int times,
			float reach, int sound) {
		super(player);
		setAnimation(action, strip, frameCount);
		// This constructor leaves zhongJiFrequency alone, so skills do not move the heavy-hit
		// count.
		this.player.AttackType = Player.AttackType_zhongji;
		atk = this.player.setAtk(this.player.atk_zhongji, this.player.atk_zhongji_fudong) * times;
		this.reach = reach;
		this.player.gameView.playSound(sound);
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = toHurtOrDeath();
		if (nextState != null) {
			return nextState;
		}
		// The blow lands once, on the middle frame.
		if (this.player.bmpIndex == this.player.frameCount / 2) {
			attackEnemy(this.player.width * reach, atk, this.player.AttackType);
		}
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			return new PlayerStateStand(this.player);
		}
		this.player.bmpIndex++;
		return this;
	}
}
