/*
 * Runs the game's logic loop apart from drawing: each pass calls logic for whichever view is
 * current, then sleeps 50 ms.
 */
package sr.saveprincess.thread;

import sr.saveprincess.view.MainSurfaceView;

/**
 * 逻辑线程: steps the current view's logic about 20 times a second.
 */
public class MainLogicThread extends Thread {

	public MainSurfaceView mainSurfaceView;
	/**
	 * Must be true before start for the loop to run; clearing it ends run after the current pass,
	 * as an interruption alone does not.
	 */
	public volatile boolean flag;

	public MainLogicThread(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
	}

	@Override
	public void run() {
		while (flag) {
			try {
				logic();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void logic() {
		// Views switch themselves through gotoNextView, which holds the same lock.
		synchronized (mainSurfaceView) {
			switch (mainSurfaceView.view_current) {
				case MainSurfaceView.VIEW_MAIN:
					mainSurfaceView.mainView.logic();
					break;
				case MainSurfaceView.VIEW_STORY:
					mainSurfaceView.storyView.logic();
					break;
				case MainSurfaceView.VIEW_SCENE:
					mainSurfaceView.sceneView.logic();
					break;
				case MainSurfaceView.VIEW_CHECKPOINTS:
					mainSurfaceView.checkPointsView.logic();
					break;
				case MainSurfaceView.VIEW_GAME:
					mainSurfaceView.gameView.logic();
					break;
			}
		}
	}
}
