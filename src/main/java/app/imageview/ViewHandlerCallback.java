package app.imageview;

import android.os.Handler;

/**
 * ViewHandlerCallback
 */
abstract class ViewHandlerCallback implements Handler.Callback {
}
