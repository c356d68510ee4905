/*
 * Entry-point MIDlet whose lifecycle callbacks each forward to the matching static MainCanvas
 * method, passing itself on start.
 */
import javax.microedition.midlet.MIDlet;

public class IT5 extends MIDlet {

    public void startApp() {
        MainCanvas.startApp(this);
    }

    public void destroyApp(boolean unconditional) {
        MainCanvas.destroyApp();
    }

    public void pauseApp() {
        MainCanvas.pauseApp();
    }
}
