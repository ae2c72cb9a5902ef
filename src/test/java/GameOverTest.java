/*
 * Starts a round from the menu and holds key 7 until FW.y falls outside -20 to 320. It then checks
 * that FW.y stays frozen, comes back in range, and changes only after key 5.
 */
import static org.junit.Assert.*;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class GameOverTest {
    @Test
    public void gameOver() throws Exception {
        GameTest.start();
        GameTest.until("menu", () -> FW.position == 80);
        // Direct keyPressed calls with no release leave the key held, unlike press.
        FW.canvas.keyPressed(Canvas.KEY_NUM5);
        Thread.sleep(30);
        FW.canvas.keyPressed(Canvas.KEY_NUM7);
        GameTest.until("ball out", () -> {
            assertTrue(FW.down >= 0);
            return FW.y >= 320 | FW.y <= -20;
        });
        assertEquals(0, FW.down);
        int y = FW.y;
        Thread.sleep(1000);
        assertEquals(y, FW.y);
        GameTest.until("menu again", () -> FW.y > -20 & FW.y < 320);
        int y2 = FW.y;
        Thread.sleep(500);
        assertEquals(y2, FW.y);
        GameTest.press(Canvas.KEY_NUM5);
        GameTest.until("new round", () -> FW.y != y2);
    }
}
