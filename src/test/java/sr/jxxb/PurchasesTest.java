/*
 * Checks that buying with money goes through Billing. Each test drives MainActivity with the
 * GameTestSupport helpers and taps a buy control. Billing.last records the item key that was asked
 * for. Billing.paid decides whether the item is then granted and saved to preferences. Both
 * Billing fields are static, so they carry over from one test to the next unless they are reset.
 */
package sr.jxxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sr.jxxb.GameTestSupport.*;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.jxxb.billing.Billing;
import sr.saveprincess.element_gameView.GameViewUITiZiButton;
import sr.saveprincess.element_gameView.GameViewUIYaoShuiButton;
import sr.saveprincess.element_shopView.ShopViewGouMaiButton;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.ShopView;

/** Purchases for money, the revive and more games, answered by the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * Runs after every test, because the static Billing fields would otherwise outlive it: a
     * leftover paid flag would grant items in a later test, and a leftover last key could satisfy
     * its assertions.
     */
    @After
    public void unpaid() {
        Billing.paid = false;
        Billing.last = null;
    }

    @Test
    public void outOfLaddersTheLadderButtonAsksToBuy() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);
        Player p = gv.player;
        GameViewUITiZiButton b = gv.UI.button_tizi;
        assertEquals(0, p.TiZiCount);
        // With TiZiCount at zero, a tap on the centre of button_tizi asks Billing for "tizi".
        // While unpaid it grants nothing and leaves play in STATE_NORMAL.
        tap(a, b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
        assertEquals("tizi", Billing.last);
        assertEquals(0, p.TiZiCount);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);

        Billing.paid = true;
        // The same tap now succeeds and grants 3. The count goes from 0 to 3 in a single purchase.
        tap(a, b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
        assertEquals(3, p.TiZiCount);
        // gotoLose writes the count to "playertizi", so a bought amount outlives the lost level.
        gv.gotoLose();
        assertEquals(3, MainActivity.preferences.getInt("playertizi", 0));
    }

    @Test
    public void outOfPotionsAPotionButtonAsksToBuy() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);
        GameViewUIYaoShuiButton b = gv.UI.hongButton;
        float x = b.weizhix + b.width / 2, y = b.weizhiy + b.height / 2;
        tap(a, x, y);
        assertEquals("hongyaoshui", Billing.last);
        assertEquals(0, gv.player.hongyaoshuiCount);
        // An unpaid request writes nothing to preferences, while a paid one saves the new count at
        // once.
        assertEquals(0, MainActivity.preferences.getInt("playerhong", 0));

        Billing.paid = true;
        tap(a, x, y);
        assertEquals(3, gv.player.hongyaoshuiCount);
        assertEquals(3, MainActivity.preferences.getInt("playerhong", 0));
    }

    @Test
    public void inTheShopTheMoneyRouteAsksToBuy() {
        MainActivity a = launch();
        // Seeds 10 gold before the level starts, so the last assertion can show that the money
        // route leaves gold untouched.
        MainActivity.editor.putInt("playergold", 10).commit();
        GameView gv = enterGame(a, 1, 2);
        // ShopView.type is static and is read when the shop opens, so it must be set before the
        // shop tap to land on this tab.
        ShopView.type = ShopView.TYPE_wuqi;
        tap(a, gv.UI.shop.weizhix + gv.UI.shop.width / 2, gv.UI.shop.height / 2);
        ShopView shop = gv.shop;
        ShopViewGouMaiButton b = shop.wuqiXuanXiangKa.button01;
        // Button positions are stored in the shop's own layout. Scaling by scalex and scaley turns
        // them into screen coordinates for tap.
        float x = (b.weizhix + b.width / 2) * shop.scalex, y = (b.weizhiy + b.height / 2) * shop.scaley;
        tap(a, x, y);
        assertEquals("dadi", Billing.last);
        assertEquals(0, MainActivity.preferences.getInt("dadi", 0));
        tap(a, 1, 1);

        Billing.paid = true;
        tap(a, x, y);
        assertEquals(1, MainActivity.preferences.getInt("dadi", 0));
        // A bought item swaps its button to bmp_button_yijing and stores 1 under "dadi". Gold
        // stays at the seeded 10.
        assertSame(shop.bmp_button_yijing, shop.wuqiXuanXiangKa.button01.bmp);
        assertEquals(10, MainActivity.preferences.getInt("playergold", 0));
    }

    @Test
    public void hpAtZeroUnpaidThePlayerDies() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);
        // 100000 damage empties HP from any start. Idling the main looper then runs the posted
        // work that asks Billing for "fuhuo".
        gv.player.toBeAttacked(100000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fuhuo", Billing.last);
        assertEquals(Player.ACTION_DEATH, gv.player.playerAction);
        // The loop is capped at 200 ticks, so a death sequence that never ends fails the assertion
        // below instead of hanging the run.
        for (int i = 0; i < 200 && gv.gameState != GameView.STATE_LOSE; i++) {
            step(a, 1);
        }
        assertEquals(GameView.STATE_LOSE, gv.gameState);
    }

    @Test
    public void hpAtZeroPaidPlayGoesOnAtFullHp() {
        MainActivity a = launch();
        GameView gv = enterGame(a, 1, 2);
        Billing.paid = true;
        gv.player.toBeAttacked(100000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A paid "fuhuo" restores HP exactly to HPmax. The 40 extra ticks show that the player
        // stays alive and the game stays in normal play.
        assertEquals(gv.player.HPmax, gv.player.HP, 0);
        step(a, 40);
        assertTrue(gv.player.islive);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
    }

    @Test
    public void moreGamesReachesTheStandInAndTheMenuStays() {
        MainActivity a = launch();
        // (20, 20) on the main menu hits the "moregame" entry. The menu stays current and the
        // activity is not finishing.
        tap(a, 20, 20);
        assertEquals("moregame", Billing.last);
        assertEquals(MainSurfaceView.VIEW_MAIN, a.mainSurfaceView.view_current);
        assertFalse(a.isFinishing());
    }
}
