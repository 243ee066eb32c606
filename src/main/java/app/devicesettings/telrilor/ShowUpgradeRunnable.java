/*
 * Posted by UpgradeStateChecker to its handler, it starts the presenter's upgrade progress query
 * for the checker's device on the thread that created that handler.
 */
package app.devicesettings.telrilor;

class ShowUpgradeRunnable implements Runnable {
        final UpgradeStateChecker checker;

        ShowUpgradeRunnable(UpgradeStateChecker upgradeStateChecker) {
            this.checker = upgradeStateChecker;
        }

        @Override
        public void run() {
            this.checker.presenter.queryUpgradeProgress(this.checker.device);
        }
    }
