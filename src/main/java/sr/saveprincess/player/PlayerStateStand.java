/*
 * Runs the player's standing state: the constructor swaps in the standing strip while keeping the
 * previous state's anchor point fixed. Each toNextState call loops the animation and snaps the
 * feet onto the obstacle a gravity step below. It then checks lava and enemy contact, handles the
 * door in scene 5 and maps playerAction to the next state. Climbing starts here only when a
 * collidable ladder lines up with the player's centre and with climbto, and an open door can be
 * entered with CLIMB_UP.
 */
package sr.saveprincess.player;

import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;

public class PlayerStateStand extends PlayerState {

	/**
	 * Counts the ticks to absorb before a move request takes effect: with 1, the first tick that
	 * sees ACTION_MOVE is swallowed, and walking starts on the next tick that still sees it. The
	 * counter is never reset within this state.
	 */
	public int freezenTime = 1;

	public PlayerStateStand(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_STAND;
		this.player.bmpzu_current = this.player.bmpzu_stand;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_stand;
		// Reads the previous state's offsetPointX and offsetPointY before they are reset below, so
		// the old anchor lands on the 17/39 column and the feet stay level. Width and height are
		// overwritten only after both positions have used their old values.
		this.player.weizhiY = this.player.weizhiY + this.player.height * this.player.offsetPointY
				- this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX
				- this.player.bmpzu_current.getWidth() / this.player.frameCount
				* 17.0f / 39;
		this.player.width = this.player.bmpzu_current.getWidth()
				/ this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.offsetPointX = 17.0f / 39;
		this.player.offsetPointY = 1;
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this; // 声明下一个要进入的状态，默认为自身
		// 图片索引循环
		if (this.player.bmpIndex >= (this.player.frameCount - 1)) {
			// Unlike in walking, the frame advances on every call and wraps to 0 after the last
			// one.
			this.player.bmpIndex = 0;
		} else {
			this.player.bmpIndex++;
		}
		// 障碍物碰撞检测：下
		float nextY = this.player.weizhiY + this.player.gravity;
		for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {
			if (!this.player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			if (nextY + this.player.height >= this.player.gameView.list_obstacle
					.get(i).weizhiy
					&& nextY + this.player.height <= this.player.gameView.list_obstacle
							.get(i).weizhiy
							+ this.player.gameView.list_obstacle.get(i).heigth) {
				// 如果人的中心坐标x处于躯体内,边界检测，排除已经躺倒的
				if ((this.player.weizhiX + this.player.width / 2 >= 
						this.player.gameView.list_obstacle
						.get(i).weizhix)
						&& (this.player.weizhiX + this.player.width/2 <= 
						this.player.gameView.list_obstacle
								.get(i).weizhix
								+ this.player.gameView.list_obstacle.get(i).width)) {
					if (!this.player.gameView.list_obstacle.get(i).isCollsion) {
						continue;
					}
					// 能站下，贴紧障碍物上沿
					this.player.weizhiY = this.player.gameView.list_obstacle
							.get(i).weizhiy - this.player.height;
					// 如果是坑洞，则失败
					if (this.player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_rongyan) {
						this.player.toDeath();
						nextState = new PlayerStateDeath(this.player);
						return nextState;
					}
					break;
				}
			}
		}
		// Contact uses the line at 80% of the height and the horizontal centre. Only a standing or
		// moving enemy hurts, and the first hit ends the loop.
		for (int i = 0; i < this.player.gameView.list_enemy.size(); i++) {
			
			if (!((this.player.weizhiY + this.player.height * 0.8f 
					>= this.player.gameView.list_enemy
					.get(i).weizhiy)
					&& (this.player.weizhiY + this.player.height * 0.8f 
					<= this.player.gameView.list_enemy
							.get(i).weizhiy
							+ this.player.gameView.list_enemy
									.get(i).height))) {
				continue;
			}
			
			if (!((this.player.weizhiX + this.player.width / 2 > this.player.gameView.list_enemy
					.get(i).weizhix)
					&& (this.player.weizhiX + this.player.width / 2 < this.player.gameView.list_enemy
							.get(i).weizhix
							+ this.player.gameView.list_enemy.get(i).width))) {
				continue;
			}
			if (this.player.gameView.list_enemy.get(i).stateIndex == Enemy.STATE_STAND||
					this.player.gameView.list_enemy.get(i).stateIndex == Enemy.STATE_MOVE) {
				this.player
						.toBeAttacked(this.player.gameView.list_enemy
								.get(i).collsionAtk,
								this.player.gameView.list_enemy
										.get(i).faceTo);
				break;
			}
		}
		// In scene 5 only, standing with the centre inside an open door calls toGuoGuan. The
		// switch below then reads whatever playerAction that call leaves.
		if(MainActivity.current_scene==5){
			if (this.player.gameView.door.isOpen) {
				if ((this.player.weizhiY + this.player.height / 2 < this.player.gameView.door.weizhiy
						+ this.player.gameView.door.height)
						&& (this.player.weizhiY + this.player.height / 2 > this.player.gameView.door.weizhiy)
						&& (this.player.weizhiX + this.player.width / 2 > this.player.gameView.door.weizhix)
						&& (this.player.weizhiX + this.player.width / 2 < this.player.gameView.door.weizhix
								+ this.player.gameView.door.width)) {
					this.player.toGuoGuan();
				}
			}
		}
		// ACTION_STAND, ACTION_DOWN and ACTION_JUMP stay standing.
		switch (this.player.playerAction) {
		case Player.ACTION_STAND:// 站立
			break;
		case Player.ACTION_MOVE:// 移动
			if (freezenTime > 0) {
				freezenTime--;
			} else {
				nextState = new PlayerStateMove(this.player);
			}
			break;
		case Player.ACTION_DOWN:
			break;
		case Player.ACTION_ATTACK:
			nextState = new PlayerStateAttack(this.player);
			break;
		case Player.ACTION_CLIMB:// 上梯
			// CLIMB_DOWN needs the feet at or below the ladder top with the 80% line above it.
			// CLIMB_UP needs the 80% line inside the ladder span. Ladders are checked whether on
			// screen or not.
			for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {

				// Ladders are scanned in list order, and the first one that satisfies a climbto
				// branch wins. Both branches need the body to overlap the ladder's height and the
				// centre to lie strictly inside its width.
				if (this.player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_TIZI) {
					if ((this.player.weizhiY + this.player.height >= this.player.gameView.list_obstacle
							.get(i).weizhiy)
							&& (this.player.weizhiY <= this.player.gameView.list_obstacle
									.get(i).weizhiy
									+ this.player.gameView.list_obstacle.get(i).heigth)) {
						// 如果人的中心坐标x处于躯体内
						if ((this.player.weizhiX + this.player.width / 2 > this.player.gameView.list_obstacle
								.get(i).weizhix)
								&& (this.player.weizhiX + this.player.width / 2 < this.player.gameView.list_obstacle
										.get(i).weizhix
										+ this.player.gameView.list_obstacle
												.get(i).width)) {
							// 梯子可碰撞时
							if (this.player.gameView.list_obstacle.get(i).isCollsion) {
								// 位于梯子上端和下端才可攀爬
								if ((this.player.weizhiY + this.player.height >= this.player.gameView.list_obstacle
										.get(i).weizhiy)
										&& (this.player.weizhiY + this.player.height * 4 / 5 < this.player.gameView.list_obstacle
												.get(i).weizhiy)
										&& (this.player.climbto == Player.CLIMB_DOWN)) {
									// Centres the player on the ladder before climbing, e.g. a
									// ladder at 200 that is 40 wide and a player 30 wide give 200
									// + 20 - 15 = 205.
									this.player.weizhiX = this.player.gameView.list_obstacle
											.get(i).weizhix
											+ this.player.gameView.list_obstacle
													.get(i).width
											/ 2
											- this.player.width / 2;
									nextState = new PlayerStateClimb(
											this.player);
									return nextState;
								} else if ((this.player.weizhiY
										+ this.player.height
										* 4
										/ 5 <= this.player.gameView.list_obstacle
										.get(i).weizhiy
										+ this.player.gameView.list_obstacle
												.get(i).heigth)
										&& (this.player.weizhiY
												+ this.player.height * 4 / 5 >= this.player.gameView.list_obstacle
												.get(i).weizhiy)
										&& (this.player.climbto == Player.CLIMB_UP)) {
									this.player.weizhiX = this.player.gameView.list_obstacle
											.get(i).weizhix
											+ this.player.gameView.list_obstacle
													.get(i).width
											/ 2
											- this.player.width / 2;
									nextState = new PlayerStateClimb(
											this.player);
									return nextState;
								}
							}
						}
					}
				}
			}
			// If no ladder matched and climbto is CLIMB_UP, an open door under the player's centre
			// is entered instead.
			if(this.player.climbto==Player.CLIMB_UP){
				if (this.player.gameView.door.isOpen) {
					if ((this.player.weizhiY + this.player.height / 2 < this.player.gameView.door.weizhiy
							+ this.player.gameView.door.height)
							&& (this.player.weizhiY + this.player.height / 2 > this.player.gameView.door.weizhiy)
							&& (this.player.weizhiX + this.player.width / 2 > this.player.gameView.door.weizhix)
							&& (this.player.weizhiX + this.player.width / 2 < this.player.gameView.door.weizhix
									+ this.player.gameView.door.width)) {
						this.player.toGuoGuan();
						// Unlike the scene 5 check above, this path sets ACTION_GUOGUAN itself
						// after toGuoGuan and returns the door state at once.
						this.player.playerAction = Player.ACTION_GUOGUAN;
						nextState = new PlayerStateJinMen(this.player);
						return nextState;
					}
				}
			}
			// With no ladder or door match the action stays ACTION_CLIMB, so the same search
			// repeats on the next tick unless something else changes playerAction.
			break;
		case Player.ACTION_DEATH:// 死亡
			nextState = new PlayerStateDeath(this.player);
			break;
		case Player.ACTION_HURT:// 被攻击
			nextState = new PlayerStateHurt(this.player);
			break;
		case Player.ACTION_JINENG1:// 技能1
			nextState = new PlayerStateJiNeng1(this.player);
			break;
		case Player.ACTION_JINENG2:// 技能2
			nextState = new PlayerStateJiNeng2(this.player);
			break;
		case Player.ACTION_JINENG3:// 技能3
			nextState = new PlayerStateJiNeng3(this.player);
			break;
		case Player.ACTION_JINENG4:// 技能4
			nextState = new PlayerStateJiNeng4(this.player);
			break;
		case Player.ACTION_PUTLATTER:
			// Putting down a ladder is entered only from standing, because the walking state
			// ignores ACTION_PUTLATTER.
			nextState = new PlayerStatePutLadder(this.player);
			break;
		case Player.ACTION_GUOGUAN:// 进门
			nextState = new PlayerStateJinMen(this.player);
			break;
		case Player.ACTION_JUMP:
			break;
		case Player.ACTION_WADI:
			nextState = new PlayerStateWaDi(this.player);
			break;
		default:
			break;
		}
		return nextState;
	}
}
