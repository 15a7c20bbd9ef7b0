/*
 * View side of file sharing: toasts, loading state, result messages and access to its loader
 * controller.
 */
package app.ui.base;

import ui.loader.LoaderController;

public interface FileShareView {

    void showToast(String msg);

    void setLoadingState(int state);

    void showResultMessage(int result, String msg);

    LoaderController getPresenter();
}
