/*
 * Boots the app once in a headless emulator. The four tests then run in name order, and each one
 * continues from the state the previous test left. until polls a condition, and press taps a key.
 */
import static org.junit.Assert.*;
import java.util.concurrent.Callable;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    @BeforeClass
    public static void start(){
        // Other test classes call this directly to boot the same app.
        org.microemu.app.Headless.main(new String[]{"--usesystemclassloader", "FW"});
    }
    static void until(String what, Callable<Boolean> c) throws Exception {
        // Polls every 10 ms for up to 2000 tries, about 20 seconds, then checks once more so a
        // failure reports the given label.
        for (int i = 0; i < 2000 && !c.call(); i++) Thread.sleep(10);
        assertTrue(what, c.call());
    }
    static void press(int k) throws Exception {
        // Holds the key for 150 ms before releasing it.
        FW.canvas.keyPressed(k); Thread.sleep(150); FW.canvas.keyReleased(k);
    }
    @Test
    public void t1Start() throws Exception {
        until("loading", () -> FW.waiting > 100 & FW.position == 0);
        until("menu", () -> FW.position == 80);
    }
    @Test
    public void t2Menu() throws Exception {
        press(Canvas.KEY_NUM8);
        until("Records", () -> FW.position == 110);
        // Confirms that position stays at 110 instead of only passing through it.
        Thread.sleep(500);
        assertEquals(110, FW.position);
        press(Canvas.KEY_NUM2);
        until("Play", () -> FW.position == 80);
        press(Canvas.KEY_NUM2);
        until("Exit", () -> FW.position == 170);
        press(Canvas.KEY_NUM8);
        until("wrap to Play", () -> FW.position == 80);
    }
    @Test
    public void t3Play() throws Exception {
        press(Canvas.KEY_NUM5);
        int y = FW.y;
        until("ball moves", () -> FW.y != y);
        until("hit", () -> {
            // Presses key 7 while FW.x - 10 - FW.down is negative and key 9 otherwise, on every
            // poll until FW.go is 1.
            int d = FW.x - 10 - FW.down;
            FW.canvas.keyPressed(d < 0 ? Canvas.KEY_NUM7 : Canvas.KEY_NUM9);
            return FW.go == 1;
        });
        FW.canvas.keyPressed(Canvas.KEY_NUM3);
        until("top paddle right", () -> FW.up == 200);
        Thread.sleep(100);
        assertEquals(200, FW.up);
        // Releases the held key so the next test starts with nothing pressed.
        FW.canvas.keyReleased(0);
    }
    @Test
    public void t4Pause() throws Exception {
        press(Canvas.KEY_STAR);
        int y = FW.y;
        Thread.sleep(300);
        assertEquals(y, FW.y);
        press(Canvas.KEY_NUM5);
        until("goes on", () -> FW.y != y);
        // Pauses through the lifecycle call instead of a key. The 300 ms check then expects FW.y
        // to stay still until startApp and key 5.
        FW.FW.pauseApp();
        Thread.sleep(100);
        int p = FW.y;
        Thread.sleep(300);
        assertEquals(p, FW.y);
        FW.FW.startApp();
        press(Canvas.KEY_NUM5);
        until("resumed", () -> FW.y != p);
    }
}
