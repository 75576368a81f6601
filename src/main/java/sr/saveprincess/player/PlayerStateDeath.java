/*
 * Plays the player's death strip with its sound; no hurt or death check runs here, so the state
 * holds the last frame for good once reached.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

//死亡：播完动画后人物消亡，Player.logic随后判负
public class PlayerStateDeath extends PlayerState {

	public PlayerStateDeath(Player player) {
		super(player);
		setAnimation(Player.ACTION_DEATH, this.player.bmpzu_siwang, this.player.frameCount_death);
		this.player.gameView.playSound(GameView.id_sound_player_death);
	}

	@Override
	public PlayerState toNextState() {
		// The last frame stays; the tick that reaches it ends the player's life.
		if (!nextFrame()) {
			this.player.islive = false;
		}
		return this;
	}
}
