/*
 * Skill 1 is the skill form of PlayerStateAttack, so its blow timing and return to standing come
 * from there.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

//技能1（魔法值已在toJiNeng1中扣除）: a heavy hit times 1, reaching 2 frame widths ahead
public class PlayerStateJiNeng1 extends PlayerStateAttack {

	public PlayerStateJiNeng1(Player player) {
		super(player, Player.ACTION_JINENG1, player.bmpzu_jineng1, player.frameCount_jineng1, 1, 2,
				GameView.id_sound_player_jiNeng01);
	}
}
