import javax.microedition.midlet.MIDlet;

public class IT5 extends MIDlet {

    public void startApp() {
        f.Code(this);
    }

    /**
     * Forwards shutdown to the shared handler, whatever the unconditional flag.
     */
    public void destroyApp(boolean unconditional) {
        f.Code_18();
    }

    public void pauseApp() {
        f.StackMap_6();
    }
}
