/*
 * Runs the player's walking state: the constructor swaps in the walking strip and keeps the feet
 * and one anchor column fixed. Each toNextState call then advances the animation and moves either
 * the player or the scrolling view. It clamps the player to the screen, pushes it out of obstacles
 * and checks what is underfoot. With collidable ground exactly under the feet it checks enemy
 * contact and maps playerAction to the next state; with none it nudges the player forward and
 * hands over to the falling state.
 */
package sr.saveprincess.player;

import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;

/*
 * 人物移动类
 */
public class PlayerStateMove extends PlayerState {

	/**
	 * frequency counts down the calls to wait before the next frame, so with frequencyMax 1 the
	 * frame advances on every second call.
	 */
	public int frequencyMax = 1;
	public int frequency = frequencyMax;

	public PlayerStateMove(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_MOVE;
		this.player.bmpzu_current = this.player.bmpzu_move;
		this.player.bmpIndex = 0;
		this.player.offsetPointX = 17.0f / 39;
		this.player.offsetPointY = 1;
		this.player.frameCount = this.player.frameCount_move;
		// Keeps the feet in place: offsetPointY was just set to 1, so the new top is the old top
		// plus the old height minus the new strip height, e.g. 300 + 60 - 64 = 296.
		this.player.weizhiY = this.player.weizhiY + this.player.height * this.player.offsetPointY
				- this.player.bmpzu_current.getHeight();
		// Keeps the column at 17/39 of the width fixed while the frame width changes. This line
		// and the one above read the old width and height, so they must run before those fields
		// are overwritten.
		this.player.weizhiX = this.player.weizhiX + this.player.width * 17.0f / 39
				- this.player.bmpzu_current.getWidth() / this.player.frameCount
				* this.player.offsetPointX;
		this.player.width = this.player.bmpzu_current.getWidth()
				/ this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();

	}

