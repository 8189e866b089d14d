/*
 * Runnable that SearchFragment posts after a delay to show the keyboard for its edit box, only if
 * the fragment is still alive.
 */
package tv.yixia.tube.ui;

import tv.yixia.tube.async.CallbackHandler;

class ShowKeyboardTask implements Runnable {
    final SearchFragment fragment;

    ShowKeyboardTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CallbackHandler.isContextAlive(fragment)) {
            fragment.toggleKeyboard(fragment.searchEdit, true);
        }
    }
}
