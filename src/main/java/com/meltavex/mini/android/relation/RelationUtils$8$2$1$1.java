package com.meltavex.mini.android.relation;

/**
 * Closes the friend-request dialog once the reply to its request has come, whatever it was.
 */
class RelationUtils$8$2$1$1 implements Runnable
{
    final RelationUtils$8$2$1 response;

    RelationUtils$8$2$1$1(final RelationUtils$8$2$1 response) {
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.response.outerClickListener.dialog.isShowing()) {
            this.response.outerClickListener.dialog.dismiss();
        }
    }
}
