/*
 * Robolectric tests for the player's actions driven by on-screen controls. They cover normal and
 * heavy swings and their reach, the mana skills, the level-up that unlocks skill two, digging,
 * ladders, doors, taking damage, death and lava. Every test starts from a level helper, so each
 * runs on a fresh activity and level with only the enemies it adds. enemy builds still targets on
 * the player's ground, a set gap from the anchor point, so distances stay fixed while frames run.
 * press and touch send input through GameTestSupport, and step advances the game.
 */
package sr.saveprincess.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sr.jxxb.GameTestSupport;
import sr.jxxb.MainActivity;
import sr.jxxb.billing.Billing;
import sr.saveprincess.element_gameView.GameViewUIButton;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerActionsTest {

    private MainActivity a;

    /** Enters a level, clears its enemies and lets the player settle on the ground. */
    private GameView level(int scene, int checkpoint) {
        return level(scene, checkpoint, 1);
    }

    private GameView level(int scene, int checkpoint, int lv) {
        // These overloads save the given level under playerlv, 1 by default.
        return level(scene, checkpoint, "playerlv", lv);
    }

    /** As level(), with one saved value (the level, an owned item) set before the level starts. */
    private GameView level(int scene, int checkpoint, String key, int value) {
        a = GameTestSupport.launch();
        // The value is saved before enterGame so the player is built with it.
        MainActivity.editor.putInt(key, value).commit();
        GameView gv = GameTestSupport.enterGame(a, scene, checkpoint);
        gv.list_enemy.clear();
        GameTestSupport.step(a, 3);
        return gv;
    }

    private void press(float x, float y) {
        GameTestSupport.press(a, x, y);
    }

    private void press(GameViewUIButton b) {
        press(b.centerX, b.centerY);
    }

    private static float anchor(Player p) {
        // The player's anchor, offsetPointX of the way across its width; enemy gaps in these tests
        // are measured from it.
        return p.weizhiX + p.width * p.offsetPointX;
    }

    /** A still enemy on the player's ground whose near edge is gap pixels from the anchor. */
    private static Enemy enemy(GameView gv, int type, float gap, boolean front) {
        Player p = gv.player;
        // Built with its bottom on the player's feet line; the x passed in is replaced on the next
        // line.
        Enemy e = new Enemy(gv, 0f, p.weizhiY + p.height, type);
        // In front, the enemy's left edge is gap to the right of the anchor; behind, its right
        // edge is gap to the left.
        e.weizhix = front ? anchor(p) + gap : anchor(p) - gap - e.width;
        // A zero moveSpeed keeps the gap fixed while frames run.
        e.moveSpeed = 0;
        gv.list_enemy.add(e);
        return e;
    }

    private static int tileUnder(GameView gv, float x) {
        Player p = gv.player;
        for (int i = 0; i < gv.list_obstacle.size(); i++) {
            Obstacle o = gv.list_obstacle.get(i);
            // A tile counts only if it is solid, its top is exactly at the player's feet and x
            // lies within its span.
            if (o.isCollsion && o.weizhiy == p.weizhiY + p.height && x >= o.weizhix && x <= o.weizhix + o.width) {
                return i;
            }
        }
        throw new AssertionError("no tile under the player");
    }

    @Test
    public void attackHitsTheEnemyInFrontOnceWithItsNumber() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        Enemy e = enemy(gv, Enemy.TYPE_01_a, 5, true);
        press(gv.UI.button_jineng_gongji);
        assertTrue(p.state instanceof PlayerStateAttack);
        assertSame(p.bmpzu_gongji, p.bmpzu_current);
        // Three frames reach the hit: one number, atk taken off and the enemy hurt.
        GameTestSupport.step(a, 3);
        assertEquals(1, e.list_hurtNumber.size());
        assertEquals(e.HPmax - p.atk, e.HP);
        assertEquals(Enemy.STATE_HURT, e.stateIndex);
        GameTestSupport.step(a, 3);
        assertTrue(p.state instanceof PlayerStateStand);
        // Three more end the swing, and the unchanged HP shows that one swing hits only once.
        assertEquals(e.HPmax - p.atk, e.HP);
    }

    @Test
    public void aSwingReachesOnlyEnemiesAheadWithinAFrameWidth() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        // Gaps of width-2 and width+2 bracket a swing's reach of one frame width ahead of the
        // anchor. The third enemy stands 5 pixels behind.
        Enemy near = enemy(gv, Enemy.TYPE_01_a, p.width - 2, true);
        Enemy far = enemy(gv, Enemy.TYPE_01_a, p.width + 2, true);
        Enemy behind = enemy(gv, Enemy.TYPE_01_a, 5, false);
        press(gv.UI.button_jineng_gongji);
        GameTestSupport.step(a, 6);
        assertTrue(near.HP < near.HPmax);
        assertEquals(far.HPmax, far.HP);
        assertEquals(behind.HPmax, behind.HP);
    }

    @Test
    public void everyThirdSwingIsHeavy() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        for (int swing = 1; swing <= 4; swing++) {
            press(gv.UI.button_jineng_gongji);
            // Swings 1, 2 and 4 are normal; only the third uses the heavy strip and type, with at
            // least that type's base atk.
            boolean heavy = swing == 3;
            assertSame(heavy ? p.bmpzu_zhongji : p.bmpzu_gongji, p.bmpzu_current);
            assertEquals(heavy ? Player.AttackType_zhongji : Player.AttackType_normal, p.AttackType);
            assertTrue(p.atk >= (heavy ? p.atk_zhongji : p.atk_normal));
            // Six frames finish each swing before the next press.
            GameTestSupport.step(a, 6);
        }
    }

    @Test
    public void skillSpendsManaAndHitsFurtherThanASwing() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        // A gap of width+5 is beyond a swing but within the skill.
        Enemy e = enemy(gv, Enemy.TYPE_01_a, p.width + 5, true);
        float mp = p.MP;
        press(gv.UI.button_jineng_01);
        assertTrue(p.state instanceof PlayerStateJiNeng1);
        // Mana is taken on the press itself.
        assertEquals(mp - p.mpXiaoHao_jineng1, p.MP, 0.01f);
        GameTestSupport.step(a, 10);
        assertTrue(p.state instanceof PlayerStateStand);
        assertTrue(e.HP < e.HPmax);
    }

    @Test
    public void tooLittleManaShowsThePromptAndCastsNothing() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        p.MP = p.mpXiaoHao_jineng1 - 1;
        press(gv.UI.button_jineng_01);
        // molibuzu is the prompt; MP is left as it was and the player keeps standing.
        assertNotNull(gv.molibuzu);
        assertEquals(p.mpXiaoHao_jineng1 - 1, p.MP, 0.01f);
        assertTrue(p.state instanceof PlayerStateStand);
    }

    @Test
    public void aKillLevelsUpAndUnlocksSkillTwoWithItsHint() {
        GameView gv = level(1, 2, "shenlong", 1);
        Player p = gv.player;
        float mp = p.MP;
        // At level 1 skill two is still locked, so the press shows the same prompt, starts nothing
        // and takes no MP.
        press(gv.UI.button_jineng_02);
        assertFalse(p.state instanceof PlayerStateJiNeng2);
        assertEquals(mp, p.MP, 0.01f);
        assertNotNull(gv.molibuzu);

        // Nine experience, half HP and a one-HP enemy: this kill brings level 2.
        p.jingyanzhi = 9;
        p.HP = 50;
        Enemy e = enemy(gv, Enemy.TYPE_01_a, 5, true);
        e.HP = 1;
        press(gv.UI.button_jineng_gongji);
        GameTestSupport.step(a, 6);
        assertEquals(2, p.lv);
        assertNotNull(p.xinJiNeng);
        assertTrue(p.isJiNeng2AbleUse);
        assertFalse(p.isJiNeng3AbleUse);
        // the new level's values with the owned item's bonus once, and full HP
        assertEquals(100 + 2 * p.lvToAddHp + 100, p.HPmax, 0);
        assertEquals(p.HPmax, p.HP, 0);
        // huJia is 1 plus 8, and the second skill costs 7 MP.
        assertEquals(1 + 8, p.huJia);
        assertEquals(7, p.mpXiaoHao_jineng2);
        PlayerTiShiXinJiNeng hint = p.xinJiNeng;
        boolean lastFrameShown = false;
        // Steps until the hint clears itself, noting whether its last frame was shown.
        while (p.xinJiNeng != null) {
            GameTestSupport.step(a, 1);
            lastFrameShown |= hint.bmp == hint.bmpzu[hint.bmpzu.length - 1];
        }
        assertTrue(lastFrameShown);
        mp = p.MP;
        // Now unlocked, skill two starts and takes its cost.
        press(gv.UI.button_jineng_02);
        assertTrue(p.state instanceof PlayerStateJiNeng2);
        assertEquals(mp - p.mpXiaoHao_jineng2, p.MP, 0.01f);
    }

    @Test
    public void bigSkillShowsItsEffectAndHitsEveryEnemyOnScreen() {
        // Starts at level 7, where the fourth skill button casts.
        GameView gv = level(1, 2, 7);
        Player p = gv.player;
        Enemy front = enemy(gv, Enemy.TYPE_01_a, 250, true);
        Enemy offScreen = enemy(gv, Enemy.TYPE_01_a, 0, true);
        // Moved just past the screen's right edge.
        offScreen.weizhix = MainActivity.screenW + 10;
        float mp = p.MP;
        press(gv.UI.button_jineng_04);
        assertTrue(p.state instanceof PlayerStateJiNeng4);
        assertEquals(mp - p.mpXiaoHao_jineng4, p.MP, 0.01f);
        // The effect and the damage come on the press: the enemy 250 pixels ahead is hit and the
        // off-screen one is not.
        assertEquals(1, p.list_attackEffect.size());
        assertTrue(front.HP < front.HPmax);
        assertEquals(offScreen.HPmax, offScreen.HP);
        // Fifteen frames finish the skill and clear its effect.
        GameTestSupport.step(a, 15);
        assertTrue(p.list_attackEffect.isEmpty());
        assertTrue(p.state instanceof PlayerStateStand);
    }

    @Test
    public void digBreaksTheTileUnderFootAndThePlayerFalls() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        int i = tileUnder(gv, anchor(p));
        Obstacle old = gv.list_obstacle.get(i);
        // The tile under the anchor becomes TYPE_10, which the dig breaks.
        Obstacle tile = new Obstacle(gv, old.weizhix, old.weizhiy, Obstacle.TYPE_10);
        gv.list_obstacle.set(i, tile);
        // Feet are measured relative to locator.weizhiY, so a scrolling view does not hide the
        // fall.
        float feet = p.weizhiY + p.height - gv.locator.weizhiY;
        press(gv.UI.button_wadi.weizhix + gv.UI.button_wadi.width / 2, gv.UI.button_wadi.weizhiy + gv.UI.button_wadi.height / 2);
        assertTrue(p.state instanceof PlayerStateWaDi);
        // After six frames the tile is no longer solid and the player is falling.
        GameTestSupport.step(a, 6);
        assertFalse(tile.isCollsion);
        assertTrue(p.state instanceof PlayerStateDown);
        GameTestSupport.step(a, 2);
        assertTrue(p.weizhiY + p.height - gv.locator.weizhiY > feet);
    }

    @Test
    public void ladderStandsAtTheFeetAndCanBeClimbed() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        // One ladder is in stock, so the press places it instead of going to Billing.
        p.TiZiCount = 1;
        int before = gv.list_obstacle.size();
        float bx = gv.UI.button_tizi.weizhix + gv.UI.button_tizi.width / 2;
        float by = gv.UI.button_tizi.weizhiy + gv.UI.button_tizi.height / 2;
        press(bx, by);
        assertTrue(p.state instanceof PlayerStatePutLadder);
        GameTestSupport.step(a, 4);
        // The ladder is appended to list_obstacle with its bottom at the player's feet, spanning
        // the anchor, and the stock drops to 0.
        assertEquals(before + 1, gv.list_obstacle.size());
        Obstacle ladder = gv.list_obstacle.get(before);
        assertEquals(Obstacle.TYPE_TIZI, ladder.type);
        assertEquals(p.weizhiY + p.height, ladder.weizhiy + ladder.heigth, 0.001f);
        assertTrue(anchor(p) > ladder.weizhix && anchor(p) < ladder.weizhix + ladder.width);
        assertEquals(0, p.TiZiCount);

        // Holding up on the ladder starts the climb; after three frames the feet are above the
        // ladder's bottom, and the release ends the hold.
        GameTestSupport.touch(a, MotionEvent.ACTION_DOWN, gv.UI.dir_up.weizhix + 1, gv.UI.dir_up.weizhiy + 1);
        GameTestSupport.step(a, 3);
        assertTrue(p.state instanceof PlayerStateClimb);
        assertTrue(p.weizhiY + p.height < ladder.weizhiy + ladder.heigth);
        GameTestSupport.touch(a, MotionEvent.ACTION_UP, gv.UI.dir_up.weizhix + 1, gv.UI.dir_up.weizhiy + 1);
    }

    @Test
    public void noSecondLadderOnTheSameSpotAndNoneInStockGoesToBuy() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        float bx = gv.UI.button_tizi.weizhix + gv.UI.button_tizi.width / 2;
        float by = gv.UI.button_tizi.weizhiy + gv.UI.button_tizi.height / 2;
        int before = gv.list_obstacle.size();
        // With paid false the purchase grants no ladders.
        Billing.paid = false;
        Billing.last = null;
        // With none in stock the press asks Billing for tizi and the player stays standing.
        press(bx, by);
        assertEquals("tizi", Billing.last);
        assertTrue(p.state instanceof PlayerStateStand);

        p.TiZiCount = 2;
        press(bx, by);
        GameTestSupport.step(a, 4);
        Billing.last = null;
        // A second ladder on the same spot is refused: the list grows by one only, one ladder
        // stays in stock and Billing is not asked.
        press(bx, by);
        GameTestSupport.step(a, 4);
        assertEquals(before + 1, gv.list_obstacle.size());
        assertEquals(1, p.TiZiCount);
        assertNull(Billing.last);
    }

    /** Puts the open door where the player stands. */
    private static void doorAtPlayer(GameView gv) {
        Player p = gv.player;
        // Centres the door on the player and puts its bottom at the player's feet.
        gv.door.weizhix = p.weizhiX + p.width / 2 - gv.door.width / 2;
        gv.door.weizhiy = p.weizhiY + p.height - gv.door.height;
        gv.door.isOpen = true;
    }

    @Test
    public void upAtAnOpenDoorPassesTheLevelOnce() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        doorAtPlayer(gv);
        // Up at an open door starts the entering state. The win comes only when that state ends 8
        // frames later, and 2 is saved under scene1.
        press(gv.UI.dir_up.weizhix + 1, gv.UI.dir_up.weizhiy + 1);
        assertTrue(p.state instanceof PlayerStateJinMen);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        GameTestSupport.step(a, 8);
        assertEquals(GameView.STATE_WIN, gv.gameState);
        assertEquals(2, MainActivity.preferences.getInt("scene1", 0));
        Object win = gv.gameWin;
        // A second toNextState keeps the same gameWin, so the level is passed only once.
        p.state.toNextState();
        assertSame(win, gv.gameWin);
    }

    @Test
    public void inSceneFiveStandingInTheOpenDoorEndsTheGame() {
        GameView gv = level(5, 1);
        doorAtPlayer(gv);
        // In scene 5 standing in the open door is enough, with no press, and the end is
        // STATE_TONGGUAN instead of a win.
        GameTestSupport.step(a, 1);
        assertTrue(gv.player.state instanceof PlayerStateJinMen);
        GameTestSupport.step(a, 8);
        assertEquals(GameView.STATE_TONGGUAN, gv.gameState);
    }

    @Test
    public void damageShowsItsNumberOverThePlayer() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        float hp = p.HP;
        // Damage is the attack less huJia, so huJia + 12 costs 12 HP. Its number has the digits 1
        // and 2 and starts above the player's top.
        p.toBeAttacked(p.huJia + 12, Player.FACE_LEFT);
        assertEquals(hp - 12, p.HP, 0.01f);
        assertEquals(1, p.list_hurtNumber.size());
        PlayerHurtNumber n = p.list_hurtNumber.get(0);
        assertEquals(2, n.everyNumber.length);
        assertEquals(1, n.everyNumber[0]);
        assertEquals(2, n.everyNumber[1]);
        assertTrue(n.weizhiy < p.weizhiY);
        // The hurt state begins on the next frame, and 20 frames later the number is gone.
        GameTestSupport.step(a, 1);
        assertTrue(p.state instanceof PlayerStateHurt);
        GameTestSupport.step(a, 20);
        assertTrue(p.list_hurtNumber.isEmpty());
    }

    @Test
    public void aRefusedReviveDiesAndLosesTheLevel() {
        GameView gv = level(1, 2);
        Player p = gv.player;
        // With paid false the revive is refused.
        Billing.paid = false;
        // One more than HP plus huJia leaves HP below zero after huJia is taken off.
        p.toBeAttacked((int) p.HP + p.huJia + 1, Player.FACE_LEFT);
        GameTestSupport.step(a, 2);
        assertTrue(p.state instanceof PlayerStateDeath);
        assertSame(p.bmpzu_siwang, p.bmpzu_current);
        // The death strip plays first; the game is lost only 9 frames later, when islive is false.
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        GameTestSupport.step(a, 9);
        assertFalse(p.islive);
        assertEquals(GameView.STATE_LOSE, gv.gameState);
    }

    @Test
    public void lavaUnderFootKills() {
        GameView gv = level(4, 1);
        Player p = gv.player;
        // Here the tile is found under the player's centre instead of the anchor.
        int i = tileUnder(gv, p.weizhiX + p.width / 2);
        Obstacle old = gv.list_obstacle.get(i);
        // A TYPE_rongyan tile underfoot kills on the next frame, and the loss follows 9 frames
        // later.
        gv.list_obstacle.set(i, new Obstacle(gv, old.weizhix, old.weizhiy, Obstacle.TYPE_rongyan));
        GameTestSupport.step(a, 1);
        assertTrue(p.state instanceof PlayerStateDeath);
        GameTestSupport.step(a, 9);
        assertEquals(GameView.STATE_LOSE, gv.gameState);
    }
}
