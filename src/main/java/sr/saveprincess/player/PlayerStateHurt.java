/*
 * Hurt knock-back state. The constructor swaps in the hurt frames, re-anchors the player, zeroes
 * WuDiTimecurrent, sets the push speed to an eighth of the width and plays the hurt sound. Each
 * toNextState() pushes the player along direction_back with a decaying speed and drops into
 * falling if nothing holds the player up. It returns to standing once stateTime goes below 0.
 */
package sr.saveprincess.player;

import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.view.GameView;

//受伤后退
public class PlayerStateHurt extends PlayerState 
{
	
	public int stateTime = 3;
	public int stateTimeMax = 3;
	
	public float backSpeed ;
	public PlayerStateHurt(Player player)
	{
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_hurt;

		this.player.bmpIndex = 0;
		
		this.player.frameCount = this.player.frameCount_hurt;
		this.player.weizhiY = this.player.weizhiY+this.player.height - this.player.bmpzu_current.getHeight();
		// The old offsetPointX is read before it is reset to 0.5 below, so the new frame is
		// centred on the old anchor.
		this.player.weizhiX = this.player.weizhiX+this.player.width*this.player.offsetPointX - this.player.bmpzu_current.getWidth()/this.player.frameCount/2;
		
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1;
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		
		this.player.WuDiTimecurrent = 0;

		// For a width of 48, the first push is 6 px. It then decays by 0.8 each tick: 4.8, 3.84,
		// 3.07.
		this.backSpeed = this.player.width/8;
		this.player.gameView.playSound(GameView.id_sound_player_hurt);
	}
	
	public PlayerState toNextState()
	{
		PlayerState nextState = this;
		//向侧边移动
		if(stateTime >=0)
		{
			float position ;
			// Any other direction_back value skips the push, but the ground check below still
			// runs.
			switch(this.player.direction_back)
			{
			case Player.FACE_LEFT:
				position = this.player.weizhiX - backSpeed;
				this.setInScreen(position);
				break;
			case Player.FACE_RIGHT:
				position = this.player.weizhiX + backSpeed;
				this.setInScreen(position);
				break;
			}
			
			// After sliding, with no colliding obstacle under the feet centre, the player falls.
			// Ladders are not excluded here, so they also hold the player up.
			boolean isdown = true;
			for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
			{
				if(this.player.gameView.list_obstacle.get(i).isInScreen() && this.player.weizhiY + this.player.height >= this.player.gameView.list_obstacle.get(i).weizhiy && this.player.weizhiY + this.player.height < this.player.gameView.list_obstacle.get(i).weizhiy+this.player.gameView.list_obstacle.get(i).heigth)
				{
					if(this.player.weizhiX+ this.player.width/2 >= this.player.gameView.list_obstacle.get(i).weizhix && this.player.weizhiX+ this.player.width/2 <= this.player.gameView.list_obstacle.get(i).weizhix+ this.player.gameView.list_obstacle.get(i).width)
					{
						if(this.player.gameView.list_obstacle.get(i).isCollsion)
						{
							isdown = false;
							break;
						}
					}
				}
			}
			if(isdown)
			{
				// A fall leaves at once, skipping the countdown and the speed decay.
				return new PlayerStateDown(player);
			}
		}
		this.stateTime--;
		this.backSpeed = this.backSpeed*0.8f;
		//状态时间结束
		if(this.stateTime < 0)
		{
			//站立状态
			nextState = new PlayerStateStand(player);
		}
		return nextState;
	}
	
	/**
	 * The player is clamped to the screen edges. The move is also cancelled if a colliding
	 * non-ladder obstacle overlaps the target x at three-quarter height. A clamped player does
	 * not also move by backSpeed.
	 */
	public void setInScreen(float position)
	{
		boolean isAbleToMove = true;
		if(position <= 0)
		{
			this.player.weizhiX = 0;
			isAbleToMove = false;
		}
		else if(position + this.player.width >= MainActivity.screenW)
		{
			this.player.weizhiX = MainActivity.screenW - this.player.width;
			isAbleToMove = false;
		}
		for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
		{
			// The obstacle check runs even after clamping. It tests the target x range against
			// obstacles but uses the current y at three-quarter height.
			if(this.player.gameView.list_obstacle.get(i).isInScreen() && position + this.player.width >= this.player.gameView.list_obstacle.get(i).weizhix && position <= this.player.gameView.list_obstacle.get(i).weizhix+this.player.gameView.list_obstacle.get(i).width)
			{
				if(this.player.weizhiY + this.player.height*3/4 >= this.player.gameView.list_obstacle.get(i).weizhiy && this.player.weizhiY + this.player.height*3/4 <= this.player.gameView.list_obstacle.get(i).weizhiy+this.player.gameView.list_obstacle.get(i).heigth)
				{
					if(this.player.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI)
					{
						if(this.player.gameView.list_obstacle.get(i).isCollsion)
						{
							isAbleToMove = false;
						}
					}
				}
			}
		}
		if(isAbleToMove)
		{
			switch(this.player.direction_back)
			{
			// direction_back FACE_LEFT pushes left, FACE_RIGHT pushes right.
			case Player.FACE_LEFT:
				this.player.weizhiX -=backSpeed;
				break;
			case Player.FACE_RIGHT:
				this.player.weizhiX +=backSpeed;
				break;
			}
		}
	}
}
