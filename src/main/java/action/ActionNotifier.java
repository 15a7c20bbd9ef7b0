/*
 * Contract for the controller ActionManager picks: reset it, send an action with an expiry, and
 * read the current action and message.
 */
package action;

public interface ActionNotifier {

    void reset();

    void sendAction(String outerAction, int expired);

    String getAction();

    String getMessage();

}
