/*
 * Drives the app in Robolectric: launch builds MainActivity, touch and its wrappers send events
 * straight to the surface view and drain the main looper, and step runs logic ticks on the calling
 * thread. The other helpers walk the menus to a chosen scene and checkpoint, seeding saved
 * progress through MainActivity.editor first and reading view fields, some by reflection, to find
 * where to tap.
 */
package sr.jxxb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import sr.saveprincess.element_checkpointView.CheckpointViewCheckPoint;
import sr.saveprincess.element_mainView.MainViewButton;
import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.thread.MainLogicThread;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * Starts the app as Android does and plays it through its own screens: taps go to the
 * surface, logic ticks run through MainLogicThread.
 */
public final class GameTestSupport {

    /**
     * Set by launch only; an activity built any other way is not reached by leaveApp.
     */
    private static ActivityController<MainActivity> controller;

    private GameTestSupport() {
    }

    /** Launches MainActivity (the main menu) with the host able to play music. */
    public static MainActivity launch() {
        // Every data source gets a 1000 ms duration and no preparation delay, so the shadow
        // players can prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // These flags are static and outlive a test, so both are reset to sound on before each
        // launch.
        MainActivity.isMuteYinYue = false;
        MainActivity.isMuteYinXiao = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    public static void touch(MainActivity a, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Meta state 0 means no modifier keys; the event is recycled after delivery, and idling
        // the looper runs any work the touch posted.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        a.mainSurfaceView.onTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up at one point. */
    public static void tap(MainActivity a, float x, float y) {
        touch(a, MotionEvent.ACTION_DOWN, x, y);
        touch(a, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger held for one tick, as a tap lasts on a device. */
    public static void press(MainActivity a, float x, float y) {
        touch(a, MotionEvent.ACTION_DOWN, x, y);
        step(a, 1);
        touch(a, MotionEvent.ACTION_UP, x, y);
    }

    /** The user leaves the app: the host pauses the activity last launched. */
    public static void leaveApp(MainActivity a) {
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs n ticks of the logic thread, then whatever the main looper holds. */
    public static void step(MainActivity a, int n) {
        // The thread is never started; its logic method is called directly, so ticks run in step
        // with the test, under the same lock the real thread takes.
        MainLogicThread logic = new MainLogicThread(a.mainSurfaceView);
        for (int i = 0; i < n; i++) {
            logic.logic();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Steps until the given view is current; fails after a while. */
    public static void stepUntilView(MainActivity a, int view) {
        // At most 2000 ticks, about 100 seconds of play at the real 50 ms pace.
        for (int i = 0; i < 2000 && a.mainSurfaceView.view_current != view; i++) {
            step(a, 1);
        }
        if (a.mainSurfaceView.view_current != view) {
            throw new AssertionError("view " + view + " never came, still " + a.mainSurfaceView.view_current);
        }
    }

    public static void tapButton(MainActivity a, MainViewButton b) {
        // Taps the centre of the button's background box.
        tap(a, b.weizhix_background + b.width_background / 2, b.weizhiy_background + b.height_background / 2);
    }

    public static void tapPoint(MainActivity a, SceneViewClickPoint p) {
        tap(a, p.weizhix + p.width / 2, p.weizhiy + p.height / 2);
    }

    public static void tapPoint(MainActivity a, CheckpointViewCheckPoint p) {
        tap(a, p.weizhix + p.width / 2, p.weizhiy + p.height / 2);
    }

    /** Menu: Start, then the story's Skip: the scene map. */
    public static void toSceneMap(MainActivity a) {
        MainSurfaceView v = a.mainSurfaceView;
        tapButton(a, v.mainView.button_kaishi);
        // One pixel inside the Skip area's top-left corner.
        tap(a, v.storyView.weizhix_skip + 1, v.storyView.weizhiy_skip + 1);
    }

    /** The scene map's newest open scene. */
    public static SceneViewClickPoint newPoint(MainActivity a) {
        try {
            // getDeclaredField with setAccessible reads the field whatever its access.
            Field f = a.mainSurfaceView.sceneView.getClass().getDeclaredField("newPoint");
            f.setAccessible(true);
            return (SceneViewClickPoint) f.get(a.mainSurfaceView.sceneView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static CheckpointViewCheckPoint checkPoint(MainActivity a, int n) {
        try {
            // Field names are checkPoint0 followed by n; a field left null yields null.
            Field f = a.mainSurfaceView.checkPointsView.getClass().getField("checkPoint0" + n);
            return (CheckpointViewCheckPoint) f.get(a.mainSurfaceView.checkPointsView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Plays from the menu into the game at scene and checkpoint, as a player would, with the
     * saved progress making that checkpoint the newest open one.
     */
    public static GameView enterGame(MainActivity a, int scene, int checkpoint) {
        // Every earlier scene is saved as complete at MAX_CHICKPOINT.
        for (int s = 1; s < scene; s++) {
            MainActivity.editor.putInt("scene" + s, MainActivity.MAX_CHICKPOINT);
        }
        // Saving checkpoint minus one makes that checkpoint the newest, e.g. checkpoint 3 saves 2;
        // scene 5 saves 0 and goes to the game without the checkpoint map.
        MainActivity.editor.putInt("scene" + scene, scene == 5 ? 0 : checkpoint - 1).commit();
        toSceneMap(a);
        tapPoint(a, newPoint(a));
        if (scene == 5) {
            stepUntilView(a, MainSurfaceView.VIEW_GAME);
            return a.mainSurfaceView.gameView;
        }
        // The checkpoint map may open at once or after some ticks, so it is waited for only when
        // not already current.
        if (a.mainSurfaceView.view_current != MainSurfaceView.VIEW_CHECKPOINTS) {
            stepUntilView(a, MainSurfaceView.VIEW_CHECKPOINTS);
        }
        tapPoint(a, checkPoint(a, checkpoint));
        stepUntilView(a, MainSurfaceView.VIEW_GAME);
        return a.mainSurfaceView.gameView;
    }
}
