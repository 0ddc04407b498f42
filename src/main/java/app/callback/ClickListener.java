package app.callback;

import android.view.View;

/**
 * The click listener the bindings attach to their views: it passes the click on to the binding
 * together with the source id the binding gave it, so one binding can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {
  final ClickHandler mListener;
  final int mSourceId;

  public ClickListener(ClickHandler listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    // The handler gets the id fixed at construction, so one handler can serve several views and
    // tell them apart.
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface ClickHandler {
    void onClick(int sourceId, View callbackArg_0);
  }

  /** The same handler under the other name some bindings use. */
  public interface Listener extends ClickHandler {
  }
}
