package com.umeng.message;

/**
 * Stand-in for Umeng push's UTrack: only its callback interface, which this app uses.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
