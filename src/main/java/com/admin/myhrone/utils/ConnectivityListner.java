/*
 * Keeps one process-wide connectivity flag. InternetConnection writes each broadcast result
 * through changeState, which stores it and calls the single registered listener, and that listener
 * then reads getState. A new setListener call replaces the old listener.
 */
package com.admin.myhrone.utils;

/**
 * Holds the last connectivity state that InternetConnection saw and tells the one listener when
 * it changes.
 */
public class ConnectivityListner {
    private static ConnectivityListner mInstance;
    private OnCustomStateListener mListener;
    private boolean mState;

    public interface OnCustomStateListener {
        void stateChanged();
    }

    public static ConnectivityListner getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectivityListner();
        }
        return mInstance;
    }

    public void setListener(OnCustomStateListener listener) {
        mListener = listener;
    }

    /**
     * Notifies even when the state is unchanged.
     */
    public void changeState(boolean state) {
        mState = state;
        if (mListener != null) {
            mListener.stateChanged();
        }
    }

    public boolean getState() {
        return mState;
    }
}
