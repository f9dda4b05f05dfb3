/*
 * Runnable that starts a new InputPublisherFragment$AfterLoginAsyTask for the receiver's fragment,
 * passing (byte) 0, with no task parameters.
 */
package com.meltavex.mini.android.publisher;

class InputPublisherFragment$63$1 implements Runnable {
    private InputPublisherFragment$63 receiver;

    InputPublisherFragment$63$1(InputPublisherFragment$63 inputPublisherFragment_63) {
        this.receiver = inputPublisherFragment_63;
    }

    @Override
    public void run() {
        new InputPublisherFragment$AfterLoginAsyTask(this.receiver.fragment, (byte) 0).execute(new Void[0]);
    }
}
