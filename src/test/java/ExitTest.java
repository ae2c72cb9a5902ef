/*
 * Moves from the menu to the entry where FW.position reads 170, checks that a MIDlet context
 * exists, then presses 5 and waits until that context is gone.
 */
import static org.junit.Assert.*;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exit() throws Exception {
        GameTest.start();
        GameTest.until("menu", () -> FW.position == 80);
        GameTest.press(Canvas.KEY_NUM2);
        GameTest.until("Exit", () -> FW.position == 170);
        assertNotNull(MIDletBridge.getMIDletContext(FW.FW));
        GameTest.press(Canvas.KEY_NUM5);
        GameTest.until("destroyed", () -> MIDletBridge.getMIDletContext(FW.FW) == null);
    }
}
