/*
 * Skill 3 is the skill form of PlayerStateAttack, which times the blow and returns the player to
 * standing.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

//技能3（魔法值已在toJiNeng3中扣除）: a heavy hit times 3, reaching 4 frame widths ahead
public class PlayerStateJiNeng3 extends PlayerStateAttack {

	public PlayerStateJiNeng3(Player player) {
		super(player, Player.ACTION_JINENG3, player.bmpzu_jineng3, player.frameCount_jineng3, 3, 4,
				GameView.id_sound_player_jiNeng03);
	}
}