	public void setPosition() {

	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;// 声明下一个要进入的状态，默认为自身
		// 图片索引循环
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			// Reaching the last frame wraps to 0 at once without touching frequency.
			this.player.bmpIndex = 0;
		} else {
			// Trace with frequencyMax 1: call one drops frequency to 0, and call two moves to the
			// next frame and resets it to 1.
			if (frequency > 0) {
				frequency--;
			} else {
				this.player.bmpIndex += 1;
				frequency = frequencyMax;
			}
		}
		switch (this.player.faceTo) {
		case Player.FACE_LEFT:// 左
			// 左侧视图不动
			// 如果人位于世界坐标系的中点
			// 或者 场景移动到了头，则人移动
			if ((this.player.weizhiX > MainActivity.screenW / 2.0f
					- this.player.width / 2)
					|| (this.player.gameView.locator.weizhiX >= 0)) {
				// The player walks left itself while it is right of the centred position screenW/2
				// - width/2, or once the map's left edge is on screen (locator.weizhiX >= 0).
				// Otherwise the map scrolls and weizhiX stays put.
				this.player.weizhiX -= this.player.moveSpeed;
			} else {// 人不动，屏幕移动
				this.player.gameView.screenMoveX(this.player.faceTo,
						this.player.moveSpeed);
			}
			break;
		case Player.FACE_RIGHT:// 右
			// 右侧视图不动
			// 如果人位于世界坐标系的中点
			// 或者 场景移动到了头，则人移动
			if ((this.player.weizhiX < MainActivity.screenW / 2.0f
					- this.player.width / 2)
					|| (this.player.gameView.locator.weizhiX
							+ this.player.gameView.mapW <= MainActivity.screenW)) {
				// This mirrors the left case: the map's right edge is on screen once
				// locator.weizhiX + mapW is at most screenW.
				this.player.weizhiX += this.player.moveSpeed;
			} else {// 人不动，屏幕移动
				this.player.gameView.screenMoveX(this.player.faceTo,
						this.player.moveSpeed);
			}
			break;

		default:
			break;
		}
		// 边界检测,碰到谁就检测谁
		if (this.player.weizhiX <= 0) {// 超出左，控制
			// Clamps to the screen, so x stays within [0, screenW - width].
			this.player.weizhiX = 0;
		} else if (this.player.weizhiX + this.player.width >= MainActivity.screenW) {// 超出右，控制
			this.player.weizhiX = MainActivity.screenW - this.player.width;
		}
		// 障碍物碰撞检测:左右检测
		for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {
			if (!this.player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			// Side push-out uses a horizontal test that is inclusive at both ends, while the
			// vertical test needs the body's mid-height strictly inside the obstacle.
			if ((this.player.weizhiX + this.player.width >= 
					this.player.gameView.list_obstacle.get(i).weizhix)
					&& (this.player.weizhiX <= 
					this.player.gameView.list_obstacle.get(i).weizhix
					+ this.player.gameView.list_obstacle.get(i).width)) {
				if ((this.player.weizhiY + this.player.height / 2 > 
						this.player.gameView.list_obstacle.get(i).weizhiy)
						&& (this.player.weizhiY + this.player.height / 2 < 
						this.player.gameView.list_obstacle.get(i).weizhiy
						+ this.player.gameView.list_obstacle.get(i).heigth)) {
					// 梯子没有左右碰撞检测
					if ((this.player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_TIZI)
							|| (!this.player.gameView.list_obstacle.get(i).isCollsion)) {
						continue;
					}
					// The edge the player is pushed to depends on facing, not on overlap depth.
					// Facing left with the centre right of the obstacle's left edge snaps x to its
					// right edge, e.g. an obstacle at 100 that is 40 wide gives x = 140. Facing
					// right with the centre left of the right edge snaps x to 100 - width.
					switch (this.player.faceTo) {
					case Player.FACE_LEFT:
						//如果人的中心坐标x处于躯体内
						if(this.player.weizhiX + this.player.width/2 > 
						this.player.gameView.list_obstacle.get(i).weizhix){
							// 人位于障碍物右侧，向右贴紧
							this.player.weizhiX = this.player.gameView.list_obstacle
									.get(i).weizhix
									+ this.player.gameView.list_obstacle.get(i).width;
						}
						
						break;
					case Player.FACE_RIGHT:
						if(this.player.weizhiX + this.player.width/2 < 
						this.player.gameView.list_obstacle.get(i).weizhix
						+ this.player.gameView.list_obstacle.get(i).width){
						// 人位于障碍物左侧
							this.player.weizhiX = this.player.gameView.list_obstacle
									.get(i).weizhix - this.player.width;
						}
						break;
					default:
						break;
					}
				}
			}
		}
		// 障碍物碰撞检测：下.只能碰撞一个障碍物，找到停下后，跳出循环
		boolean isdown = true;
		for (int i = 0; i < this.player.gameView.list_obstacle.size(); i++) {
			if (!this.player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			// This is an exact float match, so the feet must already sit on the obstacle top, as
			// the stand state's snap leaves them. Only the first collidable obstacle under the
			// centre counts, and lava (TYPE_rongyan) kills.
			if (this.player.weizhiY
					+ this.player.height == this.player.gameView.list_obstacle
					.get(i).weizhiy) {
				//如果人的中心坐标x处于躯体内
				if (this.player.weizhiX + this.player.width/2 > this.player.gameView.list_obstacle
						.get(i).weizhix
						&& this.player.weizhiX + this.player.width/2 < this.player.gameView.list_obstacle
								.get(i).weizhix
								+ this.player.gameView.list_obstacle.get(i).width
						&& this.player.gameView.list_obstacle.get(i).isCollsion) {
					// Finding support is what keeps the player in this state; isdown stays true
					// when no on-screen collidable obstacle top equals the feet.
					isdown = false;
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
		if (!isdown) {// 站在障碍物上
			// 怪物碰撞检测
			for (int i = 0; i < this.player.gameView.list_enemy.size(); i++) {
				// Enemy contact is tested at the point 80% of the way down the body, with the
				// enemy's top and bottom included.
				if ((this.player.weizhiY + this.player.height * 0.8f >= this.player.gameView.list_enemy
						.get(i).weizhiy)
						&& (this.player.weizhiY + this.player.height * 0.8f <= this.player.gameView.list_enemy
								.get(i).weizhiy + this.player.gameView.list_enemy
								.get(i).height)) {
					// 如果人的中心坐标x处于躯体内
					if ((this.player.weizhiX + this.player.width / 2 > this.player.gameView.list_enemy
							.get(i).weizhix)
							&& (this.player.weizhiX + this.player.width/2 < this.player.gameView.list_enemy
									.get(i).weizhix
									+ this.player.gameView.list_enemy.get(i).width)) {
						// Only standing or moving enemies hurt on contact, and the first hit
						// ends the loop. The action switch below runs after toBeAttacked, so it
						// reads whatever playerAction that call left.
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
				}
			}
			// 根据动作切换状态
			switch (this.player.playerAction) {
			case Player.ACTION_STAND:// 站立
				nextState = new PlayerStateStand(this.player);
				break;
			// ACTION_MOVE, ACTION_DOWN, ACTION_CLIMB, ACTION_PUTLATTER, ACTION_JUMP and unknown
			// actions keep this state; the others build a new state from the same player.
			case Player.ACTION_MOVE:// 移动
				break;
			case Player.ACTION_DOWN:
				break;
			case Player.ACTION_ATTACK:// 攻击
				nextState = new PlayerStateAttack(this.player);
				break;
			case Player.ACTION_CLIMB:// 上梯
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
		} else {// 下落
			// Without ground, the player steps 5 more pixels in the facing direction, after the
			// clamp and push-out above, and the falling state takes over.
			switch (this.player.faceTo) {
			case Player.FACE_LEFT:
				this.player.weizhiX -= 5;
				break;
			case Player.FACE_RIGHT:
				this.player.weizhiX += 5;
				break;
			default:
				break;
			}
			nextState = new PlayerStateDown(this.player);
		}
		return nextState;
	}
}
