package presenter;

import app.main.MainPresenter;
import app.main.model.MainModel;
import app.main.mvp.MainView;

/**
 * The main presenter under the name the main screen (CCTVMainActivity) creates it by, with the
 * main model.
 */
public class MainPresenterImpl<T extends MainView> extends MainPresenter<T, MainModel> {

    public MainPresenterImpl(T view) {
        super(view);
    }
}
