package cyvato.caipuzuofa2.ui.home.bbs;

import cyvato.caipuzuofa2.base.BasePresenter;

public class BBSPrensenter extends BasePresenter {
    /**
     * Passes no context and no lifecycle to the base presenter.
     */
    protected BBSPrensenter() {
        super(null, null);
    }

    @Override
    public void handleCreate() {

    }
}
