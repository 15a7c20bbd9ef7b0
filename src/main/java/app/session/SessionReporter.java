/*
 * Contract for sending a scan mode model along with a context.
 */
package app.session;

import android.content.Context;

import model.ScanModeModel;

public interface SessionReporter {

    void send(Context context, ScanModeModel scanModeModel);

}
