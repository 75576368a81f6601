/*
 * Robolectric tests for the in-game shop opened from the game screen's shop icon. They cover tab
 * switching, the gold display, the buy dialog, the not-enough-gold notice, chained purchase order
 * and prices, and the bonuses applied on closing. Gold and owned items live in MainActivity's
 * shared preferences: they are written through editor before entering a level and read back
 * through preferences. Shop boxes are laid out in a scaled space, so tapShop converts a box centre
 * with scalex and scaley before sending the tap. ShopView.type is static and outlives each shop,
 * so reset restores it after every test.
 */
package sr.saveprincess.element_shopView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static sr.jxxb.GameTestSupport.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.jxxb.MainActivity;
import sr.jxxb.billing.Billing;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

/** The in-game shop: tabs, buying with gold, the not-enough-gold notice, closing. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Billing.last and ShopView.type are static, so without this reset a value left by one test
     * would reach the next in the same run.
     */
    @After
    public void reset() {
        Billing.last = null;
        ShopView.type = ShopView.TYPE_wuqi;
    }

    private static GameView level(int gold) {
        MainActivity a = launch();
        // Gold is saved before enterGame so the level and the shop read it on start.
        MainActivity.editor.putInt("playergold", gold).commit();
        return enterGame(a, 1, 2);
    }

    private static ShopView openShop(GameView gv) {
        // Taps the icon's horizontal centre at half its height, measured from the top of the
        // screen.
        tap(gv.mainSurfaceView.mainActivity, gv.UI.shop.weizhix + gv.UI.shop.width / 2, gv.UI.shop.height / 2);
        return gv.shop;
    }

    /** A tap on the centre of a box given in the shop's scaled space. */
    private static void tapShop(ShopView s, float x, float y, float w, float h) {
        tap(s.mainSurfaceView.mainActivity, (x + w / 2) * s.scalex, (y + h / 2) * s.scaley);
    }

    private static void tapButton(ShopViewGouMaiButton b) {
        tapShop(b.shopView, b.weizhix, b.weizhiy, b.width, b.height);
    }

    @Test
    public void shopIconOpensTheShopAndTabsSwitch() {
        GameView gv = level(1234);
        ShopView.type = ShopView.TYPE_wuqi;
        ShopView s = openShop(gv);
        assertEquals(GameView.STATE_SHOP, gv.gameState);
        step(gv.mainSurfaceView.mainActivity, 1);
        // jinbi holds one digit per decimal place, so 1234 gold reads 1, 2, 3, 4 once a frame has
        // updated it.
        assertArrayEquals(new int[] { 1, 2, 3, 4 }, s.jinbi.everyNumber);
        ShopViewXuanXiangKa hu = s.huShenXuanXiangKa;
        tapShop(s, hu.weizhix, hu.weizhiy, hu.width, hu.height);
        assertEquals(ShopView.TYPE_hushenfu, ShopView.type);

        tapShop(s, s.tuichu.weizhix, s.tuichu.weizhiy, s.tuichu.width, s.tuichu.height);
        // Leaving drops the shop object. Reopening builds a new one that still shows the last tab
        // because type is static.
        assertNull(gv.shop);
        s = openShop(gv);
        assertEquals(ShopView.TYPE_hushenfu, ShopView.type);
        ShopViewXuanXiangKa wu = s.wuqiXuanXiangKa;
        tapShop(s, wu.weizhix, wu.weizhiy, wu.width, wu.height);
        assertEquals(ShopView.TYPE_wuqi, ShopView.type);
    }

    @Test
    public void newProfileShopShowsTheStartingGoldAtOnce() {
        ShopView s = openShop(enterGame(launch(), 1, 2));
        // With no gold saved, the display already shows 1 followed by six zeros, without waiting
        // for a frame.
        assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, s.jinbi.everyNumber);
    }

    @Test
    public void confirmBuysTheItemAndOpensTheNextOne() {
        GameView gv = level(1000);
        ShopView.type = ShopView.TYPE_wuqi;
        ShopView s = openShop(gv);
        // The first weapon button opens the confirmation dialog instead of buying at once.
        tapButton(s.wuqiXuanXiangKa.button01);
        assertEquals(ShopView.STATE_TISHI, s.currentState);
        ShopViewTiShiGouMai d = s.tishiGouMai;
        // The dialog's buttons are tapped in screen coordinates, unlike the scaled shop boxes.
        tap(gv.mainSurfaceView.mainActivity, d.weizhix_quxiao + d.width_button / 2, d.weizhiy_quxiao + d.height_button / 2);
        assertEquals(ShopView.STATE_NORMAL, s.currentState);
        // Cancel spends no gold and saves nothing.
        assertEquals(1000, s.checkPlayerGold());
        assertEquals(0, MainActivity.preferences.getInt("dadi", 0));

        tapButton(s.wuqiXuanXiangKa.button01);
        d = s.tishiGouMai;
        tap(gv.mainSurfaceView.mainActivity, d.weizhix_queren + d.width_button / 2, d.weizhiy_queren + d.height_button / 2);
        assertEquals(ShopView.STATE_NORMAL, s.currentState);
        // Confirm charges 100 gold (1000 to 900), saves dadi as owned, swaps the button to the
        // owned bitmap and makes the next button in the chain usable.
        assertEquals(900, s.checkPlayerGold());
        assertEquals(1, MainActivity.preferences.getInt("dadi", 0));
        assertSame(s.bmp_button_yijing, s.wuqiXuanXiangKa.button01.bmp);
        assertTrue(s.wuqiXuanXiangKa.button02.isAbleUse);
    }

    @Test
    public void notEnoughGoldShowsTheNoticeAndOffersTheItemForMoney() {
        GameView gv = level(40);
        ShopView.type = ShopView.TYPE_hushenfu;
        ShopView s = openShop(gv);
        tapButton(s.huShenXuanXiangKa.button01);
        assertEquals(ShopView.STATE_JINBIBUZU, s.currentState);
        // With 40 gold the first hushenfu item is unaffordable. The shop shows the notice and asks
        // Billing for xingyun, recording it as the last product, but saves nothing as owned.
        assertEquals("xingyun", Billing.last);
        assertEquals(0, MainActivity.preferences.getInt("xingyun", 0));
        // Any tap dismisses the notice.
        tap(gv.mainSurfaceView.mainActivity, 1, 1);
        assertEquals(ShopView.STATE_NORMAL, s.currentState);
    }

    @Test
    public void closeResumesTheGameWithTheBonuses() {
        GameView gv = level(1000);
        ShopView.type = ShopView.TYPE_hushenfu;
        ShopView s = openShop(gv);
        float hpMax = gv.player.HPmax;
        int huJia = gv.player.huJia;
        // Items saved while the shop is open take effect when it closes.
        MainActivity.editor.putInt("moli", 1).putInt("shenlong", 1).commit();
        tapShop(s, s.tuichu.weizhix, s.tuichu.weizhiy, s.tuichu.width, s.tuichu.height);
        assertEquals(GameView.STATE_NORMAL, gv.gameState);
        assertNull(gv.shop);
        assertTrue(gv.backgroundMedia.isPlaying());
        // With moli and shenlong owned, closing adds 200 to HPmax, refills HP to it, adds 16 to
        // huJia and sets the first skill's MP cost to 7.
        assertEquals(hpMax + 200, gv.player.HPmax, 0);
        assertEquals(gv.player.HPmax, gv.player.HP, 0);
        assertEquals(huJia + 16, gv.player.huJia);
        assertEquals(7, gv.player.mpXiaoHao_jineng1);
    }

    @Test
    public void ownedMoliAndShenlongCountWhenALevelStarts() {
        MainActivity a = launch();
        MainActivity.editor.putInt("moli", 1).putInt("shenlong", 1).commit();
        GameView gv = enterGame(a, 1, 2);
        // Two open-and-close visits check that bonuses applied at level start are not added again
        // each time the shop closes.
        for (int visit = 0; visit < 2; visit++) {
            assertEquals(100 + gv.player.lvToAddHp + 200, gv.player.HPmax, 0);
            assertEquals(1 + 16, gv.player.huJia);
            assertEquals(7, gv.player.mpXiaoHao_jineng4);
            ShopView s = openShop(gv);
            tapShop(s, s.tuichu.weizhix, s.tuichu.weizhiy, s.tuichu.width, s.tuichu.height);
        }
        assertEquals(100 + gv.player.lvToAddHp + 200, gv.player.HPmax, 0);
    }

    @Test
    public void eachChainSellsInOrderAtItsPrices() {
        GameView gv = level(1000000);
        ShopView s = openShop(gv);
        // Each getter buys the next item of its chain if it may. The Fu chain's second item
        // refuses before getFuXinYun, and getJianJingling refuses before getJianDadi.
        assertFalse(s.getFuHeiAn());
        assertFalse(s.getJianJingling());
        assertTrue(s.getFuXinYun());
        assertTrue(s.getFuHeiAn());
        assertTrue(s.getFuShouhu());
        assertFalse(s.getJianZhuoyue());
        assertTrue(s.getFuMoli());
        // The Fu chain costs 50, 100, 300 and 500, leaving 999050.
        assertEquals(1000000 - 50 - 100 - 300 - 500, s.checkPlayerGold());
        assertTrue(s.getJianDadi());
        assertTrue(s.getJianJingling());
        assertTrue(s.getJianZhuoyue());
        assertTrue(s.getJianZhanHun());
        // The Jian chain costs 100, 300, 500 and 800, leaving 997350.
        assertEquals(999050 - 100 - 300 - 500 - 800, s.checkPlayerGold());
        // getJianYongZhe refuses and spends nothing here. getFuShenlong then costs 200000: 997350
        // - 200000 = 797350.
        assertFalse(s.getJianYongZhe());
        assertTrue(s.getFuShenlong());
        assertEquals(797350, s.checkPlayerGold());
    }

    @Test
    public void ownedAndLockedButtonsTakeNoTap() {
        MainActivity a = launch();
        MainActivity.editor.putInt("xingyun", 1).commit();
        GameView gv = enterGame(a, 1, 2);
        ShopView.type = ShopView.TYPE_hushenfu;
        ShopView s = openShop(gv);
        ShopViewXuanXiangKa hu = s.huShenXuanXiangKa;
        // With xingyun owned, the first button shows as owned, the second as buyable and the third
        // as not yet buyable.
        assertSame(s.bmp_button_yijing, hu.button01.bmp);
        assertSame(s.bmp_goumai, hu.button02.bmp);
        assertSame(s.bmp_bunenggoumai, hu.button03.bmp);
        tapButton(hu.button01);
        tapButton(hu.button03);
        // Taps on owned or locked buttons leave the shop in its normal state.
        assertEquals(ShopView.STATE_NORMAL, s.currentState);
        ShopView.type = ShopView.TYPE_wuqi;
        // With the other tab selected, even a buyable button of this tab ignores the tap.
        tapButton(hu.button02);
        assertEquals(ShopView.STATE_NORMAL, s.currentState);
    }
}
