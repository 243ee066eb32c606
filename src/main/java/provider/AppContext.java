package provider;

import android.content.Context;

/**
 * The app's service locator: its parts reach each other's services through the static accessors
 * here instead of knowing the classes that do the work. Each service is made once and kept;
 * {@link #getStartupService()} is started by the application with its context when the app starts.
 * {@link #getInstance()} is the locator itself, for the callers that ask it for the app context.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private static final StartupService STARTUP_SERVICE = new StartupService();

    private static volatile Context appContext;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    public static StartupService getStartupService() {
        return STARTUP_SERVICE;
    }

    /** The application context; null until the startup service has started. */
    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context applicationContext() {
        return appContext;
    }

    /**
     * Starts the app's services. The application starts it once, from onCreate.
     */
    public static final class StartupService {
        private StartupService() {
        }

        /** Keeps the application context the services work with. */
        public void start(Context context) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
