/*
 * Hosts every game screen on one SurfaceView and switches among them by an integer id.
 * gotoNextView sets view_current. removeLastView then drops every other screen, stopping music on
 * those that own it. upDateView builds a fresh instance of the current screen. Once the surface
 * exists, a draw thread repeatedly locks the canvas and hands it to the current screen, while a
 * MainLogicThread is started alongside; touches go straight to the current screen. gotoNextView
 * and myDraw are synchronized on this object, so a frame is never drawn halfway through a screen
 * swap.
 */
package sr.saveprincess.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sr.jxxb.MainActivity;
import sr.saveprincess.thread.MainLogicThread;

public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public MainActivity mainActivity;
    public Paint paint;
    private SurfaceHolder sfh;
    private Thread thread;

    /**
     * 子界面
     */
    public int view_current = VIEW_MAIN;//当前界面
    public MainView mainView;//主菜单界面
    public StoryView storyView;//故事界面
    public SceneView sceneView;//场景界面
    public CheckpointsView checkPointsView;//关卡选择界面
    public GameView gameView;//游戏界面
    public AboutView aboutView;//关于界面
    public HelpView helpView;//帮助界面
    public ShopView shopView;//商店界面
    public GameWinView gameWinView;//游戏通关界面
    /**
     * These are the ids stored in view_current. A new screen needs a branch in upDateView, myDraw,
     * gotoNextView, removeLastView and onTouchEvent.
     */
    public static final int VIEW_MAIN = 0;
    public static final int VIEW_STORY = 1;
    public static final int VIEW_SCENE = 2;
    public static final int VIEW_CHECKPOINTS = 3;
    public static final int VIEW_GAME = 4;
    public static final int VIEW_ABOUT = 5;
    public static final int VIEW_SHOP = 6;
    public static final int VIEW_HELP = 7;
    public static final int VIEW_GAMEWIN = 8;

    /**
     * 线程
     */
    private volatile boolean flag; //控制游戏线程标记
    private MainLogicThread logicThread; //程序逻辑线程
    /**
     * Only passed into myDraw from run. myDraw replaces its parameter with the canvas it locks, so
     * this field itself is never assigned.
     */
    private Canvas canvas; //画布

    public MainSurfaceView(MainActivity mainActivity) {
        super(mainActivity);
        this.mainActivity = mainActivity;
        sfh = this.getHolder();
        sfh.addCallback(this);
        paint = new Paint();
        /**
         * 从主View开始
         */
        removeLastView();
        // view_current starts at VIEW_MAIN, so with the preceding removeLastView this builds the
        // main menu as the first screen.
        upDateView();
    }

    /**
     * Creates a new instance of the screen named by view_current, replacing any instance already
     * in that field. An id outside the constants creates nothing.
     */
    public void upDateView() {
        switch (view_current) {
            case VIEW_MAIN:
                mainView = new MainView(this);
                break;
            case VIEW_STORY:
                storyView = new StoryView(this);
                break;
            case VIEW_SCENE:
                sceneView = new SceneView(this);
                break;
            case VIEW_CHECKPOINTS:
                checkPointsView = new CheckpointsView(this);
                break;
            case VIEW_GAME:
                gameView = new GameView(this);
                break;
            case VIEW_ABOUT:
                aboutView = new AboutView(this);
                break;
            case VIEW_HELP:
                helpView = new HelpView(this);
                break;
            case VIEW_SHOP:
                shopView = new ShopView(this);
                break;
            case VIEW_GAMEWIN:
                gameWinView = new GameWinView(this);
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new MainLogicThread and a new draw thread are started on every surface creation. Each
        // flag is set before its thread's start call.
        logicThread = new MainLogicThread(this);
        logicThread.flag = true;
        logicThread.start();
        thread = new Thread(this);//创建显示线程对象
        flag = true;
        thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flags is what ends the draw loop: it checks flag before each frame, so at
        // most the frame in progress finishes.
        logicThread.flag = false;
        flag = false;
    }

    @Override
    public void run() {
        // Runs about one frame per 10 ms sleep plus drawing time. An interrupt during the sleep is
        // printed, and the loop continues while flag holds.
        while (flag) {
            myDraw(canvas);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void myDraw(Canvas canvas) {
        // lockCanvas returns null when the surface is not available, and the frame is then
        // skipped.
        canvas = sfh.lockCanvas();
        try {
            if (canvas != null) {
                // The filter adds anti-aliasing and bitmap filtering to every paint on this
                // canvas, so screens enlarged with canvas.scale draw smoothly.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                switch (view_current) {
                    case VIEW_MAIN:
                        if (mainView != null) {
                            mainView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_STORY:
                        if (storyView != null)
                            storyView.myDraw(canvas, paint);
                        break;
                    case VIEW_SCENE:
                        if (sceneView != null) {
                            sceneView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_CHECKPOINTS:
                        if (checkPointsView != null) {
                            checkPointsView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_GAME:
                        if (gameView != null) {
                            gameView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_ABOUT:
                        if (aboutView != null) {
                            aboutView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_SHOP:
                        if (shopView != null) {
                            shopView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_HELP:
                        if (helpView != null) {
                            helpView.myDraw(canvas, paint);
                        }
                        break;
                    case VIEW_GAMEWIN:
                        if (gameWinView != null) {
                            gameWinView.myDraw(canvas, paint);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // An exception from a screen's drawing is printed, and the canvas is still posted, so
            // the surface is unlocked for the next frame.
            if (canvas != null)
                sfh.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 前进到下一个界面
     *
     * @param nextview //下一个View的id
     */
    public synchronized void gotoNextView(int nextview) {
        // Each known id is copied into view_current. An unknown id leaves it unchanged, and the
        // steps below then replace the current screen with a new instance.
        switch (nextview) {
            case VIEW_MAIN:
                view_current = VIEW_MAIN;
                break;
            case VIEW_STORY:
                view_current = VIEW_STORY;
                break;
            case VIEW_SCENE:
                view_current = VIEW_SCENE;
                break;
            case VIEW_CHECKPOINTS:
                view_current = VIEW_CHECKPOINTS;
                break;
            case VIEW_GAME:
                view_current = VIEW_GAME;
                break;
            case VIEW_ABOUT:
                view_current = VIEW_ABOUT;
                break;
            case VIEW_SHOP:
                view_current = VIEW_SHOP;
                break;
            case VIEW_HELP:
                view_current = VIEW_HELP;
                break;
            case VIEW_GAMEWIN:
                view_current = VIEW_GAMEWIN;
                break;
        }
        // removeLastView runs first, releasing the other screens, for example stopping the old
        // screen's music. upDateView then loads the new one.
        removeLastView();
        upDateView();
    }

    /**
     * 回收内存
     */
    public void removeLastView() {
        // Keeps only the field matching view_current. The main, story, scene and game screens get
        // deteSound before being dropped; the rest are just set to null.
        if (view_current != VIEW_MAIN) {
            if (mainView != null) {
                mainView.deteSound();
                mainView = null;
            }
        }
        if (view_current != VIEW_ABOUT) {
            aboutView = null;
        }
        if (view_current != VIEW_HELP) {
            helpView = null;
        }
        if (view_current != VIEW_STORY) {
            if (storyView != null) {
                storyView.deteSound();
                storyView = null;
            }
        }
        if (view_current != VIEW_SCENE) {
            if (sceneView != null) {
                sceneView.deteSound();
                sceneView = null;
            }
        }
        if (view_current != VIEW_CHECKPOINTS) {
            checkPointsView = null;
        }
        if (view_current != VIEW_GAME) {
            if (gameView != null) {
                gameView.deteSound();
                gameView = null;
            }
        }
        if (view_current != VIEW_SHOP) {
            shopView = null;
        }
        if (view_current != VIEW_GAMEWIN) {
            gameWinView = null;
        }
        System.gc();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any exception from the current screen's handler, including one from a null screen field,
        // is caught and printed. The method returns true either way, so the view keeps receiving
        // the rest of the gesture.
        try {
            switch (view_current) {
                case VIEW_MAIN:
                    mainView.onTouchEvent(event);
                    break;
                case VIEW_STORY:
                    storyView.onTouchEvent(event);
                    break;
                case VIEW_SCENE:
                    sceneView.onTouchEvent(event);
                    break;
                case VIEW_CHECKPOINTS:
                    checkPointsView.onTouchEvent(event);
                    break;
                case VIEW_GAME:
                    gameView.onTouchEvent(event);
                    break;
                case VIEW_ABOUT:
                    aboutView.onTouchEvent(event);
                    break;
                case VIEW_SHOP:
                    shopView.onToucheEvent(event);
                    break;
                case VIEW_HELP:
                    helpView.onTouchEvent(event);
                    break;
                case VIEW_GAMEWIN:
                    gameWinView.onTouchEvent(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
