package app.ui.favorite;

import android.view.ContextThemeWrapper;

import fileaction.BaseFileActionObserver;

/**
 * Observer of FileFavoriteTask: the task reports only -1000 when the favourites are updated, which
 * the base class turns into onActionDone.
 */
public class FavoritePresenter extends BaseFileActionObserver {
    public FavoritePresenter(ContextThemeWrapper context) {
        super(context);
    }
}
