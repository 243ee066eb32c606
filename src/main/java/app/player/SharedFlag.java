/*
 * A process-wide boolean flag, true by default, held in a lazily created single instance. Reads
 * and writes lock on the class object, so each thread sees the latest value set.
 */
package app.player;

public class SharedFlag {
    boolean enabled = true;
    private static  class SharedFlagHolder{
        private final static SharedFlag instance = new SharedFlag();
        static SharedFlag getInstance(){
            return instance;
        }
    }

    public static  SharedFlag getInstance(){
        return SharedFlagHolder.getInstance();
    }

    public  boolean isEnabled() {
        synchronized (SharedFlag.class){
            return  enabled;
        }
    }

    public void setEnabled(boolean enabled) {
        synchronized (SharedFlag.class){
            this.enabled = enabled;
        }
    }

    private SharedFlag(){

    }
}
