/*
 * Keeps a 240x320 off-screen image that every drawing method paints into, and copies it to the
 * screen only when paint runs. _repaint forces that copy to finish before it returns, then waits
 * 10 ms, so a caller's loop is paced and sees each frame fully drawn. Key input is kept as one
 * stored code, and pausing and quitting are handed to static members of FW.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends Canvas {
    private Display display;
    /**
     * Drawing done between two _repaint calls stays hidden until paint copies the whole buffer, so
     * it all appears at once.
     */
    private Image buf = Image.createImage(240, 320);
    private Graphics g = buf.getGraphics();
    private Random rnd = new Random();
    /**
     * Holds only the latest key code. Any release resets it to 0, even while another key is still
     * down.
     */
    private int key;
    public M(Display display){
        this.display = display;
        setFullScreenMode(true);
    }
    public void _showCanvas(){
        display.setCurrent(this);
    }
    public void paint(Graphics gr){
        gr.drawImage(buf, 0, 0, Graphics.TOP|Graphics.LEFT);
    }
    public void _repaint(){
        repaint();
        // serviceRepaints blocks until paint has run, so the buffer reaches the screen before the
        // caller draws the next frame.
        serviceRepaints();
        _delay(10);
    }
    public Image _loadImage(String path){
        try {
            return Image.createImage(path);
        } catch (Exception e){
            // A failed load becomes an unchecked exception whose message is the path, so callers
            // need no try block.
            throw new RuntimeException(path);
        }
    }
    public void _drawImage(Image img, int x, int y){
        g.drawImage(img, x, y, Graphics.TOP|Graphics.LEFT);
    }
    public void _drawText(String s, int x, int y){
        g.drawString(s, x, y, Graphics.TOP|Graphics.LEFT);
    }
    public int _getStringWidth(String s){
        return g.getFont().stringWidth(s);
    }
    public void _setColor(int r, int gr, int b){
        g.setColor(r, gr, b);
    }
    public void _drawRect(int x, int y, int w, int h){
        g.drawRect(x, y, w, h);
    }
    public void _fillRect(int x, int y, int w, int h){
        g.fillRect(x, y, w, h);
    }
    public void _fillRoundRect(int x, int y, int w, int h, int aw, int ah){
        g.fillRoundRect(x, y, w, h, aw, ah);
    }
    public void _fillEllipse(int x, int y, int w, int h){
        // An arc from 0 through 360 degrees fills the whole ellipse inside the rectangle.
        g.fillArc(x, y, w, h, 0, 360);
    }
    public int _random(int n){
        // Returns 0 through n-1. A zero or negative n makes nextInt throw.
        return rnd.nextInt(n);
    }
    public void keyPressed(int k){
        key = k;
    }
    public void keyReleased(int k){
        key = 0;
    }
    public int _getKeyPressed(){
        return key;
    }
    public boolean _isMidletPaused(){
        return FW.bPaused;
    }
    public String _integerToString(int i){
        return String.valueOf(i);
    }
    public void _delay(int ms){
        try {
            // An interrupt only ends the wait early.
            Thread.sleep(ms);
        } catch (InterruptedException e){}
    }
    public void _halt(){
        FW.exitApp();
    }
}
