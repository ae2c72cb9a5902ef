/*
 * Runs a paddle-and-ball game on one worker thread: the constructor builds the display and the
 * canvas object, and the first startApp starts run, which loads four images, animates a 200-step
 * loading bar, then shows the menu. The game loop draws each frame, bounces the ball between a top
 * paddle (keys 1/3) and a bottom paddle (keys 7/9), and raises speed with the hit count. All game
 * state lives in static fields shared by run, gameover, pause and gamemenu, so gameover resets
 * that state and reenters the menu, and play resumes in the same loop once Play is chosen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements Runnable {
    private Display display;
    public static FW FW;
    public static M canvas;
    public static boolean bPaused=false, bFirst=true;
    /**
     * waiting has two uses: it is the loading progress in run, then the cursor's step direction
     * (-1, 0 or 1) in gamemenu.
     */
    public static int waiting, x, y, xstep, ystep, down, up, len, speed, go, position;
    public static Image fon, kur, pause, menu;
    public static void exitApp(){
        FW.destroyApp(true);
    }
    public FW(){
        display = Display.getDisplay(this);
        canvas = new M(display);
        FW = this;
    }
    public void startApp(){
        // bFirst keeps a later resume from starting a second game thread.
        if (bFirst){
            canvas._showCanvas();
            new Thread(this).start();
            bFirst=false;
        }
        bPaused=false;
    }
    public void pauseApp(){
        bPaused=true;
    }
    public void destroyApp(boolean unconditional){
        display = null;
        System.gc();
        notifyDestroyed();
    }
   public void run() {
        waiting = 0;
        kur = canvas._loadImage("/kur.png");
        fon = canvas._loadImage("/fon.jpg");
        pause = canvas._loadImage("/pause.png");
        menu = canvas._loadImage("/menu.png");
        // Each pass widens the fill by one pixel; the label shows waiting/2 after the increment,
        // so the first pass prints 0% and the 200th prints 100%.
        while (waiting < 200){
            canvas._drawImage(fon, 0, 0);
            canvas._setColor(0,0,0); canvas._drawRect(17,143,205,26);
            canvas._drawRect(18,144,203,24); canvas._drawRect(19,145,201,22);
            canvas._setColor(255,255,0); canvas._fillRect(20,146,waiting,21);
            canvas._drawText("MegaBALL",120-canvas._getStringWidth("MegaBALL")/2,5);
            waiting++;
            canvas._setColor(100,100,100);
            canvas._drawText(" "+String.valueOf(waiting/2)+"%", 107, 145);
            canvas._setColor(0,0,0);
       canvas._drawText("Orbit Games",120-canvas._getStringWidth("Orbit Games")/2,280);

            canvas._repaint();
        }
        x=50+canvas._random(150); y=100+canvas._random(100);
        xstep=1; ystep=1; down=100; up=100; len=40; speed=0; go=0;
        gamemenu();
        for (;;){
            canvas._drawImage(fon, 0, 0);
     // The ball colour follows x only while x fits a colour channel (0 to 255); otherwise the
     // previous colour stays.
     if (x>-1 & x<256) canvas._setColor(255,x,255-x);
            canvas._drawText(" "+String.valueOf(go), 100, 150);
            // ball hits the top paddle
            if (y<=10 & x>up-20 & x<up+len){
                // A hit counts while the 20-wide ball overlaps the paddle: with up=100 and len=40
                // that is x from 81 to 139.
                go++;
                // Speed rises one step per ten hits; exact multiples such as go=20 match no range
                // and keep the previous speed.
                if (go>10 & go<20) speed=1;
                if (go>20 & go<30) speed=2;
                if (go>30 & go<40) speed=3;
                if (go>40 & go<50) speed=4;
                if (go>50) speed=5;
                // Hits near either end send the ball toward that side, faster as speed grows; a
                // zero step becomes 2 so it keeps moving sideways, and centre hits keep xstep.
                if (x<up-10) {xstep=-canvas._random(2)-speed; if (xstep==0) xstep=-2;}
                if (x>up+len-10) {xstep=canvas._random(2)+speed; if (xstep==0) xstep=2;}
                ystep=1+speed; if (y<5) ystep=-1;
            }
            // ball hits the bottom paddle
            if (y>=290 & x>down-20 & x<down+len){
                go++;
                if (go>10 & go<20) speed=1;
                if (go>20 & go<30) speed=2;
                if (go>30 & go<40) speed=3;
                if (go>40 & go<50) speed=4;
                if (go>50) speed=5;
                if (x<down-10) {xstep=-canvas._random(2)-speed; if (xstep==0) xstep=-2;}
                if (x>down+len-10) {xstep=canvas._random(2)+speed; if (xstep==0) xstep=2;}
                ystep=-1-speed; if (y>315) ystep=1;
            }
            // The right limit is 220 because the ball is 20 wide.
            if (x<=0) xstep=1+speed; if (x>=220) xstep=-1-speed;
            if (y<=-20) gameover(go); if (y>=320) gameover(go);
            x+=xstep; y+=ystep; canvas._fillEllipse(x,y,20,20);
            canvas._setColor(0,0,255);
            if (canvas._getKeyPressed()==Canvas.KEY_NUM7) down=down-speed-1;
            if (canvas._getKeyPressed()==Canvas.KEY_NUM9) down=down+speed+1;
            // Paddles stay between 0 and 240-len, which is 200 with len 40.
            if (down<0) down=0; if (down>240-len) down=240-len;
            if (canvas._getKeyPressed()==Canvas.KEY_NUM1) up=up-speed-1;
            if (canvas._getKeyPressed()==Canvas.KEY_NUM3) up=up+speed+1;
            if (up<0) up=0; if (up>240-len) up=240-len;
            canvas._fillRoundRect(down,310,len,10,3,3);
            canvas._fillRoundRect(up,0,len,10,3,3);
            if (canvas._isMidletPaused()|canvas._getKeyPressed()==Canvas.KEY_STAR) pause();
            canvas._repaint();
        }
    }
    public static void gameover(int points){
        canvas._drawImage(kur, 0, 150);
        canvas._setColor(0,0,0);
        canvas._drawText("Vu nabrali " + canvas._integerToString(go) + " ochkov", 10,150);
        canvas._repaint();
        canvas._delay(9000);
        // Resets every game value, then waits in the menu; once Play is chosen, control returns
        // here and then to the game loop that called gameover.
        x=50+canvas._random(150); y=100+canvas._random(100);
        xstep=1; ystep=1; down=100; up=100; len=40; speed=0; go=0;
        gamemenu();
    }
    public static void pause(){
        canvas._drawImage(pause, 0, 0);
        canvas._setColor(255,255,255);
        canvas._drawText("Press 5",120-canvas._getStringWidth("Press 5")/2,150);
        canvas._repaint();
        // Blocks the game loop, polling the key with a 100 delay between checks.
        while (canvas._getKeyPressed()!=Canvas.KEY_NUM5) {
        canvas._delay(100);
        }
    }
    public static void gamemenu(){
        // position is the cursor's y; the items sit at 80, 110, 140 and 170, 30 apart.
        position=80; waiting=0;
        for (;;){
            canvas._drawImage(fon, 0, 0);
            canvas._drawImage(menu,0,60);
            canvas._drawImage(kur,0,position);
            canvas._setColor(0,0,0);
            canvas._drawText("Play",120-canvas._getStringWidth("Play")/2,80);
            canvas._drawText("Records",120-canvas._getStringWidth("Records")/2,110);
            canvas._drawText("Information",120-canvas._getStringWidth("Information")/2,140);
            canvas._drawText("Exit",120-canvas._getStringWidth("Exit")/2,170);
canvas._setColor(255,255,0);
canvas._drawText("MegaBALL",120-canvas._getStringWidth("MegaBALL")/2,5);
       canvas._repaint();
            // Only Play leaves the menu and only Exit halts; key 5 on Records or Information does
            // nothing.
            if (position == 80
 & canvas._getKeyPressed()==Canvas.KEY_NUM5) break;
            if (position == 170
 & canvas._getKeyPressed()==Canvas.KEY_NUM5) canvas._halt();
            // Keys 8 and 2 set the cursor moving one pixel per frame, down or up, until it stops
            // on the next item.
            if (canvas._getKeyPressed()==Canvas.KEY_NUM8) waiting=1;
            if (canvas._getKeyPressed()==Canvas.KEY_NUM2) waiting=-1;
            position+=waiting;
            // Wrapping keeps the direction: from 80, pressing 2 moves the cursor down to 69, which
            // becomes 180 going up, so it stops at 170 (Exit).
            if (position<70) {position=180; waiting=-1;}
            if (position>180) {position=70; waiting=1;}
            // the cursor stops on each menu item
            if (position == 80
 | position == 110
 | position == 140
 | position == 170) waiting=0;
        }
    }
}
