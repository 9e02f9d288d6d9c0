// Stand-in for Android's hidden ITelephony interface (in no SDK jar): compile-time only, the two calls the app makes on the
// object it gets by reflection. Keep it off the runtime classpath, where the platform's own interface is used.
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {
    boolean endCall() throws RemoteException;

    void answerRingingCall() throws RemoteException;
}
