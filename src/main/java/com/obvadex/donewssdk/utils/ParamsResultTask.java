/*
 * Runs on the main looper and passes a successful parameter request's response text to the
 * callback.
 */
package com.obvadex.donewssdk.utils;

class ParamsResultTask implements Runnable {
    private ParamsRequestTask outer;
    private String result;

    ParamsResultTask(ParamsRequestTask outer,String result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.callback.onResult(true, result);
    }
}
