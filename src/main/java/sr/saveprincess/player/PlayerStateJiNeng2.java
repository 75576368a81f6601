/*
 * Skill 2 is the skill form of PlayerStateAttack, which times the blow and returns the player to
 * standing.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

//技能2（魔法值已在toJiNeng2中扣除）: a heavy hit times 2, reaching 3 frame widths ahead
public class PlayerStateJiNeng2 extends PlayerStateAttack {

	public PlayerStateJiNeng2(Player player) {
		super(player, Player.ACTION_JINENG2, player.bmpzu_jineng2, player.frameCount_jineng2, 2, 3,
				GameView.id_sound_player_jiNeng02);
	}
}
